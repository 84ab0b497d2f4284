package com.brivitro.framework.webapp;

import android.util.Log;

/**
 * Logger of the web container; silent unless {@link #debug} is set (WebProvider.enableLog).
 */
public class WebLog {
    private static final String TAG = "WebApp";
    public static boolean debug;

    public static void d(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (debug) Log.e(TAG, msg);
    }
}
