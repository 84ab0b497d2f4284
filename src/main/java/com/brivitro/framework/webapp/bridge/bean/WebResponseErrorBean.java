package com.brivitro.framework.webapp.bridge.bean;

/**
 * The error of a failed bridge answer: a WebApiErrorCode and its message.
 */
public class WebResponseErrorBean {
    private String code;
    private String msg;

    public WebResponseErrorBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
