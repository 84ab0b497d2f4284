/*
 * Holds the setLeft request's values as plain fields with getters and setters and no logic of its
 * own.
 */
package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * setLeft request: left item text, size, colour, icon URL, and the page event a click sends.
 */
public class SetLeftInfo {
    private String leftText;
    /**
     * An int, so a request without a size leaves it at 0.
     */
    private int textSize;
    private String textColor;
    private String url;
    /**
     * Name of the page event a click on the left item sends. It is kept exactly as given.
     */
    private String event;

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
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

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
