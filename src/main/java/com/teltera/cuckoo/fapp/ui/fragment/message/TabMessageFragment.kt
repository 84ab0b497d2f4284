/*
 * Shows the fragment_tab_message layout through BaseFragment and adds no behavior of its own
 * beyond calling the base initView.
 */
package com.teltera.cuckoo.fapp.ui.fragment.message

import android.os.Bundle
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseFragment
import com.teltera.cuckoo.fapp.databinding.FragmentTabMessageBinding

class TabMessageFragment : BaseFragment<FragmentTabMessageBinding, LegoViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun getContentViewId(): Int = R.layout.fragment_tab_message
}
