package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * canUsePermission answer: whether all were granted.
 */
public class PermissionBean {
    private boolean granted;

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }
}
