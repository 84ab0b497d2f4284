/*
 * Holds the single title string that SetTitleHandler passes to the toolbar.
 */
package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * setTitle request.
 */
public class TitleInfo {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
