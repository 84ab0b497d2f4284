/*
 * Shows the user's login history as a paged list with pull-to-refresh and pull-up load-more. Setup
 * fires the first query, then subscribes to two view-model streams. Each query sends pageIndex, a
 * page size of 50 and the stored token type and access token. Results replace the list on page 0
 * and are appended otherwise. A true refreshTokenMessage triggers a token refresh, and on success
 * the same page is re-queried.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.adapter.LoginHistoryAdapter
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.model.LoginHistoryItemParentItem
import com.teltera.cuckoo.fapp.common.viewModel.LoginHistoryActivityViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityLoginHistoryBinding

class LoginHistoryActivity : BaseActivity<ActivityLoginHistoryBinding, LoginHistoryActivityViewModel>() {
    /**
     * Index of the next page to request; pull-to-refresh resets it to 0, and it advances only
     * after a non-empty page arrives.
     */
    private var pageIndex = 0
    private val pageSize = 50
    /**
     * Shared by reference with the adapter, so it is changed in place and the adapter is then
     * notified.
     */
    private val itemData = ArrayList<LoginHistoryItemParentItem>()
    private val adapter: LoginHistoryAdapter by lazy {
        LoginHistoryAdapter(itemData, R.layout.login_history_item)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRefresh()
        updateUI()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_login_history
    }

    private fun updateUI() {
        viewModel?.refreshTokenMessage?.observe(
            this
        ) { refreshData: Boolean ->
            if (refreshData) {
                // 开始执行刷新token操作
                refreshToken(object : BaseActivity.ActivityTokenCallBack {
                    override fun onSuccess() {
                        // 重新获取数据
                        getLoginHistoryData()
                    }
                })
            }
        }
        viewModel?.loginHistoryMessage?.observe(
            this
        ) { itemDatas ->
            if (pageIndex == 0) {
                itemData.clear()
                itemData.addAll(itemDatas)
            } else {
                itemData.addAll(itemDatas)
            }
            // An empty page leaves pageIndex unchanged, so the next load-more asks for that same
            // page again.
            if (itemDatas.isNotEmpty()) {
                pageIndex++
            }
            adapter.notifyDataSetChanged()
            // Both finish calls run on every result, ending whichever gesture started the query.
            binding?.loginHistoryRefresh?.finishRefresh()
            binding?.loginHistoryRefresh?.finishLoadMore()
        }
    }

    private fun initRefresh() {
        val linearLayoutManager = LinearLayoutManager(getActivity())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.loginHistoryRecycler?.layoutManager = linearLayoutManager
        binding?.loginHistoryRecycler?.adapter = adapter

        adapter.openLoadAnimation(2)
        //查询历史登录日志
        getLoginHistoryData()
        binding?.loginHistoryRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                //上拉加载更多
                //查询数据
                getLoginHistoryData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Resetting before the query makes the result replace the list instead of being
                // appended to it.
                this@LoginHistoryActivity.pageIndex = 0;
                //下拉刷新
                //查询数据
                getLoginHistoryData()
            }
        })
    }

    fun getLoginHistoryData() {
        viewModel?.getLoginHistory(this, pageIndex, pageSize, perfUtil.getString("token_type", "")!!, perfUtil.getString("access_token", "")!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches both observers bound to this activity when it is destroyed.
        viewModel?.refreshTokenMessage?.removeObservers(this)
        viewModel?.loginHistoryMessage?.removeObservers(this)
    }
}
