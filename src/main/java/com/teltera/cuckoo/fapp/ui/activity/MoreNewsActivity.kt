/*
 * Shows news in a pull-to-refresh, load-more RecyclerView, fed by the workbench view model's
 * getNews. pageIndex is the shared cursor: refresh resets it to 1 and each request sends it. The
 * news observer uses it to decide whether to replace or append items, then advances it after a
 * non-empty page. A 422 response triggers a token refresh, and on success the current page request
 * is repeated.
 */
package com.teltera.cuckoo.fapp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.adapter.MoreNewAdapter
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.NewsResultDataModel
import com.teltera.cuckoo.fapp.common.viewModel.WorkbenchRecommendFragmentViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityMoreNewsBinding

class MoreNewsActivity : BaseActivity<ActivityMoreNewsBinding, WorkbenchRecommendFragmentViewModel>() {

    override fun getContentViewId()=R.layout.activity_more_news

    /**
     * Next page to request, counted from 1. Only the news observer advances it, and only a refresh
     * resets it.
     */
    private var pageIndex=1
    private val pageSize=10

    /**
     * Backing list shared with the adapter. The observer mutates it in place and then calls
     * notifyDataSetChanged so the adapter sees the change.
     */
    private val itemData=ArrayList<NewsResultDataModel>()
    private val adapter: MoreNewAdapter by lazy {
        MoreNewAdapter(R.layout.more_news_item_layout, itemData)
    }



    override fun initView(indexBundle: Bundle?) {
        super.initView(indexBundle)

        // Observers are registered before the first request so its response is delivered to them.
        updateUI()

        getMoreNewData()

        initRefresh()

    }

    private fun initRefresh(){

        val layoutManager=LinearLayoutManager(activity)
        layoutManager.orientation=RecyclerView.VERTICAL
        binding?.moreNewsRecycler?.layoutManager=layoutManager
        binding?.moreNewsRecycler?.adapter=adapter
        adapter.openLoadAnimation(2)
        binding?.moreNewsRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex=1
                getMoreNewData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getMoreNewData()
            }

        })

        //添加点击监听
        adapter.setOnItemChildClickListener { _, _, i ->
            //新闻公告详情
            startActivity(Intent(activity, NewsInfoActivity::class.java).putExtra("id",itemData[i].id))
        }
    }

    fun getMoreNewData(){
        viewModel?.getNews(perfUtil.getString("token_type","")!!,perfUtil.getString("access_token","")!!,pageIndex,pageSize)
    }

    private fun updateUI(){
        viewModel?.refreshTokenMessage?.observe(this){
            if (it){
                refreshToken(object : BaseActivity.ActivityTokenCallBack {
                    override fun onSuccess() {
                        getMoreNewData()
                    }
                })
            }
        }

        viewModel?.newsMessage?.observe(this){
            // Page 1 replaces the list, on first load or refresh, while later pages append. For
            // example, after a first page of 10 items pageIndex becomes 2, and load-more then
            // fetches and appends page 2.
            if (pageIndex==1){
                itemData.clear()
                itemData.addAll(it)
            }else{
                itemData.addAll(it)
            }
            adapter.notifyDataSetChanged()
            binding?.moreNewsRefresh?.finishRefresh()
            binding?.moreNewsRefresh?.finishLoadMore()
            // An empty page leaves pageIndex unchanged, so a further load-more asks for the same
            // page again.
            if (it.isNotEmpty()){
                pageIndex++
            }else{
                toast("暂无更多新闻公告数据")
            }
        }

        viewModel?.newCountMessage?.observe(this){
            // Shows the server's total news count, not the number of items currently listed.
            binding?.moreNewsToolbar?.setMsgText("$it")
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        viewModel?.refreshTokenMessage?.removeObservers(this)
        viewModel?.newsMessage?.removeObservers(this)
        viewModel?.newCountMessage?.removeObservers(this)
    }

}
