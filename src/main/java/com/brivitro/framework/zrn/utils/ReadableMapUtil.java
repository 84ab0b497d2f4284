package com.brivitro.framework.zrn.utils;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import org.json.JSONObject;

/**
 * Reads values from the maps that JS passes to native modules.
 */
public class ReadableMapUtil {

    /** The map as a JSON object string; "{}" for null. */
    public static String toJson(ReadableMap map) {
        if (map == null) {
            return "{}";
        }
        return new JSONObject(map.toHashMap()).toString();
    }

    /** The number under key as an int, or def when it is missing or not a number. */
    public static int getInt(ReadableMap map, String key, int def) {
        if (map == null || !map.hasKey(key) || map.getType(key) != ReadableType.Number) {
            return def;
        }
        return map.getInt(key);
    }
}
