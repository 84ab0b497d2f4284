/*
 * Shows the settings menu and routes each click by view id either to a sub-screen or to the logout
 * flow. Switching account and logging out both go through exitLogin; they differ only in the verb
 * inserted into the confirmation text. On confirm, all perfUtil data is cleared, the login route
 * is started, the application exit is requested, and this activity finishes, in that order.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.os.Bundle
import android.view.View

import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.ui.dialog.ZTPDialog
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.databinding.ActivitySettingBinding

class SettingActivity : BaseActivity<ActivitySettingBinding, LegoViewModel>() {
    override fun getContentViewId(): Int {
        return R.layout.activity_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    /**
     * 交互事件
     */
    fun settingOnClick(view: View) {
        // An id that is not listed here is ignored.
        when (view.id) {
            R.id.setting_check_login_user_btn -> {
                // 切换账号
                exitLogin("切换")
            }
            R.id.setting_exit_login_btn -> {
                // 退出
                exitLogin("退出")
            }
            R.id.setting_unlocking_btn -> {
                // 解锁方式设置
                startActivity(UnlockingActivity::class.java)
            }
            R.id.setting_privacy_btn -> {
                // 隐私设置
                startActivity(PrivacyActivity::class.java)
            }
            R.id.setting_currency_btn -> {
                // 币种设置
                startActivity(CurrencyActivity::class.java)
            }
            R.id.setting_update_pwd_btn -> {
                startActivity(UpdatePwdActivity::class.java)
            }
        }
    }

    private fun exitLogin(msg: String) {
        // msg is placed twice into the prompt; for example, "退出" gives a sentence that warns that
        // logout clears this account's data and then asks whether to log out.
        ZTPDialog.showConfirmation(activity, "${msg}将清除此次登录账号数据，确定需要${msg}吗？") {
            // Nothing in the lambda runs unless the user confirms the dialog.
            perfUtil.clearAll()
            startWithRouter("/app/LoginActivity")
            BaseApplication.exitApp()
            finish()
        }
    }
}
