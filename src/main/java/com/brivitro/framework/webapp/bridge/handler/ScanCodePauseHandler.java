/*
 * Answers "pauseScanCode" by clearing the static flag WebScanActivity.SCAN_START, which
 * startScanCode sets; the input is ignored and success is always returned.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.scan.WebScanActivity;

/**
 * 扫码JSApi方法
 */
public class ScanCodePauseHandler extends JSBridgeHandler<Object, Object> {
    @Override
    public void handler(Object o, CallBackFunction function) {
        WebScanActivity.SCAN_START = false;
        function.onCallBack(webResponse.onSuccess());
    }

    @Override
    public String getName() {
        return "pauseScanCode";
    }
}
