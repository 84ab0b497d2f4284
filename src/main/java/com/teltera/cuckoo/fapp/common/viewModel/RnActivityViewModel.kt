/*
 * Uploads a login record to the server as a background request whose result is only logged.
 * addLoginHistory sends the system code, client IP and province/city as a form map with a
 * "tokenType accessToken" authorization header. Nothing is exposed to observers, so callers get no
 * outcome back.
 */
package com.teltera.cuckoo.fapp.common.viewModel

import android.util.Log
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @desc: RN页面VM
 */

class RnActivityViewModel : LegoViewModel() {

    fun addLoginHistory(tokenType: String, accessToken: String, sysCode: String, loginIp: String, provinceCity: String) {
        val requestToken = "$tokenType $accessToken"
        // sysCode is sent twice, as both the sysCode and the appCode fields.
        val map = hashMapOf<String, String>(
            "sysCode" to sysCode,
            "appCode" to sysCode,
            "loginIp" to loginIp,
            "provinceCity" to provinceCity
        )
        // This log line runs before the request is enqueued, so it appears whatever the outcome.
        Log.e("onResponse", "addLoginHistory:============|| 上传登录足迹成功" )

        HttpUtil.getServiceForForm().addLoginHistory(requestToken, map)
            .enqueue(object : Callback<BaseResultModel<Void>> {
                override fun onResponse(
                    call: Call<BaseResultModel<Void>>,
                    response: Response<BaseResultModel<Void>>
                ) {
                    println("-----用户上传登录足迹->" + response.body())
                    if (response.isSuccessful) {
                        // Only a 2xx response whose body code is 422 is logged here; every other
                        // response is ignored.
                        if (response.body()?.code == 422) {
                            Log.d("TAG", "-----用户上传登录足迹->" + response.body())
                        }
                    }
                }

                // Network failures are dropped without any log or event.
                override fun onFailure(
                    call: Call<BaseResultModel<Void>>, t: Throwable
                ) {
                }

            })

    }

}
