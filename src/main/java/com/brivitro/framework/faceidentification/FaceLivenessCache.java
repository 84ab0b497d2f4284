/*
 * Holds string results in one static map shared by all callers until they are read once.
 * putFaceLiveness merges result maps into it, and getFaceLiveness copies the recognised keys into
 * a new map under different names and then empties the store.
 */
package com.brivitro.framework.faceidentification;

import java.util.HashMap;

/**
 * 人脸认证返回信息缓存入口
 */
public class FaceLivenessCache {

    /**
     * Static, so entries from several putFaceLiveness calls build up until getFaceLiveness clears
     * them.
     */
    private static HashMap<String, String> cache = new HashMap<>();

    /**
     * 保存返回信息
     *
     * @param result 返回信息
     */
    public static void putFaceLiveness(HashMap<String, String> result) {
        // Null or empty input is ignored, and a key that is already present is overwritten by the
        // newer value.
        if (result != null && !result.isEmpty()) {
            cache.putAll(result);
        }
    }

    /**
     * 获取返回信息
     *
     * @return 返回信息
     */
    public static HashMap<String, String> getFaceLiveness() {
        // A fresh map is returned even when nothing is cached, so callers get an empty map rather
        // than null.
        HashMap<String, String> result = new HashMap<>();
        if (cache != null && !cache.isEmpty()) {
            //获取最佳帧
            if (cache.keySet().contains("bestImage0")) {
                result.put("best", cache.get("bestImage0"));
            }
            //眨眼返回的结果
            if (cache.keySet().contains("Eye")) {
                result.put("live_eye", cache.get("Eye"));
            }
            // 张嘴返回的结果
            if (cache.keySet().contains("Mouth")) {
                result.put("live_mouth", cache.get("Mouth"));
            }
            //向下转头返回的结果
            if (cache.keySet().contains("HeadDown")) {
                result.put("pitch_down", cache.get("HeadDown"));
            }
            // 向上转头返回的结果
            if (cache.keySet().contains("HeadUp")) {
                result.put("pitch_up", cache.get("HeadUp"));
            }
            //向左转头返回的结果
            if (cache.keySet().contains("HeadLeft")) {
                result.put("yaw_left", cache.get("HeadLeft"));
            }
            // 向右转头返回的结果
            if (cache.keySet().contains("HeadRight")) {
                result.put("yaw_right", cache.get("HeadRight"));
            }
            // Clearing makes each read consume the data, so a second call without a new put
            // returns an empty map. Keys without a mapping are lost too: a cache of {bestImage0=a,
            // bestImage1=b} yields {best=a}, and bestImage1 is discarded.
            cache.clear();
        }
        return result;
    }
}
