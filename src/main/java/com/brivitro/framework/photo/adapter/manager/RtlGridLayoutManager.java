/*
 * Turns a reversed grid into a fully mirrored one. With reverse set, the RTL flag is flipped, so
 * columns also fill from the opposite side; in an RTL locale a reversed grid runs left to right
 * again.
 */
package com.brivitro.framework.photo.adapter.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局。reverse 为 true 时整体倒转：第一个条目在右下角，依次向左、向上排列。
 */
public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverse) {
        super(context, spanCount, orientation, reverse);
    }

    @Override
    protected boolean isLayoutRTL() {
        return getReverseLayout() != super.isLayoutRTL();
    }
}
