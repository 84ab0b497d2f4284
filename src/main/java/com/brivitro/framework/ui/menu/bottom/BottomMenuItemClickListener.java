package com.brivitro.framework.ui.menu.bottom;

import com.brivitro.framework.ui.menu.bottom.data.BottomData;

/**
 * A bottom menu item was tapped.
 */
public interface BottomMenuItemClickListener {
    void onItemClick(BottomData data);
}
