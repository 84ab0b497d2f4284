package com.brivitro.framework.webapp.listener;

/**
 * What the host screen shows of the page: progress, title, load result and history.
 */
public interface WebViewChangeListener {
    void onProgressChanged(int progress);

    void onPageTitleChanged(String title);

    void onPageStatusChanged(boolean loadSuccess);

    void onPageLoadError(int code, String description);

    void onPageListChanged(boolean canGoBack);
}
