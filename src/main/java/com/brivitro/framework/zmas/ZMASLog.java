/*
 * Logging facade that mirrors each message to Android logcat when LogPrintUtil.isEnableLog()
 * allows it, and always records it through the five-argument log method. That method writes the
 * message to LoganManager and then hands the same values to LogObserverManager, so stored logs and
 * observers see the same level, type and class name. The tag-based v, d, i, w and e calls use type
 * "Default" and map to levels 0, 0, 0, 1 and 2. The info, warn and error calls take an explicit
 * type and go through the four-argument log with the fixed tag. upload, getAllFilesInfo, release
 * and setExtraParams forward straight to LoganManager.
 */
package com.brivitro.framework.zmas;

import android.text.TextUtils;
import android.util.Log;

import com.brivitro.framework.zmas.base.util.LogPrintUtil;
import com.brivitro.framework.zmas.log.LogLevel;
import com.brivitro.framework.zmas.log.LogType;
import com.brivitro.framework.zmas.log.LoganManager;
import com.brivitro.framework.zmas.log.observer.LogObserverManager;

import java.util.Map;

public class ZMASLog {
    private static final String TAG = "lego-log";

    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }

    public static void v(String tag, String msg, String className) {
        if (LogPrintUtil.isEnableLog()) {
            // The "className => msg" prefix goes only to logcat; the stored record gets the bare
            // msg with className as a separate field. For example, e("Net", "timeout", "Api")
            // prints "Api => timeout" and writes "timeout" at level 2.
            Log.v(tag, TextUtils.isEmpty(className) ? msg : className + " => " + msg);
        }
        // Verbose, debug and info all collapse to level 0 here, so the difference between them
        // exists only in logcat.
        log(tag, msg, className, "Default", 0);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, String className) {
        if (LogPrintUtil.isEnableLog()) {
            Log.d(tag, TextUtils.isEmpty(className) ? msg : className + " => " + msg);
        }
        log(tag, msg, className, "Default", 0);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void i(String tag, String msg, String className) {
        if (LogPrintUtil.isEnableLog()) {
            Log.i(tag, TextUtils.isEmpty(className) ? msg : className + " => " + msg);
        }
        log(tag, msg, className, "Default", 0);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, String className) {
        if (LogPrintUtil.isEnableLog()) {
            Log.w(tag, TextUtils.isEmpty(className) ? msg : className + " => " + msg);
        }
        log(tag, msg, className, "Default", 1);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, String className) {
        if (LogPrintUtil.isEnableLog()) {
            Log.e(tag, TextUtils.isEmpty(className) ? msg : className + " => " + msg);
        }
        log(tag, msg, className, "Default", 2);
    }

    public static void info(String msg) {
        info(msg, null, "Default");
    }

    public static void info(String msg, String className, @LogType String type) {
        log(msg, className, type, 0);
    }

    public static void warn(String msg) {
        warn(msg, null, "Default");
    }

    public static void warn(String msg, String className, @LogType String type) {
        log(msg, className, type, 1);
    }

    public static void error(String msg) {
        error(msg, null, "Default");
    }

    public static void error(String msg, String className, @LogType String type) {
        log(msg, className, type, 2);
    }

    public static void log(String msg, String className, @LogType String type, @LogLevel int level) {
        if (LogPrintUtil.isEnableLog()) {
            // This always prints with Log.v under TAG, whatever the level, so warn and error
            // messages show as verbose in logcat and without the class-name prefix.
            Log.v(TAG, msg);
        }
        log(TAG, msg, className, type, level);
    }

    public static void log(String tag, String msg, String className, @LogType String type, @LogLevel int level) {
        // The write to LoganManager comes before observers are notified, so if write throws,
        // observers never see the entry.
        LoganManager.getInstance().write(msg, type, className, level);
        LogObserverManager.getInstance().addLog(tag, msg, className, type, level);
    }

    public static void upload() {
        LoganManager.getInstance().upload();
    }

    public static Map<String, Long> getAllFilesInfo() {
        return LoganManager.getInstance().getAllFilesInfo();
    }


    public static void release() {
        LoganManager.getInstance().release();
    }

    /**
     * 设置外部参数
     */
    public static void setExtraParams(Map<String, Object> params) {
        LoganManager.getInstance().setExtraParams(params);
    }

}
