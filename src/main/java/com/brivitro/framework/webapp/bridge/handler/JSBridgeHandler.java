/*
 * Base class for the bridge handlers. Each subclass names its API through getName and answers a
 * web page call through a CallBackFunction with a JSON WebResponseBean. The host must call
 * setFragment first, because it fills in activity and the listeners that the helper methods use. D
 * is the request type the incoming JSON is parsed into, and R is the result type of the shared
 * webResponse. Handlers that start another activity keep requestCode and the callback so
 * onActivityResult can finish the call later, and the callJs methods push events to the page
 * through the fragment.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.brivitro.framework.PermissionManager;
import com.brivitro.framework.webapp.WebFragment;
import com.brivitro.framework.webapp.WebLog;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.listener.WebViewChangeListener;
import com.brivitro.framework.webapp.listener.WebViewExtendListener;

import java.lang.reflect.ParameterizedType;

/**
 * @Description JS交互职责执行
 */
public abstract class JSBridgeHandler<D, R> implements BridgeHandler {

    /** 相册请求码 */
    protected static final int REQUEST_ALBUM         = 11101;

    /** 相机请求码 */
    protected static final int REQUEST_CAMERA        = 11102;

    /**
     * intent之间传递参数，所以需要全局变量
     */
    protected       WebFragment                    fragment;
    /**
     * Filled from the fragment in setFragment and null until then, so every helper that uses it
     * needs setFragment first.
     */
    protected       Activity                       activity;
    protected       CallBackFunction               callBack;
    protected       WebViewChangeListener          webViewChangeListener;
    /**
     * Set by startActivityForResult or directly by subclasses such as MediaHandler, and read again
     * in onActivityResult to tell the camera result from the album result.
     */
    protected       int                            requestCode;
    /**
     * One response per handler instance, reused across calls, so fields from an earlier call
     * remain set.
     */
    protected final WebResponseBean<R>             webResponse = new WebResponseBean<>();
    /**
     * web视图能力扩展监听器
     */
    protected       WebViewExtendListener          webViewExtendListener;
    /**
     * 供灵度静态回调使用
     */
    protected static CallBackFunction               mMaxRecordEndfunction;

    /**
     * 根据范性获取泛型参数
     */
    @Override
    public void handler(String data, CallBackFunction function) {

        //获取真实参数类型
        Class clazz = (Class) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        //数据转换使用,gson不支持Object
        handler((D) new Gson().fromJson(data, clazz), function);
    }

    /**
     * Typed entry point reached from handler(String) after parsing. The type is the first type
     * argument of the direct superclass; for example, CloseStyleHandler yields CloseStyleInfo. Raw
     * subclasses such as DeviceHandler get a plain Class rather than a ParameterizedType, so they
     * override handler(String) instead. The default does nothing and sends no callback.
     */
    public void handler(D data, CallBackFunction function) {
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Empty hook. A subclass that launched an activity overrides it and answers the page through
     * the stored callBack.
     */
    public void onActivityResult(int resultCode, Intent data) {
    }

    public void setFragment(WebFragment fragment) {
        this.fragment                 = fragment;
        this.activity                 = fragment.getActivity();
        this.webViewChangeListener    = fragment.getWebViewChangeListener();
        this.webViewExtendListener    = fragment.getWebViewExtendListener();
    }
    
    public String getString(int resId) {
        return activity.getString(resId);
    }

    /**
     * Stores the code before launching so getRequestCode and onActivityResult see the same value;
     * the Bundle cast selects the three-argument Activity overload.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        this.requestCode = requestCode;
        activity.startActivityForResult(intent, requestCode, (Bundle) null);
    }

    public void setCallBack(CallBackFunction callBack) {
        this.callBack = callBack;
    }

    /**
     * 灵度吐司
     */
    public void toast(String text) {
        fragment.toast(text);
    }

    public void toast(int resId) {
        fragment.toast(resId);
    }

    /**
     * 申请权限
     */
    public void requestPermission(PermissionManager.PermissionsListener permissionsListener, String... permissions) {
        fragment.requestPermission(permissionsListener, permissions);
    }

    /**
     * 显示toast
     * @param text 文本
     * @param duration 显示持续时间(ms)
     * @param icon 图标资源, -1 为无图标
     */
    public void showToast(String text, int duration, int icon) {
        fragment.getViewHelper().showToast(text, duration, icon);
    }

    /**
     * 向H5发送2级事件
     *
     * @param subCommand 为对端的2级事件名
     * @param data       参数
     */
    public void callJsHandler(final String subCommand, Object data) {
        // Skipped silently when no fragment has been set.
        if (fragment != null) {
            fragment.callJsHandler(subCommand, data, null);
        }
    }

    /**
     * 向H5发送2级事件
     * 返回结果
     *
     * @param subCommand 为对端的2级事件名
     * @param object     参数
     */
    public <T> void callJsSuccess(final String subCommand, T object) {
        if (fragment != null) {
            // Wraps the object in a success WebResponseBean before sending, unlike callJsHandler,
            // which sends the data as given.
            fragment.callJsHandler(subCommand, WebResponseBean.createSuccess(object), null);
        }
    }

    /**
     * 向H5发送2级事件
     * 返回错误结果
     *
     * @param subCommand 为对端的2级事件名
     * @param errorCode  错误码
     * @param msg        错误信息
     */
    public <T> void callJsFail(final String subCommand, final String errorCode, String msg) {
        if (fragment != null) {
            WebLog.d("callJsFail >>>>> method:" + subCommand + " code:" + errorCode + " msg:" + msg);
            fragment.callJsHandler(subCommand, WebResponseBean.createFail(errorCode, msg), null);
        }
    }

    /**
     * 向H5发送2级事件
     * 返回错误结果
     *
     * @param subCommand 为对端的2级事件名
     * @param errorCode  错误码
     * @param msg        错误信息
     */
    public <T> void callJsFail(final String subCommand, final int errorCode, String msg) {
        // Turns the int into its decimal string, so 409 becomes "409", and reuses the string
        // overload.
        callJsFail(subCommand, errorCode + "", msg);
    }

    /**
     * Returns the bridge API name this handler serves, one of the WebApiName constants in the
     * handlers shown.
     */
    public abstract String getName();
}
