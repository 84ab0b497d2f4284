package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * openWindow request: the cached H5 app and the path inside it.
 */
public class OpenWindowInfo {
    private String appKey;
    private String path;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
