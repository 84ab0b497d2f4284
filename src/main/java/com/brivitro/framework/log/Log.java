/*
 * Static facade that sends analytics events and page timings to MobclickAgent and copies events
 * and debug messages into LogManager's local log files. init must run first, because it stores the
 * application context that onEvent hands to the agent and the debug flag that gates d, e and i.
 * Events are recorded whatever the flag says. The d, e and i messages go to logcat and LogManager
 * only in debug mode.
 */
package com.brivitro.framework.log;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 日志类
 */
public class Log {
    public static final String EVENT_TRIM_MEMORY_LEVEL = "trim_memory_level";
    /**
     * Format pattern whose %d is meant to be filled with a trim-memory level through
     * String.format; brand and model are read from Build once, when the class loads.
     */
    public static final String EVENT_TRIM_MEMORY_LEVEL_LABEL = android.os.Build.BRAND + "_" + android.os.Build.MODEL + "_level%d";
    private static final String TAG = "LEGO-LOG";
    /**
     * Holds the application context, not the caller's context, so a stored Activity is not kept
     * alive by this static field.
     */
    private static Context context;
    private static boolean isInDebugMode;
    public static final String EVENT_LOW_MEMORY_DEVICE = "low_memory_device" + ":" + Build.BRAND + "-" + Build.MODEL;
    private static String userId = "";

    /**
     * 初始化
     *
     * @param context       上下文
     * @param isInDebugMode 调试模式
     */
    public static void init(Context context, boolean isInDebugMode) {
        Log.context = context.getApplicationContext();
        Log.isInDebugMode = isInDebugMode;
        MobclickAgent.setDebugMode(isInDebugMode);
        // The agent collects uncaught exceptions only outside debug mode, so debug builds crash as
        // they normally would.
        MobclickAgent.setCatchUncaughtExceptions(!isInDebugMode);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public static void setUser(String name) {
        // This value is not given to LogManager; it only becomes the value sent by
        // onEvent(String).
        userId = name;
    }

    /**
     * 统计事件发生次数
     *
     * @param eventId 事件ID
     */
    public static void onEvent(String eventId) {
        // The event is sent with the stored user as its value; before setUser runs, that value is
        // the empty string.
        onEvent(eventId, userId);
    }

    /**
     * 统计事件发生次数.
     *
     * @param eventId  事件ID
     * @param attrsMap 事件的属性和取值，不能为null
     */
    public static void onEvent(String eventId, Map<String, String> attrsMap) {
        // The same map goes to the agent and to LogManager, so both record identical attributes
        // for the event.
        MobclickAgent.onEvent(context, eventId, attrsMap);
        LogManager.getInstance().log(eventId, attrsMap);
    }

    /**
     * 统计事件发生次数.
     *
     * @param eventId 事件ID
     * @param value   事件的属性和取值，不能为null
     */
    public static void onEvent(String eventId, String value) {
        // The event id is also used as the logcat tag, so events can be filtered in logcat by
        // their id.
        android.util.Log.d(eventId, value);
        MobclickAgent.onEvent(context, eventId, value);
        LogManager.getInstance().log(eventId, value);
    }

    /**
     * Resume Activity
     *
     * @param activity Activity
     */
    public static void onResume(Activity activity) {
        if (activity != null) {
            // The page name is the class's simple name, so onPause builds the same name and
            // onPageStart/onPageEnd pair up per Activity class.
            MobclickAgent.onPageStart(activity.getClass().getSimpleName());
            MobclickAgent.onResume(activity);
        }
    }

    /**
     * Pause Activity
     *
     * @param activity Activity
     */
    public static void onPause(Activity activity) {
        if (activity != null) {
            MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
            MobclickAgent.onPause(activity);
        }
    }

    /**
     * Resume Fragment
     * 只统计Fragment路径
     *
     * @param fragment Fragment
     */
    public static void onResume(Fragment fragment) {
        // Fragments get page-path tracking only; MobclickAgent.onResume/onPause stay tied to the
        // hosting Activity.
        if (fragment != null) {
            MobclickAgent.onPageStart(fragment.getClass().getSimpleName());
        }
    }

    /**
     * Pause Fragment
     * 只统计Fragment路径
     *
     * @param fragment Fragment
     */
    public static void onPause(Fragment fragment) {
        if (fragment != null) {
            MobclickAgent.onPageEnd(fragment.getClass().getSimpleName());
        }
    }

    /**
     * 输出Debug调试信息
     *
     * @param tag 标签
     * @param msg 信息
     */
    public static void d(String tag, String msg) {
        // Only d drops null or empty messages; e and i pass them straight through.
        if (isInDebugMode && !TextUtils.isEmpty(msg)) {
            android.util.Log.d(tag, msg);
            LogManager.getInstance().log(tag, msg);
        }
    }

    /**
     * 输出Error调试信息
     *
     * @param tag 标签
     * @param msg 信息
     */
    public static void e(String tag, String msg) {
        if (isInDebugMode) {
            android.util.Log.e(tag, msg);
            LogManager.getInstance().log(tag, msg);
        }
    }

    /**
     * 输出Info调试信息
     *
     * @param tag 标签
     * @param msg 信息
     */
    public static void i(String tag, String msg) {
        if (isInDebugMode) {
            android.util.Log.i(tag, msg);
            LogManager.getInstance().log(tag, msg);
        }
    }

    /**
     * 输出Debug调试信息
     *
     * @param msg 信息
     */
    public static void d(String msg) {
        // The one-argument forms use the fixed tag "LEGO-LOG".
        d(Log.TAG, msg);
    }

    /**
     * 输出Error调试信息
     *
     * @param msg 信息
     */
    public static void e(String msg) {
        e(Log.TAG, msg);
    }

    /**
     * 输出Info调试信息
     *
     * @param msg 信息
     */
    public static void i(String msg) {
        i(Log.TAG, msg);
    }

}
