/*
 * Embeds a LegoReactRootView that fills workbenchNetworkManagementLayout and starts the fixed url
 * in it when a "loadRn" event arrives. initView sizes the view, gives it the current activity,
 * detaches it from any earlier parent and adds it. The same lazily created view instance is kept
 * for the fragment's lifetime and is destroyed in onDestroy.
 */
package com.teltera.cuckoo.fapp.ui.fragment.workbench

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import com.brivitro.framework.Event
import com.brivitro.framework.zrn.LegoReactRootView
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseFragment
import com.teltera.cuckoo.fapp.common.viewModel.WorkbenchFragmentViewModel
import com.teltera.cuckoo.fapp.databinding.FragmentWorkbenchNetworkManagementBinding

class WorkbenchNetworkManagementFragment :
    BaseFragment<FragmentWorkbenchNetworkManagementBinding, WorkbenchFragmentViewModel>() {

    /**
     * Built lazily so that activity is read at first use in initView, when the fragment is
     * attached.
     */
    private val legoReactRootView: LegoReactRootView by lazy { LegoReactRootView(activity) }
    private val url =
        "https://app.example/zrnrms/index.html?moduleName=Home&hideNav=true&fromHome=false"
    private val layoutParams by lazy {
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        legoReactRootView.layoutParams = layoutParams
        legoReactRootView.setCurrentActivity(activity)
        (legoReactRootView.parent as? ViewGroup)?.removeView(legoReactRootView)
        binding?.workbenchNetworkManagementLayout?.addView(legoReactRootView);
    }

    override fun onMessageEvent(event: Event<*>?) {
        super.onMessageEvent(event)
        when (event?.msg) {
            "loadRn" -> {
                // Calls startApp with the same url each time a "loadRn" event arrives.
                legoReactRootView.startApp(url)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the view is lazy, reaching this line creates it even if initView never ran.
        legoReactRootView.destroy()
    }

    /**
     * Returning true opts into the event delivery that the "loadRn" handling in onMessageEvent
     * depends on.
     */
    override fun enableEvent(): Boolean {
        return true
    }


    override fun getContentViewId(): Int = R.layout.fragment_workbench_network_management

}
