package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.CallBackFunction;

/**
 * onRecordEnd: the callback that gets the next recording ({file: Base64, duration}) when it ends.
 */
public class RecordEndHandler extends JSBridgeHandler<Object, Object> {

    @Override
    public void handler(Object data, CallBackFunction function) {
        mMaxRecordEndfunction = function;
    }

    @Override
    public String getName() {
        return WebApiName.ON_RECORD_END;
    }
}
