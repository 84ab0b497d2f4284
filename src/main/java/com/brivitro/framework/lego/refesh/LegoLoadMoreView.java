package com.brivitro.framework.lego.refesh;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.brivitro.framework.lego.R;

/**
 * The list footer of RefreshLegoFragment: loading, failed (tap to retry) and end views.
 */
public class LegoLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.lego_framework_layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
