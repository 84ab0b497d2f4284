/*
 * Fragment counterpart of BaseActivity. initView starts ImmersionBar for the host activity, and
 * refreshToken repeats the activity's token-refresh flow using the host activity's preferences. On
 * success it stores the new token fields and invokes the caller's FragmentTokenCallBack. A null or
 * rejected response instead clears preferences, opens the login route and finishes every activity
 * tracked by BaseApplication. A failed call only shows a toast.
 */
package com.teltera.cuckoo.fapp.common.base

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.ImmersionBar
import com.brivitro.framework.lego.LegoFragment
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.common.R
import com.teltera.cuckoo.fapp.common.tools.RefreshTokenUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil

open class BaseFragment<V : ViewBinding, VM : LegoViewModel> : LegoFragment<V, VM>() {

    /**
     * Reads activity on first access, so the fragment must be attached by then.
     */
    val titleIcon: String by lazy {
        "android.resource://" + activity.applicationContext.packageName + "/" + R.mipmap.app_icon
    }
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(activity).init()
    }

    open override fun getContentViewId(): Int = 0

    /**
     * Bound to the host activity on first use, so it must not be touched before the fragment is
     * attached.
     */
    val perfUtil by lazy { PerfUtil(this.activity) }

    /**
     * Uses the same three-way handling as BaseActivity.refreshToken. The stored refresh_token is
     * read twice: once here to send it, and again in the callback to compare it with the returned
     * token.
     */
    fun refreshToken(refreshTokenCallBack: FragmentTokenCallBack) {
        var refreshToken = perfUtil.getString("refresh_token", "")!!
        RefreshTokenUtil.refreshToken(refreshToken, object : RefreshTokenUtil.RefreshTokenCallBack {
            override fun onSuccess(result: SmsLoginResultModel?) {
                if (result == null) {
                    toast("登录过期，请重新登录")
                    perfUtil.clearAll()
                    startWithRouter("/app/LoginActivity")
                    BaseApplication.exitApp()
                } else {
                    if (result.message == "" && result.code == 0) {

                        var refreshtoken = result.refresh_token
                        var saveRefreshToken = perfUtil.getString("refresh_token", "")!!

                        // A refreshed token that differs from the stored one is treated as an
                        // expired login: preferences are cleared and the login route is opened.
                        if (refreshtoken != saveRefreshToken) {
                            toast("登录过期，请重新登录")
                            perfUtil.clearAll()
                            startWithRouter("/app/LoginActivity")
                            BaseApplication.exitApp()
                        } else {
                            perfUtil.putString("access_token", result!!.access_token)
                            perfUtil.putString("refresh_token", result!!.refresh_token)
                            perfUtil.putString("expires_in", result!!.expires_in)
                            perfUtil.putString("scope", result!!.scope)
                            perfUtil.putString("token_type", result!!.token_type)

                            // Called only after all five token fields have been saved.
                            refreshTokenCallBack!!.onSuccess()

                        }
                    } else {
                        toast("获取登录状态失败：" + result!!.message)
                        perfUtil.clearAll()
                        startWithRouter("/app/LoginActivity")
                        BaseApplication.exitApp()
                    }
                }

            }

            // On failure the caller's callback is never invoked, and stored tokens stay as they
            // were.
            override fun onError(t: Throwable) {
                toast("获取登录状态失败")
            }

        })

    }

    interface FragmentTokenCallBack {
        fun onSuccess()
    }
}
