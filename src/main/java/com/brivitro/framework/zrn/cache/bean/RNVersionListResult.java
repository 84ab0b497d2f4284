package com.brivitro.framework.zrn.cache.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The version server's answer to a batch query: the versions of all apps of the host app.
 */
public class RNVersionListResult {
    public List<RnVersionResult> rnVersions;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
