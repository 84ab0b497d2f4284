package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * closeWindow: answers, then closes the page's screen.
 */
public class CloseWindowHandler extends JSBridgeHandler<Object, Object> {

    @Override
    public void handler(Object data, CallBackFunction function) {
        // The answer goes out first, before finish() starts closing the activity that hosts the
        // page.
        function.onCallBack(new WebResponseBean<>().onSuccess());
        // Runs after the callback, so the close never happens before the page has been answered.
        activity.finish();
    }

    @Override
    public String getName() {
        return WebApiName.CLOSE_WINDOW_API;
    }
}
