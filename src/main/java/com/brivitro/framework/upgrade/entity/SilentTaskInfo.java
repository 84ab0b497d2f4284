/*
 * Holds a started download's id, version and file path, converted to and from JSON with Gson;
 * fromJson returns null for null or empty text.
 */
package com.brivitro.framework.upgrade.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 正在进行的安装包下载任务
 */
public class SilentTaskInfo {
    public long downloadId;
    public String version;
    public String path;

    public static SilentTaskInfo fromJson(String json) {
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, SilentTaskInfo.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
