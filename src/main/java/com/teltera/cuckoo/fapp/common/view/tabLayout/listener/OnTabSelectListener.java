/*
 * Receives CommonTabLayout tap results; positions are zero-based tab indices.
 */
package com.teltera.cuckoo.fapp.common.view.tabLayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
