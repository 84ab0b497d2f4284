/*
 * Drives SMS-code login. checkLogin validates the phone locally. sendCode requests a code with a
 * captcha verification value and, once the send is accepted, starts a 60-second countdown whose
 * label is published through sendTime. smsLogin then posts a password-style grant that uses the
 * SMS code as the password. Results reach the screen only through LiveData and events:
 * toastMessage carries messages, loginResult carries a successful body, and EventManager event 1
 * with "errCode" marks a failed send. showProgress and dismiss bracket the login request.
 */
package com.teltera.cuckoo.fapp.common.viewModel

import android.os.CountDownTimer

import androidx.lifecycle.MutableLiveData

import com.brivitro.framework.EventManager
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.tools.JsonUtil
import com.teltera.cuckoo.fapp.common.tools.PhoneNumUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SendSmsResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil

import okhttp3.Credentials

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivityViewModel : LegoViewModel() {

    /**
     * Holds the running resend countdown so a later successful send can cancel it before starting
     * another; it stays null until the first one.
     */
    var timer: CountDownTimer? = null

    val loginResult = MutableLiveData<SmsLoginResultModel>()
    /**
     * Resend button label: countdown text on each tick, then the plain label when the count ends.
     */
    val sendTime = MutableLiveData<String>()

    /**
     * Returns false and posts a toast when PhoneNumUtil rejects the number, so callers can skip
     * sending or logging in.
     */
    fun checkLogin(phone : String) : Boolean {
        if (!PhoneNumUtil.checkIsPhoneNumber(phone)) {
            toastMessage.postValue("请输入正确的手机号")
            return false
        }
        return true
    }

    fun sendCode(phone : String , key : String) {
        val params: HashMap<String, String> =
            HashMap()
        params["userPhone"] = phone
        // key goes out as captchaVerification, so it must come from a captcha step that finished
        // before this call.
        params["captchaVerification"] = key

        HttpUtil.getServiceForForm().sendSmsCode(params).enqueue(object :
            Callback<SendSmsResultModel> {
            override fun onFailure(
                call: Call<SendSmsResultModel>,
                t: Throwable
            ) {
                toastMessage.postValue("发送验证码失败")
                // Event 1 with "errCode" is sent on each failed-send path of sendCode, alongside
                // the toast.
                EventManager.getInstance().sendEvent(1,"errCode")
            }

            override fun onResponse(
                call: Call<SendSmsResultModel>,
                response: Response<SendSmsResultModel>
            ) {
                if (response.isSuccessful) {
                    // Newlines are stripped before matching so a wrapped message still hits the
                    // duplicate-send key, which gets a fixed toast. Any other message, including
                    // one on success, is shown as returned.
                    if (response.body()?.message?.replace("\n", "")
                            ?.contains("tips.sysm.service.shortmsg.duplicate") == true) {
                        toastMessage.postValue("短时间内不能连续发送验证码")
                    } else {
                        toastMessage.postValue(response.body()?.message?.replace("\n", ""))
                    }

                    // Code 453 or success == false counts as a failed send. A null body makes both
                    // checks false, so the countdown starts anyway.
                    if (response.body()?.code == 453 || response.body()?.success == false) {
                        EventManager.getInstance().sendEvent(1,"errCode")
                    } else {
                        sendCodeTime()
                    }
                } else {
                    toastMessage.postValue("发送验证码失败")
                    EventManager.getInstance().sendEvent(1,"errCode")
                }
            }
        })
    }

    private fun sendCodeTime() {
        // Cancelling first keeps two timers from posting to sendTime at once.
        timer?.cancel()
        // The timer runs 60000 ms in 1000 ms steps. millisUntilFinished / 1000 truncates, so for
        // example 59400 ms shows 59.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                sendTime.postValue("获取验证码（" + millisUntilFinished / 1000 + "）")
            }
            override fun onFinish() {
                sendTime.postValue("获取验证码")
                this.cancel()
            }
        }
        timer!!.start()
    }

    // 验证码登录
    fun smsLogin(phone: String, smsCode: String) {
        // Only an empty code is rejected locally; a code of wrong length or with spaces still goes
        // to the server.
        if (smsCode == "") {
            toastMessage.postValue("请输入验证码")
            return
        }
        showProgress("登录中...")
        // The client credentials travel as a Basic Authorization header, separate from the form
        // fields below.
        val credentials: String =
            Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
        val params: HashMap<String, String> =
            HashMap()
        params["username"] = phone
        params["password"] = smsCode
        // username and password carry the phone and SMS code; grant_type and scope are the same
        // for every call.
        params["grant_type"] = "smscode"
        params["scope"] = "userinfo"
        HttpUtil.getServiceForForm().smsLogin(credentials, params).enqueue(object :
            Callback<SmsLoginResultModel> {
            override fun onResponse(
                call: Call<SmsLoginResultModel>,
                response: Response<SmsLoginResultModel>
            ) {
                if (response.isSuccessful) {
                    // A non-zero code fails unless the message is "" (as in WXEntryActivity); a null
                    // message also differs from "". Otherwise the whole body is posted as the login result.
                    if (response.body()?.message != "" && response.body()?.code != 0) {
                        toastMessage.postValue(response.body()?.message)
                        dismiss()
                    } else {
                        toastMessage.postValue("登录成功")
                        loginResult.postValue(response.body())
                        dismiss()
                    }
                } else {
                    // On 401 the error body is parsed as SmsLoginResultModel. A missing model or
                    // message, or the account-not-found message, becomes one toast suggesting
                    // WeChat login; any other message is shown as is.
                    if (response.code() == 401) {
                        val model = JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)
                        if (model == null || model.message == null) {
                            toastMessage.postValue("此账号不存在或绑定多个账号\n(请尝试微信登录)")
                        } else {
                            if (model.message == "此账号不存在") {
                                toastMessage.postValue("此账号不存在或绑定多个账号\n(请尝试微信登录)")
                            } else {
                                toastMessage.postValue(model.message)
                            }
                        }
                    } else {
                        // Other error statuses parse the same way. A missing message falls back to
                        // a generic "check account or code" text instead of the WeChat hint.
                        val model = JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)
                        if (model == null || model.message == null) {
                            toastMessage.postValue("登录失败，请检查账号或验证码是否正确")
                        } else {
                            if (model.message == "此账号不存在") {
                                toastMessage.postValue("此账号不存在或绑定多个账号\n(请尝试微信登录)")
                            } else {
                                toastMessage.postValue(model.message)
                            }
                        }
                    }
                    // Runs once after either error branch, closing the progress shown by
                    // showProgress.
                    dismiss()
                }
            }

            override fun onFailure(
                call: Call<SmsLoginResultModel>,
                t: Throwable
            ) {
                // Network or conversion failures end here with a generic toast, and the progress
                // is closed.
                toastMessage.postValue("登录失败")
                dismiss()
            }
        })
    }
}
