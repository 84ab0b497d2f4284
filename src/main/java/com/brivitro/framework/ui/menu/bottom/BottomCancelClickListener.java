package com.brivitro.framework.ui.menu.bottom;

/**
 * The bottom menu's cancel item was tapped.
 */
public interface BottomCancelClickListener {
    void onCancelClick();
}
