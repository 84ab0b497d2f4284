/*
 * Converts a Track's data map to JSON text for Room and back, keeping null as null.
 */
package com.brivitro.framework.zmas.cat.db.entity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Stores a Track's data map as JSON text.
 */
public class MapConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static String fromMap(Map<String, Object> map) {
        return map == null ? null : gson.toJson(map);
    }

    @TypeConverter
    public static Map<String, Object> toMap(String json) {
        // Gson reads JSON numbers back into Object slots as Double, so an int stored in the map
        // returns as, for example, 3.0.
        return json == null ? null : gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
