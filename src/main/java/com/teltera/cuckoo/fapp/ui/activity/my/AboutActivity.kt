/*
 * Shows the installed version name. When the check-update button is tapped, it sets up the upgrade
 * framework and then asks it to check for a newer release.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.upgrade.UpgradeManager
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.UpgradeUtils
import com.teltera.cuckoo.fapp.databinding.ActivityAboutBinding

@SuppressLint("SetTextI18n")
class AboutActivity : BaseActivity<ActivityAboutBinding, LegoViewModel>() {

    var mIsForceUpgrade = false
    var mVersionDesc = ""
    var mVersion = ""
    var mDownloadUrl = ""

    override fun getContentViewId() =
        R.layout.activity_about

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The version name is read from the package manager at runtime and prefixed with "V".
        binding?.aboutVersion?.text = "V${packageManager.getPackageInfo(packageName, 0).versionName}"
    }

    fun aboutOnClick(view: View) {
        when (view.id) {
            R.id.about_check_update_btn -> {
                checkUpdate()
            }
        }
    }

    private fun checkUpdate() {
        // initUpgrade runs before every check, so UpgradeManager is set up before checkUpgrade
        // uses it.
        UpgradeUtils.initUpgrade(this)
        UpgradeManager.getInstance().checkUpgrade(activity)
    }
}
