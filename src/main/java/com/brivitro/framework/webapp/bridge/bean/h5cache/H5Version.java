/*
 * Holds the fields of one version-check request, namely the known version, user code, app key and
 * a CacheTag, as plain getter and setter pairs with no checks.
 */
package com.brivitro.framework.webapp.bridge.bean.h5cache;

/**
 * Request of the H5 cache version check.
 */
public class H5Version {
    private String version;
    private String userCode;
    private String appKey;
    /**
     * Null until setTag is called. A CacheTag copies the static siteValue when it is created, so
     * the tag carries the site set at that moment.
     */
    private CacheTag tag;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public CacheTag getTag() {
        return tag;
    }

    public void setTag(CacheTag tag) {
        this.tag = tag;
    }
}
