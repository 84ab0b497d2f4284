/*
 * Collects gray-release targeting attributes through chained setters and flattens them with toMap
 * into one map, which UpgradeRepository sends as the request tag. osVersion is read once from
 * Build.VERSION.RELEASE when the object is created, while brand and model are read again on each
 * toMap call.
 */
package com.brivitro.framework.upgrade.entity;

import android.os.Build;

import com.brivitro.framework.tools.DeviceUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 灰度规则
 */

public class GrayScale {
    private String site;
    private String userId;
    private String osVersion = Build.VERSION.RELEASE;
    private Map<String, Object> extraParams = new HashMap<>();

    public String getSite() {
        return site;
    }

    public String getUserId() {
        return userId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public GrayScale setSite(String site) {
        this.site = site;
        return this;
    }

    public GrayScale setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GrayScale setGrayRule(String key, String value){
        this.extraParams.put(key, value);
        return this;
    }

    /**
     * Replaces the default map instead of merging into it, so rules added earlier with setGrayRule
     * are lost. Passing null makes toMap skip extra parameters altogether.
     */
    public GrayScale setExtraParams(Map extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public Map toMap() {
        Map<String, Object> info = new HashMap<>();
        info.put("site", getSite());
        info.put("userId", getUserId());
        info.put("osVersion", getOsVersion());
        info.put("brand", DeviceUtil.getBRAND());
        info.put("model", DeviceUtil.getModel());
        // Extra parameters are copied after the fixed keys, so an extra entry with a key such as
        // "site" overwrites the value set through setSite.
        if (getExtraParams() != null) {
            Map<String, Object> params = getExtraParams();
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = params.get(key);
                info.put(key, value);
            }
        }
        return info;
    }

}
