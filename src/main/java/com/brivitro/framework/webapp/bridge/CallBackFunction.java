package com.brivitro.framework.webapp.bridge;

/**
 * Answer to one bridge call: the JSON text handed back to the other side's callback.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
