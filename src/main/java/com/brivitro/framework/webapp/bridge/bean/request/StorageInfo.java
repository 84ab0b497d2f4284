package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * Storage requests: the key and, for setStorage, the value.
 */
public class StorageInfo {
    private String key;
    private String data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
