package com.brivitro.framework.zrn;

import android.util.Log;

/**
 * Log of the React Native container, written only while {@link #debug} is on
 * (LegoReactManager.enableLog).
 */
public class LRNLog {
    private static final String TAG = "LegoZRN";
    public static boolean debug = false;

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
