/*
 * Holds one int theme value. An omitted value leaves it 0, the light style.
 */
package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * setStatusBarStyle request: 0 light, 1 dark.
 */
public class StatusBarInfo {
    private int theme;

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
