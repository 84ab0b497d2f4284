/*
 * Gets a new token by posting an OAuth refresh_token grant to the smsLogin form endpoint, signed
 * with HTTP Basic client credentials. The call does not block. Its result comes back only through
 * RefreshTokenCallBack, on onSuccess or onError.
 */
package com.teltera.cuckoo.fapp.common.tools

import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil
import okhttp3.Credentials
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 刷新token的util类
 */
object RefreshTokenUtil {
    fun refreshToken(refreshToken: String, refreshTokenCallBack: RefreshTokenCallBack) {
        // Credentials.basic encodes the id and secret as a "Basic <base64>" Authorization header
        // value.
        val credential = Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
        val loginMap = HashMap<String, String?>()
        loginMap["grant_type"] = "refresh_token"
        loginMap["refresh_token"] = refreshToken
        HttpUtil.getServiceForForm()
            .smsLogin(credential, loginMap)
            .enqueue(object : Callback<SmsLoginResultModel> {
                override fun onResponse(
                    call: Call<SmsLoginResultModel>,
                    response: Response<SmsLoginResultModel>,
                ) {
                    System.out.println("-------刷新token: >" + response.code());
                    // Every HTTP response goes to onSuccess, error status codes included.
                    // Retrofit's body() is null for non-2xx responses, so onSuccess has to handle
                    // a null result.
                    refreshTokenCallBack.onSuccess(response.body())
                }

                override fun onFailure(call: Call<SmsLoginResultModel>, t: Throwable) {
                    // onError is reached only when no response could be produced, for example a
                    // network failure or a body that cannot be parsed.
                    refreshTokenCallBack.onError(t)
                }
            })
    }

    interface RefreshTokenCallBack {
        fun onSuccess(result: SmsLoginResultModel?)
        fun onError(t: Throwable)
    }
}
