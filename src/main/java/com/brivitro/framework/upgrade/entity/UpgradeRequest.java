/*
 * Request body fields for the version check. Platform, package name and installed version are
 * filled in when an instance is created, so one built before UpgradeManager.init() has an empty
 * package name.
 */
package com.brivitro.framework.upgrade.entity;

import com.brivitro.framework.tools.Util;
import com.brivitro.framework.upgrade.UpgradeManager;

import java.util.Map;

/**
 * 版本检查请求体
 */
public class UpgradeRequest {
    private String plateForm = "Android";
    private String bundleId = UpgradeManager.getInstance().getPkgName();
    private String version = Util.getVersionName();
    private String userCode;
    private Map tag;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setTag(Map tag) {
        this.tag = tag;
    }
}
