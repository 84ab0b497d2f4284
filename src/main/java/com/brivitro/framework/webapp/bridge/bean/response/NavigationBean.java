package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * setNavigationStatus request: true shows the title bar.
 */
public class NavigationBean {
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
