/*
 * Drives the requests that follow login on the workbench screen and reports each result through
 * the SingleLiveEvent fields that observers watch. It first checks the real-name certification
 * status, then fetches user info and may bind WeChat ids, depending on the flags. A successful
 * user-info call chains into getSecretKey with the user's mobile number. Each key result starts a
 * countdown timer whose end requests the key again, so the refresh loop runs until closeTimer
 * cancels it or a request fails. The timer and the reused secretKeyResultData map are shared state
 * across these calls.
 */
package com.teltera.cuckoo.fapp.common.viewModel

import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.tools.JsonUtil
import com.teltera.cuckoo.fapp.common.tools.liveData.SingleLiveEvent
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SecretKeyResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.UserInfoResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorkbenchFragmentViewModel : LegoViewModel() {
    /**
     * Holds at most one countdown at a time. updateSecretKeyUI cancels the old one before it
     * assigns a new one, and closeTimer cancels it.
     */
    private var timer:CountDownTimer?=null
    /**
     * Each tick emits the same map instance, with the keys secret, expire (seconds left, as a
     * string) and timeout.
     */
    val secreteKeyMessage: SingleLiveEvent<HashMap<String, String>> = SingleLiveEvent()
    val refreshTokenMessage: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val userInfoMessage: SingleLiveEvent<UserInfoResultModel> = SingleLiveEvent()
    val certificationMessage: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val addOpenIdMessage : SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Nothing in this class sets this value; it is only read. The key-fetch failure toasts in
     * onFailure and in updateSecretKeyUI's null branch appear only while it is true.
     */
    val amShowing : SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Reused across ticks and overwritten in place, so an observer that keeps the reference sees
     * later values.
     */
    private val secretKeyResultData = HashMap<String, String>()

    /**
     * The auth header is tokenType and accessToken joined by one space. isNext decides whether
     * user info and WeChat binding follow an uncertified result, and isWxLogin additionally gates
     * the binding.
     */
    fun getUserIsCertification(tokenType:String, accessToken:String, isWxLogin:Boolean, openId: String, unionId: String, isNext:Boolean){
        HttpUtil.serviceForForm.getUserIsCertification("$tokenType $accessToken").enqueue(object : Callback<BaseResultModel<Any>> {
            override fun onFailure(call: Call<BaseResultModel<Any>>, t: Throwable) {
                toast("获取用户实名认证状态失败")
                certificationMessage.value = true
            }

            override fun onResponse(call: Call<BaseResultModel<Any>>, response: Response<BaseResultModel<Any>>) {
                println("-----用户是否实名认证->${response.body()}")
                if (response.isSuccessful){
                    if(response.body()!!.success != true){
                        //错误码422  返回登录 提示
                        if(response.body()?.code == 422){
                            // A 422 code takes priority over the certification result, so
                            // certificationMessage is not emitted and no follow-up calls run.
                            refreshTokenMessage.value = true
                        } else {
                            //显示实名认证弹出窗
                            certificationMessage.value = response.body()?.success
                            //若需要自动获取，则获取用户信息和动态密钥
                            if (isNext) getUserInfo(tokenType, accessToken)
                            //若需要自动获取，且有微信信息，则绑定微信
                            if (isWxLogin && isNext) addOpenId(tokenType, accessToken, unionId, openId)
                        }
                    } else {
                        //发出实名认证状态信息，并自动获取用户信息
                        certificationMessage.value = response.body()?.success
                        // A certified user always gets user info fetched, whatever isNext says,
                        // and WeChat binding is never attempted on this path.
                        getUserInfo(tokenType, accessToken)
                    }
                } else{
                    // A non-2xx error body is parsed as SmsLoginResultModel, and only its message
                    // is surfaced.
                    val errorData = JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)
                    toastMessage.postValue(errorData?.message)
                    // Both a non-2xx response and onFailure emit true here, the same value a
                    // certified response would carry.
                    certificationMessage.value = true
                }
            }
        })
    }

    /**
     * Both the emitted user info and the key refresh depend on a 2xx response whose body has
     * success == true.
     */
    fun getUserInfo(tokenType:String,accessToken:String){
        Log.e("TAG", "onResponse randomSecretkey: 获取用户信息请求")
        HttpUtil.serviceForForm.getUserInfo("$tokenType $accessToken").enqueue(object : Callback<BaseResultModel<UserInfoResultModel>> {
            override fun onFailure(call: Call<BaseResultModel<UserInfoResultModel>>, t: Throwable) {
                toast("获取用户信息失败")
            }

            override fun onResponse(
                call: Call<BaseResultModel<UserInfoResultModel>>,
                response: Response<BaseResultModel<UserInfoResultModel>>
            ) {
                println("-------用户信息->${response.body()}")
                if (response.isSuccessful && response.body()!!.success == true) {
                    try {
                        // The two try blocks are independent, so a null result toasts here and
                        // then also fails and toasts in the key step below.
                        userInfoMessage.value = response.body()?.result!!
                    } catch (e: Exception) {
                        toastMessage.postValue("账号异常，获取用户信息失败")
                    }

                    try {
                        // The mobile number from the result is the only link into the key loop. If
                        // it is null, the !! throws and the refresh never starts.
                        getSecretKey(tokenType, accessToken, response.body()?.result?.userMobnum!!)
                    } catch (e: Exception) {
                        Log.e("TAG", "onResponse randomSecretkey: ${response.body()}")
                        toastMessage.postValue("动态验证码刷新失败")
                    }
                } else {
                    val responseBody = response.errorBody()
                    // For a failed response, the error body is read as SmsLoginResultModel; for an
                    // unsuccessful 2xx response, the normal body is used. Only the message is shown,
                    // if there is one.
                    val data = JsonUtil.fromJson(responseBody?.string(), SmsLoginResultModel::class.java)
                    if (response.isSuccessful) {
                        if (response.body()?.message != null) {
                            toastMessage.postValue(response.body()?.message)
                        }
                    } else if (data?.message != null) {
                        toastMessage.postValue(data.message)
                    }
                }
            }
        })
    }


    /**
     * On success the result goes to updateSecretKeyUI, which schedules the next call to this
     * method, making it one step of a repeating loop.
     */
    fun getSecretKey(tokenType: String, accessToken:String, userPhone:String) {

        HttpUtil.serviceForForm.getSecretKey("$tokenType $accessToken", hashMapOf(Pair("userPhone",userPhone)))
            .enqueue(object : Callback<BaseResultModel<SecretKeyResultModel>> {
                override fun onFailure(call: Call<BaseResultModel<SecretKeyResultModel>>, t: Throwable) {
                    if (amShowing.value == true){
                        toast("获取动态验证码失败，请检查网络设置")
                    }
                }

                override fun onResponse(
                    call: Call<BaseResultModel<SecretKeyResultModel>>,
                    response: Response<BaseResultModel<SecretKeyResultModel>>
                ) {
                    println("-------验证码->")

                    if (response.isSuccessful) {
                        try {
                            if (response.body()!!.success != true) {
                                // Newlines are removed from the server message before it is shown.
                                toastMessage.postValue(response.body()?.message?.replace("\n", ""))
                            } else {
                                updateSecretKeyUI(response.body()?.result, tokenType, accessToken, userPhone)
                            }
                        } catch (e: Exception) {
                            toastMessage.postValue("动态验证码刷新失败")
                        }
                    } else {
                        toastMessage.postValue("获取动态验证码失败，请联系管理员")
                    }
                }
            })
    }


    /**
     * Sets up a countdown lasting data.expire seconds that ticks every second. A null result stops
     * the loop, since no timer is created.
     */
    private fun updateSecretKeyUI(data: SecretKeyResultModel?, tokenType: String, accessToken:String, userPhone:String) {

        if (data != null) {
            // Cancelling first keeps two overlapping countdowns from both refetching the key.
            timer?.cancel()
            //每秒回调一次，倒计时结束后重新获取
            timer =   object : CountDownTimer((data.expire.toLong() * 1000), 1000) {
                override fun onFinish() {
                    // The refetch creates a fresh timer when it succeeds, so the cycle continues
                    // until it is cancelled or a fetch fails.
                    getSecretKey(tokenType, accessToken, userPhone)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Below API 24 the first tick posts a message and cancels, so no key is
                    // emitted and onFinish, which would refetch, does not run.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        //在这里说明当前系统版本过低，可以进行相应的提示
                        toastMessage.postValue("当前系统版本过低，导致功能异常")
                        cancel()
                    } else {
                        secretKeyResultData["secret"] = data.secret
                        // Integer division truncates the time left. For example, 29400 ms left
                        // gives "29", and 30000 ms gives "30".
                        secretKeyResultData["expire"] = ((millisUntilFinished / 1000).toString())
                        secretKeyResultData["timeout"] = data.timeout
                        secreteKeyMessage.value = secretKeyResultData
                    }
                }
            }
            timer?.start()

        }else{
            if (amShowing.value == true){
                toast("获取动态验证码失败")
            }
        }
    }

    /**
     * The ids are sent under the keys unionid and openid. Only a 2xx response emits true, and a
     * network failure is only printed.
     */
    private fun addOpenId(tokenType: String, accessToken: String, unionId: String, openId: String){
        HttpUtil.serviceForForm.addOpenId("${tokenType} ${accessToken}", hashMapOf(Pair("unionid",unionId), Pair("openid",openId))).enqueue(object:Callback<Void>{
            override fun onFailure(call: Call<Void>, t: Throwable) {
                println("---------->上传微信凭证失败：${t.message}")
            }
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if(response.isSuccessful){
                    addOpenIdMessage.value = true
                }else{
                    toast("上传微信登录状态失败")
                }
            }
        })
    }


    /**
     * This cancels only the current timer. A getSecretKey call still in flight can start a new one
     * when it returns.
     */
    fun closeTimer() {
        timer?.cancel()
    }
}
