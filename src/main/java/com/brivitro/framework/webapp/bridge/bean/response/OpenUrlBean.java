/*
 * Holds the single url string that InvokeBrowserHandler opens in another app.
 */
package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * openURL request.
 */
public class OpenUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
