/*
 * Exposes to React Native, under the module name GetValue, the login data the Android side keeps
 * in PerfUtil preferences: the access token, a user profile packed as a JSON string, and a token
 * refresh. Every method answers through a one-shot Callback, and each path through refreshToken
 * invokes it exactly once with true or false. When a refresh comes back null, unsuccessful or with
 * a different refresh_token, the code clears all preferences, opens the login screen through
 * ARouter and calls BaseApplication.exitApp().
 */
package com.teltera.cuckoo.fapp.common.rn.rnBridge

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.brivitro.framework.ui.ZTPToast
import com.brivitro.framework.zrn.modules.LegoRNJavaModule
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.common.tools.RefreshTokenUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil
import com.teltera.cuckoo.fapp.common.view.MyScrollView
import org.json.JSONObject

/**
 * describe RN端获取Android端存储的用户信息 token 等信息
 */
class AndroidToRNValue(reactContext: ReactApplicationContext) : LegoRNJavaModule(reactContext) {

    /**
     * Created on first use, so the PerfUtil is only built once a bridge method runs.
     */
    private val perfUtil: PerfUtil by lazy {
        PerfUtil(reactContext)
    }

    /**
     * JS reaches these methods as NativeModules.GetValue, so renaming this breaks every JS caller.
     */
    override fun getName(): String {
        return "GetValue"
    }

    @ReactMethod
    fun getAccessToken(call: Callback) {
        Log.e("getAccessToken","获取 access_token: ===============")
        // Passes the empty default when no token is stored, not null.
        call.invoke(perfUtil.getString("access_token", ""))
    }


    @ReactMethod
    fun getScrollView(call: Callback) {
        call.invoke(MyScrollView(context))
    }

    @ReactMethod
    fun getUserInfo(call: Callback) {
        // The result is a serialized string, not a map, so JS must JSON.parse it; each missing
        // field comes through as an empty string.
        val json = JSONObject()
        json.put("userName", perfUtil.getString("userName", ""))
        json.put("personalCode", perfUtil.getString("personalCode", ""))
        json.put("positionName", perfUtil.getString("positionName", ""))
        json.put("company", perfUtil.getString("company", ""))
        json.put("orgBrnchName", perfUtil.getString("orgBrnchName", ""))
        json.put("userName", perfUtil.getString("userName", ""))

        call.invoke(json.toString())
    }

    @ReactMethod
    fun refreshToken(call: Callback) {
        Log.e("getAccessToken","refresh_token: ======== 刷新 token =======")
        // The !! throws if getString returns null instead of the default.
        val refresh = perfUtil.getString("refresh_token", "")!!
        RefreshTokenUtil.refreshToken(refresh, object : RefreshTokenUtil.RefreshTokenCallBack {
            override fun onSuccess(result: SmsLoginResultModel?) {
                // A null model counts as an expired login: JS is answered false first, then
                // everything is cleared and the app is routed to login.
                if (result == null) {
                    call.invoke(false)
                    ZTPToast.show(context, "登录过期，请重新登录")
                    perfUtil.clearAll()
                    ARouter.getInstance().build("/app/LoginActivity").navigation()
                    BaseApplication.exitApp()
                    return
                }

                // Success needs both an empty message and code 0; anything else falls to the else
                // branch, which also logs out.
                if (result.message == "" && result.code == 0) {
                    // The refreshed model must carry the same refresh_token that is already
                    // stored; if it differs, the session is ended rather than saved.
                    if (result.refresh_token != perfUtil.getString("refresh_token", "")!!) {
                        call.invoke(false)
                        ZTPToast.show(context, "登录过期，请重新登录")
                        perfUtil.clearAll()
                        ARouter.getInstance().build("/app/LoginActivity").navigation()
                        BaseApplication.exitApp()
                        return
                    }

                    // New token fields are written only after both checks pass and before JS is
                    // told true, so a following getAccessToken sees the new value.
                    perfUtil.putString("access_token", result.access_token)
                    perfUtil.putString("refresh_token", result.refresh_token)
                    perfUtil.putString("expires_in", result.expires_in)
                    perfUtil.putString("scope", result.scope)
                    perfUtil.putString("token_type", result.token_type)
                    call.invoke(true)
                } else {
                    ZTPToast.show(context, "获取登录状态失败")
                    call.invoke(false)
                    perfUtil.clearAll()
                    ARouter.getInstance().build("/app/LoginActivity").navigation()
                    BaseApplication.exitApp()
                }
            }

            // Unlike the other failures, a transport error leaves the stored tokens in place and
            // does not navigate, so a later call can try again with the same refresh_token.
            override fun onError(t: Throwable) {
                ZTPToast.show(context, "获取登录状态失败")
                call.invoke(false)
            }
        })
    }
}
