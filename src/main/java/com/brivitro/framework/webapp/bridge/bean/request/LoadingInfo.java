package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * showLoading request: the text of the waiting dialog (empty = the default text).
 */
public class LoadingInfo {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
