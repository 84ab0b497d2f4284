/*
 * Handles openURL by passing the parsed URL to WebProvider.startWeb with an empty second argument,
 * then reports success as soon as startWeb returns, without waiting for the page.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.WebProvider;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.response.OpenUrlBean;

/**
 * @Description 打开Envelope页面
 */
public class OpenUrlHandler extends JSBridgeHandler<OpenUrlBean, Object> {
    @Override
    public void handler(OpenUrlBean data, CallBackFunction function) {
        //开启web服务
        WebProvider.getInstance().startWeb(activity, "", data.getUrl());
        function.onCallBack(webResponse.onSuccess());
    }

    @Override
    public String getName() {
        return WebApiName.OPEN_URL_API;
    }
}
