/*
 * Finishes the WeChat SDK round trip: the activity hands each incoming intent to the WeChat API,
 * and onResp decides what happens with the reply. A successful login authorisation starts two
 * chained Retrofit calls: requestWxOpenId exchanges the auth code for an openid, and wxLogin
 * trades that openid for tokens. The progress dialog opened in onResp is shared across both
 * callbacks. Every outcome dismisses that dialog and finishes the activity, so the screen stays
 * open only while these requests are pending.
 */
package com.teltera.cuckoo.fapp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.brivitro.framework.EventManager
import com.brivitro.framework.tools.JsonUtil
import com.brivitro.framework.ui.ZTPToast
import com.brivitro.framework.ui.dialog.ZTPDialog
import com.brivitro.framework.ui.dialog.ZTPProgressBar
import com.teltera.cuckoo.fapp.common.tools.AESUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.AccessTokenResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil

import okhttp3.Credentials

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Lazy, so the preference helper is built only when a login succeeds and tokens are written.
     */
    private val perUtil by lazy { PerfUtil(this) }

    /**
     * Set only on the successful SENDAUTH path; every other use goes through ?. so paths that
     * never showed a dialog are unaffected.
     */
    private var progressBar: ZTPDialog? = null

    private var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before handleIntent because the SDK parses the launching intent and calls back
        // onReq or onResp on this handler.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
        wxApi?.handleIntent(intent, this)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest WeChat reply, not the
        // one that first launched the activity.
        this.intent = intent
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {

    }

    /**
     * Cancel, denial and unknown codes show a toast where relevant and close the screen. On ERR_OK
     * the response type chooses the work: a login authorisation starts the network chain, and a
     * mini-program launch only logs its extra message.
     */
    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                println("------用户同意")

                when (resp.type) {
                    ConstantsAPI.COMMAND_SENDAUTH -> {
                        // This one-time auth code is the only input requestWxOpenId needs; it is
                        // exchanged server-side for the openid.
                        val authReq = (resp as SendAuth.Resp).code

                        progressBar = ZTPProgressBar.show(this,"微信登录中", true)!!

                        requestWxOpenId(authReq)

                    }
                }
                if (resp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {              //拉起小程序
                    val launchMiniProResp: WXLaunchMiniProgram.Resp = resp as WXLaunchMiniProgram.Resp
                    val extraData = launchMiniProResp.extMsg
                    Log.e("TAG", "onResp: $extraData",)
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                //用户取消
                ZTPToast.show(this,"你已取消微信登录")
                println("------用户取消")
                finish()
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                //用户拒绝
                ZTPToast.show(this,"你已拒绝微信登录")
                println("------用户拒绝")
                finish()
            }
            else -> finish()
        }

        // Keeps the activity alive only for a successful login authorisation, whose network
        // callbacks finish it later. Any other outcome, including a successful mini-program
        // launch, closes it here.
        if (!(resp.errCode == BaseResp.ErrCode.ERR_OK && resp.type == ConstantsAPI.COMMAND_SENDAUTH)) finish()

    }


    /**
     * 微信登录
     */
    private fun requestWxOpenId(code: String) {
        // Form fields for the backend's code-to-openid exchange; the terminal type marks the
        // request as coming from Android.
        val requestData = hashMapOf<String, Any>(
            "code" to code,
            "terminalType" to "android"
        )

        HttpUtil.getServiceForForm()
            .getOpenId(requestData)
            .enqueue(object : Callback<BaseResultModel<AccessTokenResultModel>> {

                // Moves on to wxLogin only when the body reports success and carries an openid.
                // Otherwise it shows the server message, or a generic failure text when the body
                // has none. An HTTP-level error instead shows the status reason from
                // response.message().
                override fun onResponse(
                    call: Call<BaseResultModel<AccessTokenResultModel>>,
                    response: Response<BaseResultModel<AccessTokenResultModel>>
                ) {


                    if (response.isSuccessful) {
                        if (response.body()?.success == true && response.body()?.result?.openid != null) {
                            wxLogin(response.body()?.result?.openid!!)
                        } else {

                            ZTPToast.show(this@WXEntryActivity, response.body()?.message ?: "微信登录失败")
                            progressBar?.dismiss();
                            finish()
                        }
                    } else {
                        ZTPToast.show(this@WXEntryActivity, response.message())
                        progressBar?.dismiss();
                        finish()
                    }
                }

                // Network or conversion failure: the exception message is shown, and as in every
                // other exit the dialog is dismissed and the screen closed.
                override fun onFailure(
                    call: Call<BaseResultModel<AccessTokenResultModel>>,
                    t: Throwable
                ) {
                    ZTPToast.show(this@WXEntryActivity, t.message.toString())
                    progressBar?.dismiss();
                    finish()
                }
            })
    }




    /**
     * 微信登录
     */
    private fun wxLogin(openid: String) {

        // The password field is the output of AESUtil.encrypt applied to the openid itself. The
        // openid therefore serves as both username and, after encryption, password.
        var password = AESUtil.encrypt(openid)

        // OkHttp builds a Basic Authorization header value from a client id and secret, which the
        // smsLogin call sends with the form.
        val credential1 = Credentials.basic("CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER")

        // Token-style form with grant_type "wechat"; it goes to the same smsLogin endpoint, and
        // the grant type tells the server which login kind this is.
        val requestData = hashMapOf<String, Any>(
            "username" to openid,
            "password" to password,
            "grant_type" to "wechat",
            "scope" to "userinfo"
        )

        HttpUtil.getServiceForForm()
            .smsLogin(credential1, requestData)
            .enqueue(object : Callback<SmsLoginResultModel> {

                override fun onResponse(
                    call: Call<SmsLoginResultModel>, response: Response<SmsLoginResultModel>
                ) {


                    if (response.isSuccessful) {
                        // Success is accepted when either the message check or a code of 0 holds.
                        // The five token fields are then stored as strings, and both login flags
                        // are set before the event is sent.
                        if (response.body()?.message == ""||(response.body()?.code==0)) {
                            perUtil.putString("access_token", response.body()?.access_token)
                            perUtil.putString("refresh_token", response.body()?.refresh_token)
                            perUtil.putString("expires_in", response.body()?.expires_in)
                            perUtil.putString("scope", response.body()?.scope)
                            perUtil.putString("token_type", response.body()?.token_type)
                            perUtil.putBoolean("loginStatus", true)
                            perUtil.putBoolean("isWxLogin",true)

                            //登录成功发送通知
                            EventManager.getInstance().sendEvent(1, "wxLogin")
                            //登录成功
                            ZTPToast.show(this@WXEntryActivity, "登录成功")
                            progressBar?.dismiss()
                            finish()
                        } else {
                            ZTPToast.show(this@WXEntryActivity, response.body()?.message ?: "登录失败，请检查账号或验证码是否正确")
                            progressBar?.dismiss()
                            finish()
                        }
                    } else {
                        //登录失败
                        if (response.code() == 401) {
                            // The error body can be consumed only once, and each branch reads it
                            // exactly once here before parsing it into the same result model.
                            val loginErrorModel =
                                JsonUtil.fromJson<SmsLoginResultModel>(
                                    response.errorBody()?.string(),
                                    SmsLoginResultModel::class.java
                                )

                            // A server message equal to the account-not-found text is replaced
                            // with a fixed hint that the account is missing or bound to several
                            // accounts.
                            if (loginErrorModel?.message != null && loginErrorModel.message == "此账号不存在") {
                                ZTPToast.show(
                                    this@WXEntryActivity,
                                    "此账号不存在或绑定多个账号\n(请尝试微信登录)"
                                )

                            } else {
                                // For 401, when no message can be parsed, the fallback is that
                                // same account hint rather than the generic wrong-credentials
                                // text.
                                ZTPToast.show(
                                    this@WXEntryActivity,
                                    loginErrorModel?.message ?: "此账号不存在或绑定多个账号\n(请尝试微信登录)"
                                )
                            }
                        } else {
                            val loginErrorModel =
                                JsonUtil.fromJson<SmsLoginResultModel>(
                                    response.errorBody()?.string(),
                                    SmsLoginResultModel::class.java
                                )
                            if (loginErrorModel?.message != null && loginErrorModel.message == "此账号不存在") {
                                ZTPToast.show(
                                    this@WXEntryActivity,
                                    "此账号不存在或绑定多个账号\n(请尝试微信登录)"
                                )

                            } else {
                                // For non-401 errors, the fallback is the generic login-failed
                                // text asking the user to check the account or verification code.
                                ZTPToast.show(
                                    this@WXEntryActivity,
                                    loginErrorModel?.message ?: "登录失败，请检查账号或验证码是否正确"
                                )
                            }
                        }

                        // Shared tail for every HTTP error status: whichever toast was chosen, the
                        // dialog closes and the activity ends.
                        progressBar?.dismiss()
                        finish()

                    }
                }

                // Transport failure on the token request is handled the same way as in
                // requestWxOpenId: show the exception message, dismiss, finish.
                override fun onFailure(call: Call<SmsLoginResultModel>, t: Throwable) {
                    ZTPToast.show(this@WXEntryActivity, t.message.toString())
                    progressBar?.dismiss()
                    finish()
                }
            })
    }
}
