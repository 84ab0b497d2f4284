package com.brivitro.framework.zmas.scan;

/**
 * Answer of ZMASScan.scan. onFail codes: 0 cancelled, 1 nothing recognised, 2 no scanner.
 */
public interface ScanListener {
    void onResult(String result, int format, int width);

    void onFail(int errorCode);
}
