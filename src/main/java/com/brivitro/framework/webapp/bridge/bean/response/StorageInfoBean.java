/*
 * Holds the list of keys that GetStorageInfoHandler reads from the page's storage and sends back.
 */
package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * getStorageInfo answer: the page's keys.
 */
public class StorageInfoBean {
    private java.util.List<String> keys;

    public java.util.List<String> getKeys() {
        return keys;
    }

    public void setKeys(java.util.List<String> keys) {
        this.keys = keys;
    }
}
