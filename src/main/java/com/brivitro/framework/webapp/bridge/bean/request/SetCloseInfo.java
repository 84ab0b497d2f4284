/*
 * Holds the setClose request's values as plain fields, read and written only through these getters
 * and setters.
 */
package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * setClose request: close item text, size, colour, icon URL ("default" = bundled icon).
 */
public class SetCloseInfo {
    private String text;
    /**
     * Stays 0 when the request leaves the size out, since an int field has no unset value.
     */
    private int textSize;
    private String textColor;
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
