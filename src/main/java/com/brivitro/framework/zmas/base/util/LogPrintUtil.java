/*
 * Wraps android.util.Log so every line is dropped unless enable(true) has been called; the
 * one-argument forms use the Lego_ZMAS tag.
 */
package com.brivitro.framework.zmas.base.util;

import android.util.Log;

/**
 * Logcat output of the ZMAS SDK, on only when ZMASConfig asks for it.
 */
public class LogPrintUtil {
    private static final String TAG = "Lego_ZMAS";
    /**
     * volatile, so a switch made on one thread is seen by loggers on every other thread.
     */
    private static volatile boolean enableLog;

    public static boolean isEnableLog() {
        return enableLog;
    }

    public static void enable(boolean enable) {
        enableLog = enable;
    }

    public static void d(String tag, String msg) {
        if (enableLog) {
            // String.valueOf prints a null msg as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enableLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
