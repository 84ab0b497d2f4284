/*
 * Answers "startScanCode" by setting the static flag WebScanActivity.SCAN_START to true, the
 * counterpart of pauseScanCode; the input is ignored and success is always returned.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.scan.WebScanActivity;

/**
 * 扫码JSApi方法
 */
public class ScanCodeStartHandler extends JSBridgeHandler<Object, Object> {
    @Override
    public void handler(Object o, CallBackFunction function) {
        WebScanActivity.SCAN_START = true;
        function.onCallBack(webResponse.onSuccess());
    }

    @Override
    public String getName() {
        return "startScanCode";
    }
}
