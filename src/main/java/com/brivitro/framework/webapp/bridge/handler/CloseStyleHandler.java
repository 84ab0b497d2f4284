/*
 * Handles the setCloseStyle call. Its type argument makes the base class parse the JSON into
 * CloseStyleInfo, the close style is applied only when the host activity is a WebActivity, and
 * success is reported either way.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.WebActivity;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.request.CloseStyleInfo;

/**
 * @Description 沉浸式关闭按钮样式
 */
public class CloseStyleHandler extends JSBridgeHandler<CloseStyleInfo, Object> {

    @Override
    public void handler(CloseStyleInfo info, CallBackFunction function) {
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).setCloseStyle(info.getCloseStyle());
        }
        //无需返回数据
        webResponse.onSuccess();
        function.onCallBack(webResponse.toString());
    }

    @Override
    public String getName() {
        return WebApiName.FULL_SCREEN_CLOSE_STYLE;
    }
}
