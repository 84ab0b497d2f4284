/*
 * Reads and writes strings in the private upgrade preferences file of the context UpgradeManager
 * holds, so init() must run first. Missing keys read as empty strings, and writes are applied
 * asynchronously.
 */
package com.brivitro.framework.upgrade.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivitro.framework.upgrade.UpgradeManager;

public class SpUtil {
    private static SharedPreferences sp() {
        return UpgradeManager.getInstance().getContext().getSharedPreferences("upgrade", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void delete(String key) {
        sp().edit().remove(key).apply();
    }
}
