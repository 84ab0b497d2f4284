/*
 * Static entry point for tracking records: every method fetches the CatManager singleton and
 * forwards its arguments unchanged, so all state and behaviour live in that manager. Shorter
 * overloads fill in null for the omitted leading target or type and for the trailing map before
 * delegating. Page visits are reported with enterPage and leavePage, and discrete records go
 * through event, custom and crash. Numeric samples go through cpu, fps and memory, and timings
 * through the two duration calls. Shared parameters are set for everything with setExtraParams, or
 * for one target with updateArgs, and removed with clearArgs.
 */
package com.brivitro.framework.zmas;

import com.brivitro.framework.zmas.cat.CatManager;

import java.util.Map;

public class ZMASCat {

    public static void enterPage(Object page) {
        CatManager.getInstance().enterPage(page);
    }

    public static void leavePage(Object target) {
        CatManager.getInstance().leavePage(target);
    }

    /**
     * Overloads without a target pass null as the first argument, so the record is not tied to any
     * page or object.
     */
    public static void event(String name) {
        CatManager.getInstance().addEvent(null, name, null);
    }

    public static void event(String name, Map<String, Object> args) {
        CatManager.getInstance().addEvent(null, name, args);
    }

    public static void event(Object target, String name) {
        CatManager.getInstance().addEvent(target, name, null);
    }

    public static void event(Object target, String name, Map<String, Object> params) {
        CatManager.getInstance().addEvent(target, name, params);
    }

    public static void custom(String name) {
        CatManager.getInstance().addCustomEvent(null, name, null);
    }

    public static void custom(String name, Map<String, Object> args) {
        CatManager.getInstance().addCustomEvent(null, name, args);
    }

    public static void custom(Object target, String name) {
        CatManager.getInstance().addCustomEvent(target, name, null);
    }

    public static void custom(Object target, String name, Map<String, Object> args) {
        CatManager.getInstance().addCustomEvent(target, name, args);
    }

    /**
     * The duration is passed on as given, with no unit conversion or range check at this layer.
     */
    public static void startDuration(String pageName, long duration) {
        CatManager.getInstance().startDuration(pageName, duration);
    }

    public static void usageDuration(String pageName, long duration) {
        CatManager.getInstance().usageDuration(pageName, duration);
    }

    /**
     * Unlike in event and custom, the leading String in the crash, cpu, fps and memory overloads
     * is a type that fills the first slot, not a target object; e.g. crash("net", "timeout", null)
     * forwards "net" as the type.
     */
    public static void crash(String name) {
        CatManager.getInstance().addCrashEvent(null, name, null);
    }

    public static void crash(String name, Map<String, Object> args) {
        CatManager.getInstance().addCrashEvent(null, name, args);
    }

    public static void crash(String type, String name, Map<String, Object> args) {
        CatManager.getInstance().addCrashEvent(type, name, args);
    }

    public static void cpu(float value) {
        CatManager.getInstance().addCpuEvent(null, value, null);
    }

    public static void cpu(float value, Map<String, Object> extra) {
        CatManager.getInstance().addCpuEvent(null, value, extra);
    }

    public static void cpu(String type, float value, Map<String, Object> extra) {
        CatManager.getInstance().addCpuEvent(type, value, extra);
    }

    public static void fps(float value) {
        CatManager.getInstance().addFpsEvent(null, value, null);
    }

    public static void fps(float value, Map<String, Object> extra) {
        CatManager.getInstance().addFpsEvent(null, value, extra);
    }

    public static void fps(String type, float value, Map<String, Object> extra) {
        CatManager.getInstance().addFpsEvent(type, value, extra);
    }

    public static void memory(float value) {
        CatManager.getInstance().addMemoryEvent(null, value, null);
    }

    public static void memory(float value, Map<String, Object> extra) {
        CatManager.getInstance().addMemoryEvent(null, value, extra);
    }

    public static void memory(String type, float value, Map<String, Object> extra) {
        CatManager.getInstance().addMemoryEvent(type, value, extra);
    }

    /**
     * This is separate from ZMASLog.setExtraParams, which feeds LoganManager rather than
     * CatManager.
     */
    public static void setExtraParams(Map<String, Object> params) {
        CatManager.getInstance().setExtraParams(params);
    }

    /**
     * This overload forwards null for both url and traceId, so CatManager decides how any values
     * already stored for that target are treated.
     */
    public static void updateArgs(Object target, Map<String, Object> args) {
        CatManager.getInstance().updateArgs(target, null, null, args);
    }

    public static void updateArgs(Object target, String url, String traceId, Map<String, Object> args) {
        CatManager.getInstance().updateArgs(target, url, traceId, args);
    }

    /**
     * Only the target is forwarded; what gets cleared is decided inside CatManager.
     */
    public static void clearArgs(Object target) {
        CatManager.getInstance().clearArgs(target);
    }

}
