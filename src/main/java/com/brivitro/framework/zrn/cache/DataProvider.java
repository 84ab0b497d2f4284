package com.brivitro.framework.zrn.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivitro.framework.tools.Util;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

/**
 * The last version result of each app and when it was fetched, kept in shared preferences.
 */
class DataProvider {
    private static final DataProvider instance = new DataProvider();
    private static final String PREFS = "lego_zrn_bundle_cache";
    private static final String SYNC_TIME = "sync_time_";

    static DataProvider getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return Util.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Never null: an app with nothing saved gets an empty result carrying its appKey. */
    RnVersionResult getCache(String appKey) {
        RnVersionResult result = RnVersionResult.fromJson(prefs().getString(appKey, ""));
        if (result == null) {
            result = new RnVersionResult();
            result.appKey = appKey;
        }
        return result;
    }

    void saveCache(String appKey, RnVersionResult result) {
        prefs().edit().putString(appKey, result.toJson()).apply();
    }

    void saveSyncTime(String appKey, long time) {
        prefs().edit().putLong(SYNC_TIME + appKey, time).apply();
    }

    long getSyncTime(String appKey) {
        return prefs().getLong(SYNC_TIME + appKey, 0);
    }
}
