/*
 * Passes JS log lines to ZMASLog, with one React method per level (d, i, w, e) and the tag and
 * message unchanged.
 */
package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.zmas.ZMASLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * NativeModules.ZRNLog: JS logs to the ZMAS log (ZMASLog), by level.
 */
public class ZRNLog extends LegoRNJavaModule {

    public ZRNLog(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZRNLog";
    }

    /**
     * Each level is a separate React method, so JS chooses the level by name; ZRNLog adds no
     * filtering of its own.
     */
    @ReactMethod
    public void d(String tag, String msg) {
        ZMASLog.d(tag, msg);
    }

    @ReactMethod
    public void i(String tag, String msg) {
        ZMASLog.i(tag, msg);
    }

    @ReactMethod
    public void w(String tag, String msg) {
        ZMASLog.w(tag, msg);
    }

    @ReactMethod
    public void e(String tag, String msg) {
        ZMASLog.e(tag, msg);
    }
}
