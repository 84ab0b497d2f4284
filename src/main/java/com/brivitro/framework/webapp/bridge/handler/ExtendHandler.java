/*
 * Passes an extend call to the host's listener, or answers a failure naming this API when no
 * listener is set.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.google.gson.Gson;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * extend: the host's own functions (WebFragment's WebViewExtendListener) get the call; 1001 without one.
 */
public class ExtendHandler extends JSBridgeHandler<Object, Object> {

    @Override
    public void handler(Object data, CallBackFunction function) {
        // Without a listener the page gets the not-found-API failure at once and nothing else
        // runs.
        if (webViewExtendListener == null) {
            function.onCallBack(new WebResponseBean<>().onFail(WebApiErrorCode.UNFOUND_API, getName()));
            return;
        }
        // Re-serialises the parsed data to JSON with Gson and hands the callback over, so the
        // listener answers the page itself.
        webViewExtendListener.onExtend(data == null ? null : new Gson().toJson(data), function);
    }

    @Override
    public String getName() {
        return "extend";
    }
}
