/*
 * Carries a version string, set by the constructor or by setVersion, for Gson to serialize as
 * version.
 */
package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * @Description version
 */
public class VersionBean {

    /**
     *  版本号
     */
    private String version;

    public VersionBean(String version) {
        this.version = version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
