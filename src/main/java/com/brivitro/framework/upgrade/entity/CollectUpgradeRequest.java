/*
 * Request body for the download-count report. Every field is filled from the device, the app
 * version and the UpgradeManager package name when the object is constructed, so the values
 * reflect that moment.
 */
package com.brivitro.framework.upgrade.entity;

import com.brivitro.framework.tools.DeviceUtil;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.upgrade.UpgradeManager;

public class CollectUpgradeRequest{
    private String plateForm = "Android";
    private String deviceId = DeviceUtil.getDeviceID();
    private String device = DeviceUtil.getBRAND() + ":" + DeviceUtil.getModel();
    private String version = Util.getVersionName();
    private String bundleId = UpgradeManager.getInstance().getPkgName();

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
