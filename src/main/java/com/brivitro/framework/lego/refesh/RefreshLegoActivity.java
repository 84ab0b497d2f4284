/*
 * Hosts a RefreshLegoFragment created by the subclass inside a fixed layout with a toolbar and a
 * frame, so subclasses supply only the fragment.
 */
package com.brivitro.framework.lego.refesh;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.brivitro.framework.lego.LegoActivity;
import com.brivitro.framework.lego.LegoViewModel;
import com.brivitro.framework.lego.R;

/**
 * 带下拉刷新、加载更多的Activity
 * 注意：当前Activity布局不用设置
 */
public abstract class RefreshLegoActivity<V extends ViewBinding, VM extends LegoViewModel> extends LegoActivity<V, VM> {
    protected RefreshLegoFragment fragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        this.fragment = createFragment();
        // This is set before showFragment, so the fragment's onViewCreated skips lazy loading and
        // requests data at once.
        fragment.isUsedInRefreshActivity = true;
        showFragment(R.id.frameLayout, fragment);
    }

    @Override
    public int getContentViewId() {
        return R.layout.lego_framework_activity_refresh;
    }

    public abstract RefreshLegoFragment createFragment();
}
