/*
 * Converts objects to and from JSON through one shared Gson instance, including lists of a given
 * element class.
 */
package com.brivitro.framework.tools;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 转换 (Gson).
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** @return null for a null, empty or malformed string */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> toList(Class<T> clazz, String json) {
        // Builds the type List<clazz> at run time so Gson makes elements of clazz rather than
        // plain maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
