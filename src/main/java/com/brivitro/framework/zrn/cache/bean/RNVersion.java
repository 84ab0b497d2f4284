package com.brivitro.framework.zrn.cache.bean;

/**
 * A version query to the version server: the app (or, in a batch, the host app), the user and the
 * environment tag.
 */
public class RNVersion {
    public String appKey;
    public String userCode;
    public String tag;

    @Override
    public String toString() {
        return "RNVersion{appKey=" + appKey + ", userCode=" + userCode + ", tag=" + tag + "}";
    }
}
