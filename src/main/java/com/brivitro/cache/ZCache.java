package com.brivitro.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值缓存 kept in the app's SharedPreferences file "zcache".
 */
public class ZCache {
    private static SharedPreferences preferences;

    public static void init(Application application) {
        preferences = application.getSharedPreferences("zcache", Context.MODE_PRIVATE);
    }

    /** @return null when the key has no value */
    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
