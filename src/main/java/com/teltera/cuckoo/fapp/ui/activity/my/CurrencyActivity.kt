/*
 * The clear-cache button, after the user confirms, wipes cached files and every stored preference,
 * opens the login route and shuts the app down.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.os.Bundle
import android.view.View
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.ui.dialog.ZTPDialog
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.common.tools.ClearCacheUtil
import com.teltera.cuckoo.fapp.databinding.ActivityCurrencyBinding

class CurrencyActivity : BaseActivity<ActivityCurrencyBinding, LegoViewModel>() {
    override fun getContentViewId() =
        R.layout.activity_currency

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    fun currencyOnClick(view: View) {
        when (view.id) {
            R.id.currency_clear_btn -> {
                ZTPDialog.showConfirmation(
                    activity,
                    "清除缓存将清除文件夹所有数据及此次登录账号数据，确定需要清除吗？"
                ) {
                    // Preferences, which hold the token fields other screens read, are cleared
                    // before the login route opens. exitApp and finish then close the running
                    // screens.
                    ClearCacheUtil.clearAppCache(activity)
                    perfUtil.clearAll()
                    startWithRouter("/app/LoginActivity")
                    BaseApplication.exitApp()
                    finish()
                }
            }
        }
    }
}
