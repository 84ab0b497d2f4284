/*
 * Picks the status bar style for each screen by matching the activity's localClassName against a
 * fixed list of screens. localClassName is the class name relative to the app package. Each listed
 * screen gets dark status bar text through ImmersionBar. Any other activity gets a plain
 * ImmersionBar init with no dark font request. Call it once the activity exists, since
 * ImmersionBar works on that activity's window.
 */
package com.teltera.cuckoo.fapp.common.tools

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * @描述： 设置statusBar dark 字体
 */
object StatusBarUtil {
    fun setStatusBarFontColor(activity: Activity) {
        // localClassName drops the package prefix, which is why the entries below start at
        // "ui.activity". An activity that is renamed or moved to another package stops matching
        // and falls through to the else branch.
        val name = activity.localClassName //获取当前活动的类名
        when (name) {
            "ui.activity.schedule.NewScheduleActivity" -> { //日程表
                // Every listed branch makes this same call, so adding a dark-text screen only
                // takes one more relative class name here.
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.cpic.CustomWebActivity" -> {
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.login.LoginActivity" -> { //登录
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.schedule.ScheduleActivity" -> { //日程表
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.login.RegisterIdCardActivity" -> { //注册身份认证的身份证认证页面
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.login.TakeIdCardPhotoActivity" -> { //注册身份认证的身份证拍照页面
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.login.RegisterUserInfoActivity" -> { //注册身份认证的输入个人信息页面
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.login.RegisterUserPhotoActivity" -> { //注册身份认证的拍照页面
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.login.RegisterProcedureActivity" -> { //注册流程页面
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.my.ResetGestureLockActivity" -> { //重置手势密码页面
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.gesturelock.GestureLockActivity" -> { // 手势密码页面
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.login.RegisterResultActivity" -> { // 注册结果
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.my.QrInfoActivity" -> { //我的页面--》我的二维码
                ImmersionBar.with(activity).statusBarDarkFont(true).init()
            }
            "ui.activity.cpic.CpicActivity" -> ImmersionBar.with(activity).statusBarDarkFont(true)
                .init()
            else -> {
                // Screens not listed keep ImmersionBar's own font setting, because no dark font is
                // requested.
                ImmersionBar.with(activity).init()
            }
        }
    }
}
