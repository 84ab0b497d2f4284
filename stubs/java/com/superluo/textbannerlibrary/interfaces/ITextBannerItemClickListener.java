/*
 * Stand-in for TextBannerView (com.superluo.textbannerlibrary, not served): the click callback of
 * one line of the ticker.
 */
package com.superluo.textbannerlibrary.interfaces;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
