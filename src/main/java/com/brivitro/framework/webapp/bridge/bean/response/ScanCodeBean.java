/*
 * Holds one scanned code result so Gson can serialize it as the result field.
 */
package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * @Description ScanCodeBean
 */
public class ScanCodeBean {
    /**
     * 扫描信息
     */
    private String result;

    public ScanCodeBean(String result) {
        this.result = result;
    }
}
