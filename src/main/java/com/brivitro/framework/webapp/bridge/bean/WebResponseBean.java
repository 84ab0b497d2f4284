/*
 * Envelope that bridge handlers fill and serialize with Gson into the JSON string passed to a web
 * page callback. Each success or fail method copies H5_VERSION_CODE into versionCode and sets
 * status; success forms also set res, and fail forms build the error bean. The on-prefixed methods
 * serialize at once with a default Gson, which escapes HTML characters, while toString builds a
 * Gson with HTML escaping turned off. One instance can be reused, as JSBridgeHandler does, so
 * fields set by one call stay set for the next.
 */
package com.brivitro.framework.webapp.bridge.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * @Description jsbridge统一数据返回
 */
public class WebResponseBean<T> {

    /**
     * Static and not final; every success and fail method copies its current value into
     * versionCode.
     */
    private static int H5_VERSION_CODE = 1;

    private int versionCode;

    private boolean status;

    private T res;

    private WebResponseErrorBean error;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setRes(T res) {
        this.res = res;
    }

    public void setError(WebResponseErrorBean error) {
        this.error = error;
    }

    @Deprecated
    public WebResponseBean success() {
        this.versionCode = H5_VERSION_CODE;
        this.status      = true;
        return this;
    }

    /**
     * 回调成功
     * 不带参数
     */
    public String onSuccess() {
        this.versionCode = H5_VERSION_CODE;
        this.status      = true;
        return new Gson().toJson(this);
    }

    public WebResponseBean success(T data) {
        this.versionCode = H5_VERSION_CODE;
        this.status      = true;
        this.res         = data;
        return this;
    }

    /**
     * 调用此接口支持传递响应参数
     */
    @Deprecated
    public String onSuccess(T data) {
        this.versionCode = H5_VERSION_CODE;
        this.status      = true;
        this.res         = data;
        return new Gson().toJson(this);
    }


    public static <F> WebResponseBean<F> createSuccess(F data) {
        WebResponseBean<F> bean = new WebResponseBean<>();
        bean.onSuccess(data);
        return bean;
    }

    public static WebResponseBean createFail(String code, String msg) {
        WebResponseBean bean = new WebResponseBean<>();
        bean.onFail(code, msg);
        return bean;
    }

    @Deprecated
    public WebResponseBean fail(String code, String msg) {
        this.versionCode = H5_VERSION_CODE;
        this.status      = false;
        this.error       = new WebResponseErrorBean(code, msg);
        return this;
    }

    /**
     * 调用此接口支持传递失败参数
     */
    public String onFail(String code, String msg) {
        this.versionCode = H5_VERSION_CODE;
        this.status      = false;
        this.error       = new WebResponseErrorBean(code, msg);
        return new Gson().toJson(this);
    }

    /**
     * Tests only error, and onSuccess never clears it, so a bean that failed once still reports a
     * failure after a later success call.
     */
    public boolean hasFail() {
        return this.error != null;
    }


    @Override
    public String toString() {
        GsonBuilder builder = new GsonBuilder();
        //禁止HTML转义
        builder.disableHtmlEscaping();
        return builder.create().toJson(this);
    }
}
