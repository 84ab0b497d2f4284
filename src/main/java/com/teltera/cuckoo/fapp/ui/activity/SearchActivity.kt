/*
 * Search screen where pressing Enter only hides the keyboard and shows a message that nothing is
 * available. The exit button closes the screen with a top/bottom animation.
 */
package com.teltera.cuckoo.fapp.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.tools.Util
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.databinding.ActivitySearchBinding

class SearchActivity : BaseActivity<ActivitySearchBinding, LegoViewModel>() {

    private var search_exit_btn=false
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Only the key-down of Enter is handled, so the key-up does not show the toast a second
        // time. Returning false leaves the event to the edit text's default handling.
        binding?.searchEdit?.setOnKeyListener { v, keyCode, event ->
            if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_DOWN == event.action) {
                Util.hideKeySoftInput(activity)
                toast("暂无应用")
            }
            false
        }
    }
    fun searchOnClick(view:View){
        if (view.id==R.id.search_exit_btn){
            Util.hideKeySoftInput(activity)
           // Set before finish() so that the override below applies the exit animation only for
           // this button, not for back presses or other finishes.
           search_exit_btn=true
            finish()
        }
    }

    override fun finish() {
        super.finish()
        if (search_exit_btn) {
            overridePendingTransition(R.anim.in_from_top,R.anim.out_to_bottom)
        }
    }
    override fun getContentViewId(): Int {
        return R.layout.activity_search
    }
}
