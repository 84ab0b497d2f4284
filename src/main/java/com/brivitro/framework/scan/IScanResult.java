package com.brivitro.framework.scan;

import com.google.zxing.Result;

/**
 * Gets each code that the scan screen reads.
 */
public interface IScanResult {
    void onScanResult(Result result);
}
