package com.teltera.cuckoo.fapp.common.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that never scrolls itself, so a list it sits in does the scrolling.
 */
public class GridLayoutUnScrollManager extends GridLayoutManager {
    public GridLayoutUnScrollManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
