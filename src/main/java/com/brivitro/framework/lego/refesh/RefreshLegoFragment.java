/*
 * Drives a pull-to-refresh, paged RecyclerView list built on BaseQuickAdapter. A swipe calls
 * onRefresh, which shows the spinner, disables paging, sets isRefreshing and delegates to
 * onPullDownRefresh. Reaching the footer calls onLoadMoreRequested, which disables the swipe and
 * delegates to onLoadMore. Subclasses answer through showData or the fail methods, and
 * isRefreshing decides whether showData replaces the adapter's data or appends to it. The first
 * request is made when the view is created, or lazily once the view exists and the fragment is
 * visible, and lazy reloads stop after the first refresh succeeds.
 */
package com.brivitro.framework.lego.refesh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.brivitro.framework.lego.LegoFragment;
import com.brivitro.framework.lego.LegoViewModel;
import com.brivitro.framework.lego.R;

import java.util.List;

public abstract class RefreshLegoFragment<V extends ViewBinding, VM extends LegoViewModel> extends LegoFragment<V, VM>
        implements IRefreshLegoView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * True from onRefresh until the refresh result or failure arrives; showData reads it to choose
     * between replacing and appending.
     */
    private boolean isRefreshing;
    /**
     * Set on the first successful refresh and never cleared here, so lazyLoad does not refresh
     * again on later visibility changes.
     */
    private boolean isFirstSuccess;
    /**
     * Holds the last value given to setUserVisibleHint; it starts false, so lazyLoad waits for
     * that call.
     */
    private boolean isUserVisible = false;

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter quickAdapter;

    /**
     * 是否用在RefreshLegoActivity中
     */
    protected boolean isUsedInRefreshActivity;

    @Override
    public int getContentViewId() {
        return R.layout.lego_framework_layout_refresh;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.lego_framework_swipe_refresh_color1, R.color.lego_framework_swipe_refresh_color2, R.color.lego_framework_swipe_refresh_color3);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(createItemDecoration());
        this.quickAdapter = createAdapter();
        this.recyclerView.setAdapter(quickAdapter);
        this.quickAdapter.setOnLoadMoreListener(this, recyclerView);
        this.quickAdapter.setLoadMoreView(createLoadMoreView());
        this.quickAdapter.setEmptyView(createEmptyView());
        // The empty view stays hidden until a refresh returns an empty list, at which point
        // showRefreshData turns it on.
        this.quickAdapter.isUseEmpty(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inside RefreshLegoActivity the fragment is the whole page, so it refreshes at once.
        // Otherwise lazyLoad refreshes only if setUserVisibleHint has already reported the
        // fragment visible.
        if (enableLazyLoad() && !isUsedInRefreshActivity) {
            //懒加载
            lazyLoad();
        } else {
            //直接请求数据
            onRefresh();
        }
    }


    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Paging is off during a refresh so a footer request cannot run alongside it;
        // showRefreshData turns it back on for a non-empty list.
        quickAdapter.setEnableLoadMore(false);
        // Set before onPullDownRefresh runs; showData reads it to tell a refresh result from a
        // page.
        isRefreshing = true;
        onPullDownRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // The swipe stays disabled during a page request until showLoadMoreData, loadComplete or
        // loadMoreFail enables it again.
        swipeRefreshLayout.setEnabled(false);
        onLoadMore();
    }

    protected abstract void onPullDownRefresh();

    protected abstract void onLoadMore();

    protected abstract BaseQuickAdapter createAdapter();

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new CommonDecoration(getContext(), R.color.lego_framework_refresh_divider_line, true);
    }

    protected View createEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.lego_framework_layout_empty, null);
    }

    protected LoadMoreView createLoadMoreView() {
        return new LegoLoadMoreView();
    }

    @Override
    public void showData(List list, boolean hasMore) {
        // Example: onRefresh followed by showData with 20 items and hasMore true replaces the data
        // and clears the flag. A later page of 10 items with hasMore false is appended, and the
        // footer is marked as ended.
        dismiss();
        if (isRefreshing) {
            //本次是下拉刷新
            isRefreshing = false;
            showRefreshData(list, hasMore);
        } else {
            //本次是加载更多
            showLoadMoreData(list, hasMore);
        }
    }

    public int getListSize() {
        return this.quickAdapter.getItemCount();
    }

    private void showRefreshData(List list, boolean hasMore) {
        isFirstSuccess = true;
        swipeRefreshLayout.setRefreshing(false);
        // Replaces the whole list. A null or empty result also turns paging off and lets the
        // adapter show the empty view.
        quickAdapter.setNewData(list);
        if (list == null || list.isEmpty()) {
            //空列表
            quickAdapter.setEnableLoadMore(false);
            quickAdapter.isUseEmpty(true);
        } else {
            quickAdapter.setEnableLoadMore(true);
        }
        // loadComplete also enables the swipe again; with hasMore false it marks the footer as
        // ended instead of ready.
        loadComplete(hasMore);
    }

    private void showLoadMoreData(List list, boolean hasMore) {
        swipeRefreshLayout.setEnabled(true);
        // A null or empty page appends nothing but still completes paging, so the footer leaves
        // its loading state.
        if (list != null) {
            if (list.size() > 0) {
                quickAdapter.addData(list);
            }
        }
        loadComplete(hasMore);
    }

    /**
     * 列表加载完成
     */
    public void loadComplete(boolean hasMore) {
        // loadComplete is public and may run before initView assigns these fields; the null checks
        // make it do nothing in that case.
        if (quickAdapter != null) {
            if (!hasMore) {
                quickAdapter.loadMoreEnd();
            } else {
                quickAdapter.loadMoreComplete();
            }
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
    }


    @Override
    public void showEmptyView() {
        // Clearing with null leaves no data rows. The empty view is shown only if an earlier empty
        // refresh has enabled it through isUseEmpty.
        quickAdapter.setNewData(null);
    }

    @Override
    public void refreshFail() {
        // Clearing the flag means the next showData is treated as a page unless another refresh
        // starts first.
        isRefreshing = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (quickAdapter != null) {
            // The footer is marked failed; the refresh indicator is stopped above.
            quickAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadMoreFail() {
        // Unlike refreshFail, this does not check quickAdapter for null, so initView must have run
        // before this is called.
        quickAdapter.loadMoreFail();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        // This can be called before the view exists; lazyLoad then does nothing, and onViewCreated
        // tries again.
        lazyLoad();
    }

    /**
     * 懒加载
     * 1、viewCreated之后
     * 2、和用户见面了
     */
    private void lazyLoad() {
        // All four conditions must hold. A fragment shown again after a successful refresh does
        // not reload, while one whose first refresh failed reloads on each visibility change while
        // visible.
        if (isViewCreated() && isUserVisible && enableLazyLoad() && !isFirstSuccess) {
            onRefresh();
        }
    }

    /**
     * 是否启用懒加载
     */
    public boolean enableLazyLoad() {
        // Subclasses can return false to refresh as soon as the view is created instead of waiting
        // until the fragment is visible.
        return true;
    }

}
