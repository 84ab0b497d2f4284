package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * saveImage request: an image URL, or Base64 image data (with or without a data: prefix).
 */
public class SaveImageInfo {
    private String url;
    private String base64;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
