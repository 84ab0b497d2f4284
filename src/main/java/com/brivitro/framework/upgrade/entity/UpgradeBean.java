/*
 * Holds the server's answer to an upgrade check: download URL, target version and description, the
 * mustUpdate and weakUpdate flags, an app key and a list of hot-fix patches. UpgradeRepository
 * hands it to its callback unchanged, and the class only stores values.
 */
package com.brivitro.framework.upgrade.entity;

import java.util.List;

public class UpgradeBean {
    private String downloadUrl;
    private boolean mustUpdate;
    private boolean weakUpdate;
    private String versionDesc;
    private String version;
    /**
     * Public and false unless assigned; unlike the other fields it has no getter or setter.
     */
    public boolean allowMobileBackgroundDownload = false;// 是否允许移动网络下载

    private String appKey;
    /**
     * 热更新补丁包列表
     */
    private List<HotFix> hotfixDtoList;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The getter and setter names differ (getHotFixList and setHotfixDtoList), but both use the
     * hotfixDtoList field, which stays null until a list is set.
     */
    public List<HotFix> getHotFixList() {
        return hotfixDtoList;
    }

    public void setHotfixDtoList(List<HotFix> hotfixDtoList) {
        this.hotfixDtoList = hotfixDtoList;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isWeakUpdate() {
        return weakUpdate;
    }

    public void setWeakUpdate(boolean weakUpdate) {
        this.weakUpdate = weakUpdate;
    }

    @Override
    public String toString() {
        return "UpgradeBean{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", mustUpdate=" + mustUpdate +
                ", weakUpdate=" + weakUpdate +
                ", versionDesc='" + versionDesc + '\'' +
                ", version='" + version + '\'' +
                ", appKey='" + appKey + '\'' +
                ", hotfixDtoList=" + hotfixDtoList +
                '}';
    }
}
