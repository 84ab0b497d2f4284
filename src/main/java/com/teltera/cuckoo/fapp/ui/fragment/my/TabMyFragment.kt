/*
 * Shows the current user's avatar, name, company and branch-position line, all read from perfUtil.
 * initUserInfo runs on every onResume and again when a "refreshUser" event arrives, so stored
 * values that change elsewhere show up without recreating the view.
 */
package com.teltera.cuckoo.fapp.ui.fragment.my

import android.os.Bundle
import com.brivitro.framework.Event
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseFragment
import com.teltera.cuckoo.fapp.common.tools.glide.GlideUtil
import com.teltera.cuckoo.fapp.databinding.FragmentTabMyBinding

class TabMyFragment : BaseFragment<FragmentTabMyBinding, LegoViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

    }

    /**
     * Reloading here rather than in initView picks up values stored while another screen was in
     * front.
     */
    override fun onResume() {
        super.onResume()
        initUserInfo()
    }

    private fun initUserInfo() {
        // Falls back to titleIcon when no "tit_icon" value is stored.
        GlideUtil.loadCircleImage(context, perfUtil.getString("tit_icon", titleIcon), binding?.myUserIcon)
        binding?.myUserName?.text = perfUtil.getString("userName", "")
        binding?.myCompanyName?.text = perfUtil.getString("company", "")
        // For a stored branch "Sales" and position "Lead" this shows "Sales-Lead", and with
        // neither value stored it shows just "-".
        binding?.myCompanyGroup?.text =
            perfUtil.getString("orgBrnchName", "") + "-" + perfUtil.getString("positionName", "")
    }

    override fun onMessageEvent(event: Event<*>?) {
        super.onMessageEvent(event)
        System.out.println("------>" + event?.msg)
        // Any other message is ignored here beyond the base handling and the debug print.
        if (event?.msg == "refreshUser") {
            initUserInfo()
        }
    }

    /**
     * Returns true to opt this fragment into BaseFragment's event handling, which onMessageEvent
     * depends on.
     */
    override fun enableEvent(): Boolean {
        return true
    }

    override fun getContentViewId(): Int = R.layout.fragment_tab_my
}
