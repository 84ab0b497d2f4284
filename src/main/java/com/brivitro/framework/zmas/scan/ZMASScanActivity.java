/*
 * Starts the scanner by class name. When the scanner answers, or cannot be started, it reports
 * through the listener that ZMASScan.takeListener returns, if there is one, and then finishes.
 */
package com.brivitro.framework.zmas.scan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivitro.framework.zmas.ZMASScan;

/**
 * Window-less step of ZMASScan.scan: opens the framework's QR scanner
 * (com.brivitro.framework.scan.ScanActivity, which answers with extra "SCAN_RESULT") and hands its
 * answer to the waiting listener.
 */
public class ZMASScanActivity extends Activity {
    private static final int REQUEST_SCAN = 4097;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity does not start the scanner again; the pending result still arrives
        // through onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent().setClassName(this, "com.brivitro.framework.scan.ScanActivity"), REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            // If no scanner can be started, the listener gets code 2.
            finishWith(null, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = data == null ? null : data.getStringExtra("SCAN_RESULT");
        // When there is no result, an OK result code maps to 1 (nothing recognised) and any other
        // code to 0 (cancelled); requestCode is not checked.
        finishWith(result, resultCode == RESULT_OK ? 1 : 0);
    }

    private void finishWith(String result, int errorCode) {
        ScanListener listener = ZMASScan.takeListener();
        if (listener != null) {
            // Any non-empty result counts as success whatever errorCode was passed; format and
            // width are reported as 0.
            if (TextUtils.isEmpty(result)) {
                listener.onFail(errorCode);
            } else {
                listener.onResult(result, 0, 0);
            }
        }
        finish();
    }
}
