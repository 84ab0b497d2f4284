package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * setCloseStyle request: the close button's image resource.
 */
public class CloseStyleInfo {
    private int closeStyle;

    public int getCloseStyle() {
        return closeStyle;
    }

    public void setCloseStyle(int closeStyle) {
        this.closeStyle = closeStyle;
    }
}
