/*
 * Answers "scanCode": after CAMERA permission it opens ScanActivity for a result, and
 * onActivityResult turns the returned text into a ScanCodeBean. The callback is saved first
 * because the reply comes from onActivityResult, not from handler.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.Manifest;
import android.content.Intent;

import com.brivitro.framework.scan.ScanActivity;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.response.ScanCodeBean;

/**
 * 扫码JSApi方法
 */
public class ScanCodeHandler extends JSBridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        // Stored before the permission request so that onActivityResult can reach it through
        // callBack.
        setCallBack(function);
        requestPermission(granted -> {
            if (granted) {
                Intent intent = new Intent(activity, ScanActivity.class);
                // The scan text comes back through onActivityResult below, not through this
                // lambda.
                startActivityForResult(intent, 4097);
            } else {
                // On refusal the reply goes straight through function and no scan screen opens.
                WebResponseBean webResponseBean = new WebResponseBean();
                webResponseBean.fail(WebApiErrorCode.PERMISSION, getString(R.string.no_permission));
                function.onCallBack(webResponseBean.toString());
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        super.onActivityResult(resultCode, data);
        WebResponseBean webResponseBean = new WebResponseBean();
        // Only ScanActivity.RESULT_SCAN with an Intent counts as a scan. Anything else, including a
        // null Intent, is reported as cancel 1008.
        if (resultCode == ScanActivity.RESULT_SCAN && data != null) {
            // If SCAN_RESULT is absent, getStringExtra gives null, and a ScanCodeBean with null
            // text is still reported as success.
            String result = data.getStringExtra("SCAN_RESULT");
            callBack.onCallBack(webResponseBean.success(new ScanCodeBean(result)).toString());
        } else {
            callBack.onCallBack(webResponseBean.fail(WebApiErrorCode.CANAEL_OPT, getString(R.string.opt_cancel)).toString());
        }
    }

    @Override
    public String getName() {
        return "scanCode";
    }
}
