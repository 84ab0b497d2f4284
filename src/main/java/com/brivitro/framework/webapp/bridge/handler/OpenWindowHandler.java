/*
 * Handles openWindow. It parses OpenWindowInfo, asks H5CacheManager to check the version for its
 * app key, and on success opens the path from the local host and reports success. On failure it
 * only shows a toast, so the page callback is never called.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.google.gson.Gson;
import com.brivitro.framework.webapp.WebProvider;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.request.OpenWindowInfo;
import com.brivitro.framework.webapp.h5cache.H5CacheManager;

/**
 * @Description 打开Envelope页面
 */
public class OpenWindowHandler extends JSBridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        final OpenWindowInfo openWindow = new Gson().fromJson(data, OpenWindowInfo.class);
        final String webPath = openWindow.getPath();
        //版本检查,检查本地资源是否存在
        H5CacheManager.getInstance().checkVersion(openWindow.getAppKey(), new H5CacheManager.CheckVersionListener() {
            @Override
            public void onSuccess() {
                OpenWindowHandler.this.openWindow(openWindow.getAppKey(), webPath);
                function.onCallBack(OpenWindowHandler.this.webResponse.onSuccess());
            }

            @Override
            public void onFail(String msg) {
                OpenWindowHandler.this.toast("WebFragment   "+msg);
            }
        });
    }

    public void openWindow(String appKey, String path) {
        //开启web服务
        WebProvider provider = WebProvider.getInstance();
        provider.startWeb(activity, "", "http://127.0.0.1/" + appKey + "/" + path);
    }

    @Override
    public String getName() {
        return WebApiName.OPEN_WINDOW_API;
    }
}
