/*
 * Holds one string value that GetStorageHandler reads from storage and returns.
 */
package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * getStorage answer: the value.
 */
public class StorageBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
