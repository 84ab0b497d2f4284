/*
 * Shows a list of department names inside MenuActivity. Tapping a row stacks another instance of
 * this fragment over it, titled with the tapped name, and the toolbar back button removes one
 * level. The rows are fixed sample data: three names repeated eight times, and both refresh and
 * load-more refill the same rows. Each instance shows the parent manager's back-stack depth when
 * it fills its list, and it slides in from the right and out to the left.
 */
package com.teltera.cuckoo.fapp.ui.fragment.mail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.adapter.BarcodeListAdapter
import com.teltera.cuckoo.fapp.common.base.BaseFragment
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.MailUsersModel
import com.teltera.cuckoo.fapp.databinding.FragmentTabMailDepartmentBinding
import com.teltera.cuckoo.fapp.tools.view.decoration.MyDecoration
import com.teltera.cuckoo.fapp.ui.activity.menu.MenuActivity

/**
 * The framework calls the no-argument constructor when it recreates the fragment; mTitle then
 * comes from the restored arguments.
 */
class DepartmentFragment constructor():BaseFragment<FragmentTabMailDepartmentBinding, LegoViewModel>() {
    /**
     * The title travels in the arguments, so a fragment that the framework recreates keeps it.
     */
    constructor(title: String) : this() {
        arguments = Bundle().apply { putString("title", title) }
    }
    /**
     * Lazy, so the title is read on first use; it falls back to an empty string when no arguments
     * were set.
     */
    private val mTitle: String by lazy { arguments?.getString("title") ?: "" }
    protected val activityFragment: MenuActivity by lazy {
        // The cast throws if the host activity is not a MenuActivity; it runs on first access in
        // initView.
        activity as MenuActivity
    }
    private var myDecoration: MyDecoration? = null
    private var backStackCount = 0

    override fun initView(arguments: Bundle?) {
        super.initView(arguments)
        activityFragment.currentFragment = true
        initRefresh()
        initList()
    }

    /**
     * Draws the user's name and code as a faint two-column watermark over the list. The scroll
     * listener passes each vertical delta to the decoration so it can follow the content.
     */
    private fun setWatermark() {
        myDecoration = MyDecoration.Builder(perfUtil.getString("userName", "") + " " + perfUtil.getString("personalCode", ""))
            .setColumnNum(2)
            .setTextColor(0xff999999.toInt())
            .setAlpha(0.1f)
            .setTextSize(13)
            .builder()
        binding?.tabDepartmentItemBtnRecycler?.addItemDecoration(myDecoration!!)
        binding?.tabDepartmentItemBtnRecycler?.addOnScrollListener(object:  androidx.recyclerview.widget.RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                myDecoration?.setScrollY(dy)
            }
        })
    }

    /**
     * The lazy adapter holds this same list instance, so changing it here and then notifying the
     * adapter updates the rows.
     */
    private val data = arrayListOf<MailUsersModel>()
    private val adapter by lazy {
        BarcodeListAdapter(data, R.layout.tab_mail_item)
    }

    fun initList(){
        data.clear()
        binding?.tabDepartmentToolbar?.setOnBackClickListener(onBackClickListener)
        // Eight rounds of three entries give 24 rows in a repeating order.
        for (i in 1..8){
            val mail = MailUsersModel()
            mail.orgBrnchName = "总裁办"
            val mail1 = MailUsersModel()
            mail1.orgBrnchName = "财务管理中心"
            val mail2 = MailUsersModel()
            mail2.orgBrnchName = "IT信息中心"
            data.add(mail)
            data.add(mail1)
            data.add(mail2)
        }
        // The list was changed in place, so the adapter must be told to redraw all rows.
        adapter.notifyDataSetChanged()

        // Ends any running refresh or load-more animation once the rows are refilled.
        binding?.tabDepartmentRefresh?.closeHeaderOrFooter()
        backStackCount = parentFragmentManager.backStackEntryCount
        binding?.textTt?.text = "这是叠加的第 $backStackCount 个Fragment页面"
        // From a depth of 5, the label turns red and grows to 15sp.
        if(backStackCount >= 5){
            binding?.textTt?.setTextColor(Color.RED)
            binding?.textTt?.textSize = 15f
        }
    }

    private fun initRefresh() {
        binding?.tabDepartmentToolbar?.setTitle(mTitle)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.tabDepartmentItemBtnRecycler?.layoutManager = linearLayoutManager
        binding?.tabDepartmentItemBtnRecycler?.adapter = adapter
        adapter.openLoadAnimation(2)

       // Both callbacks rebuild the same 24 rows; initList clears the list itself as well.
       binding?.tabDepartmentRefresh?.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                data.clear()
                initList()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                data.clear()
                initList()
            }
        })

        // Every child view id reaches the else branch, so any tap opens a nested fragment.
        adapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                else ->{
                    // If orgBrnchName is null, toString yields the text "null", which then becomes
                    // the title.
                    val title = data[i].orgBrnchName.toString()
                    replaceFragment(DepartmentFragment(title))
               }
            }
        })

    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_tab_mail_department
    }

    private val onBackClickListener = View.OnClickListener {
        //返回Activity栈顶的fragment
        val fragmentManager: FragmentManager = parentFragmentManager
        // Removes the top back-stack entry; if the stack is empty, nothing is popped.
        fragmentManager.popBackStack() //执行fragment的回退
    }

    /**
     * Uses add, not replace, so earlier fragments stay in the container under the new one. Adding
     * to the back stack lets one pop undo exactly this add. If the fragment is detached, the safe
     * cast yields null and nothing happens.
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = (activity as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
        transaction?.add(R.id.tab_mail_fragment_cl, fragment)
        //将当前Fragment加入到返回栈中
        transaction?.addToBackStack(null)
        transaction?.commit()
    }

    /**
     * param transit
     * 正在变换的事务类型，值为
     * FragmentTransaction#TRANSIT_FRAGMENT_OPEN
     * FragmentTransaction#TRANSIT_FRAGMENT_CLOSE
     * FragmentTransaction#TRANSIT_FRAGMENT_FADE 中的一个
     * param enter
     * 如果是进入动画，则为true，否则为false。
     * param nextAnim
     * 在执行commit后，你所设置的值在nextAnim的参数就是这个。
     */

    override fun onCreateAnimation(
        transit: Int, enter: Boolean, nextAnim: Int
    ): Animation? {
        // nextAnim and transit are ignored, so every entry, including a return by pop, slides in
        // from the right, and every exit slides out to the left.
        return if (enter) {
            AnimationUtils.loadAnimation(requireActivity(), R.anim.in_from_right_fragment)
        } else {
            AnimationUtils.loadAnimation(requireActivity(), R.anim.out_to_left_fragment)
        }
    }

}
