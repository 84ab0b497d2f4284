/*
 * Posts work to the main thread's queue, after a delay, through one shared Handler.
 */
package com.brivitro.framework.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行.
 */
public class UiThreadUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
