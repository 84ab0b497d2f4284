package com.brivitro.framework.webapp.bridge.bean.callhandler;

/**
 * The page's answer to a forwarded scan: {"continueScan":true} asks for the next result.
 */
public class DesignScanCodeBean {
    private boolean continueScan;

    public boolean continueScan() {
        return continueScan;
    }
}
