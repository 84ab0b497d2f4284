/*
 * Shows a vertical list of department entries inside a pull-to-refresh layout and opens a
 * DepartmentFragment for the entry whose child view is tapped. initView calls initList first,
 * which fills the shared data list with three fixed MailUsersModel entries and notifies the
 * adapter, and then initRefresh sets up the RecyclerView, the adapter, the refresh and load-more
 * listener and the click listener. Both refresh and load-more clear data and call initList again,
 * so the list is rebuilt with the same three entries. A click reads the name at the tapped
 * position and swaps the new fragment into the container.
 */
package com.teltera.cuckoo.fapp.ui.fragment.mail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.adapter.BarcodeListAdapter
import com.teltera.cuckoo.fapp.common.base.BaseFragment
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.MailUsersModel
import com.teltera.cuckoo.fapp.databinding.FragmentTabMailBinding
import com.teltera.cuckoo.fapp.tools.view.decoration.MyDecoration

class TabMailFragment : BaseFragment<FragmentTabMailBinding, LegoViewModel>() {
    /**
     * Handed to the adapter, and cleared and refilled in place rather than replaced, so that click
     * positions index the same entries the adapter shows.
     */
    private val data: ArrayList<MailUsersModel> = ArrayList<MailUsersModel>()

    /**
     * Created on first use, which is the notifyDataSetChanged call in initList, before initRefresh
     * attaches it to the RecyclerView.
     */
    private val adapter by lazy {
        BarcodeListAdapter(data, R.layout.tab_mail_item)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initList()
        initRefresh()
    }

    fun initList() {
        for (i in 1..1) {
            val model = MailUsersModel()
            model.orgBrnchName = "总裁办"
            val model1 = MailUsersModel()
            model1.orgBrnchName = "财务管理中心"
            val model2 = MailUsersModel()
            model2.orgBrnchName = "IT信息中心"
            data.add(model)
            data.add(model1)
            data.add(model2)
        }
        adapter.notifyDataSetChanged()
        // Ends whichever refresh or load-more animation is running, because both listeners come
        // back here; on the first call from initView none is running.
        binding?.tabMailRefresh?.closeHeaderOrFooter()
    }

    private fun initRefresh() {
        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        binding?.tabMailItemBtnRecycler?.layoutManager = manager
        binding?.tabMailItemBtnRecycler?.adapter = adapter
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        binding?.tabMailRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Cleared first because initList only appends, so without it each pull would add
                // three more entries.
                data.clear()
                initList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                data.clear()
                initList()
            }
        })
        adapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, _, position ->
                val showTitle = data[position].orgBrnchName.toString()
                replaceFragment(DepartmentFragment(showTitle))
            }
    }

    private fun replaceFragment(fragment: Fragment) {
        // If the fragment is not attached, activity is null, so the whole chain gives null and
        // nothing is replaced.
        val transaction: FragmentTransaction? = (activity as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
        transaction?.replace(R.id.tab_mail_fragment_cl, fragment)
        // Putting the transaction on the back stack lets a back press return to this list.
        transaction?.addToBackStack(null)
        transaction?.commit()
    }

    /**
     * 设置水印的方法,核心为setWatermark
     */
    private var myDecoration: MyDecoration? = null

    private var totallyY = 0
    private fun setWatermark() {
        // The watermark text is userName and personalCode joined by a space, and each defaults to
        // an empty string when it is not stored.
        myDecoration = MyDecoration.Builder(perfUtil.getString("userName", "") + " " + perfUtil.getString("personalCode", ""))
            .setColumnNum(2)
            .setTextColor(-0x666667).setAlpha(0.1F)
            .setTextSize(13)
            .builder()
        binding?.tabMailItemBtnRecycler?.addItemDecoration(myDecoration!!)

        // Each scroll event passes only its own vertical delta dy to the decoration, not a running
        // total.
        binding?.tabMailItemBtnRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                myDecoration?.scrollY = dy
            }
        })
    }

    /**
     * The range 0..3 runs four times, so the result holds four copies of the same "userName
     * personalCode" string.
     */
    private fun getMultiple(): List<String> {
        val list = mutableListOf<String>()
        for (i in 0..3) {
            list.add(perfUtil.getString("userName", "") + " " + perfUtil.getString("personalCode", ""))
        }
        return list
    }

    override fun getContentViewId(): Int = R.layout.fragment_tab_mail
}
