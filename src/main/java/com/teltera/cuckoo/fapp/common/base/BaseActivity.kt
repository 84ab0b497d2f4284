/*
 * Shared base activity for the app's screens, built on LegoActivity. In initView it registers
 * itself in BaseApplication's activity list, sets the status bar font colour and attaches
 * swipe-to-finish to most screens; onDestroy removes it from that list again. refreshToken
 * exchanges the stored refresh_token through RefreshTokenUtil. It then either saves the new token
 * fields and calls back, or clears preferences, opens the login route and finishes every tracked
 * activity. It also hides the soft keyboard on touch-down and keeps text at font scale 1 by
 * resetting the resource configuration.
 */
package com.teltera.cuckoo.fapp.common.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager

import androidx.viewbinding.ViewBinding

import com.brivitro.framework.lego.LegoActivity
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.common.R
import com.teltera.cuckoo.fapp.common.tools.RefreshTokenUtil
import com.teltera.cuckoo.fapp.common.tools.StatusBarUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil
import com.teltera.cuckoo.fapp.common.view.finishView.SwipeToFinishView

open class BaseActivity<V : ViewBinding, VM : LegoViewModel> : LegoActivity<V, VM>() {
    companion object {
        /**
         * Holds the activity whose initView ran most recently; it is lateinit, so reading it
         * before any initView has run throws.
         */
        lateinit var activityUtil: Activity
    }

     val titleIcon: String by lazy {
        "android.resource://" + applicationContext.packageName + "/" + R.mipmap.app_icon
    }
    open override fun enableImmersion(): Boolean = false


    open override fun getContentViewId(): Int = 0


    override fun initView(savedInstanceState: Bundle?) {
        activityUtil = getActivity()

        StatusBarUtil.setStatusBarFontColor(getActivity())
        //记录已打开的activity
        BaseApplication.addActivity(this)

        // localClassName is relative to the app package, so these entries are package-relative
        // paths; screens listed here get no swipe-to-finish, and every other screen does.
        when (getActivity().localClassName) {
            //以下activity不设置滑动关闭
            "ui.activity.menu.MenuActivity",
            "ui.activity.cpic.CustomWebActivity",
            "ui.activity.login.LoginActivity",
            "ui.activity.my.ResetGestureLockActivity",
            "ui.activity.gesturelock.GestureLockActivity",
            "common.rn.RNActivity",
            "ui.activity.cpic.CpicActivity",
            "common.rn.SignatureActivity"->{

            }else->{
                // The instance is not stored; it is created with this activity as its target.
                SwipeToFinishView(getActivity())
            }
        }

    }

    /**
     * Preferences wrapper used by refreshToken and its callbacks, created on first use.
     */
    val perfUtil by lazy { PerfUtil(this) }



    /**
     * The outcome takes one of three paths. If the result is non-null, has an empty message and
     * code 0, and its refresh_token equals the stored one, the tokens are saved and the caller is
     * called back. A null result or any other response shows a toast, clears preferences, opens
     * the login route and finishes all tracked activities. onError only shows a toast.
     */
    fun refreshToken(refreshTokenCallBack: ActivityTokenCallBack) {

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

                        // The refreshed token must equal the one stored before the call; a
                        // different value is treated as an expired login and is not saved.
                        if (refreshtoken != saveRefreshToken) {
                            toast("登录过期，请重新登录")
                            perfUtil.clearAll()
                            startWithRouter("/app/LoginActivity")
                            BaseApplication.exitApp()
                        } else {
                            // All five fields are written before the caller's onSuccess runs, so
                            // the callback reads the new access_token.
                            perfUtil.putString("access_token", result!!.access_token)
                            perfUtil.putString("refresh_token", result!!.refresh_token)
                            perfUtil.putString("expires_in", result!!.expires_in)
                            perfUtil.putString("scope", result!!.scope)
                            perfUtil.putString("token_type", result!!.token_type)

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

            // A failed call leaves preferences unchanged and never invokes the caller's callback.
            override fun onError(t: Throwable) {
                toast("获取登录状态失败")
            }

        })

    }

    interface ActivityTokenCallBack {
        fun onSuccess()
    }

    open fun handleResult(rawResult: MutableList<String>, imageData: Bitmap?) {

    }
    /**
     * 按下时隐藏软键盘
     */


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val manager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Only ACTION_DOWN hides the keyboard; every event still goes on to the superclass.
        if (event!!.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                // Both a focused view and its window token must exist before the keyboard can be
                // hidden.
                if (getCurrentFocus()!!.getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(
                        getCurrentFocus()!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
        return super.onTouchEvent(event)
    }


    //震动500毫秒
    private val vibrator by lazy { getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    fun setVibrator() {
        // Vibrates once for 500 milliseconds.
        vibrator.vibrate(500)
    }
    override fun onDestroy() {
        // The activity is removed before super.onDestroy, so it leaves the list even if the
        // superclass throws.
        BaseApplication.removeActivity(this)
        try {
            super.onDestroy()
            // Stops any vibration still running; this step is skipped if super.onDestroy throws,
            // because both calls share one try block.
            vibrator.cancel()
        } catch (e: java.lang.Exception) {
            Log.e(this.packageName, "onDestroy: $e")
        }
    }

    override fun onResume() {
        try {
            // Exceptions from the superclass are logged under the package name and swallowed, so
            // the activity keeps running.
            super.onResume()
        } catch (e: java.lang.Exception) {
            Log.e(this.packageName, "onResume: $e")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources calls the getResources override below, which resets fontScale before
        // the superclass handles the new configuration.
        if (newConfig.fontScale != 1f)//非默认值
            resources
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {//禁止字体缩放
        val res = super.getResources()
        // For example, a system font scale of 1.3 is replaced by 1.0 on every access, so text
        // sizes ignore the user's font setting.
        if (res.configuration.fontScale != 1f) {//非默认值
            val newConfig = Configuration()
            // setToDefaults resets every field of the new Configuration, not only fontScale, and
            // updateConfiguration applies that whole object.
            newConfig.setToDefaults()//设置默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

}
