/*
 * Shows the help screen, and when the launching intent carries toolbarColor equal to 1, it
 * switches the status bar to dark icons and paints the toolbar with the layout background colour.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.databinding.ActivityHelpBinding

class HelpActivity : BaseActivity<ActivityHelpBinding, LegoViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val bundle = intent
        // A missing extra reads as 0, so the default styling is kept unless the caller passes
        // exactly 1.
        val toolbarColor = bundle.getIntExtra("toolbarColor", 0)
        if (toolbarColor == 1) {
            ImmersionBar.with(getActivity()).statusBarDarkFont(true).init()
            binding?.helpToolbar?.setBarBackGround(R.color.layoutBgColor)
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_help
    }
}
