package com.brivitro.framework.zmas.zpackage;

import com.brivitro.cache.ZCache;
import com.brivitro.framework.zmas.config.ZMASConfigManager;
import com.brivitro.framework.zmas.config.net.ZMASNetHelper;
import com.brivitro.framework.zmas.timer.ZMASTimerManager;

/**
 * ZMAS packages: who asks (app key, user, site; sent with every package query), the test or
 * release server, and the kept remote configuration package.
 */
public class PackageManager {
    private static final PackageManager instance = new PackageManager();

    private String appKey;
    private String userId;
    private String userCode;
    private String siteCode;

    public static PackageManager getInstance() {
        return instance;
    }

    public void environment(boolean debug) {
        if (debug) {
            ZMASNetHelper.enableDebug();
        }
    }

    /** Loads the configuration package kept by the last refresh. */
    public void init() {
        ZMASConfigManager.getInstance();
    }

    /** Restarts the refresh timer with the period of the present configuration. */
    public void refreshDataTimer() {
        ZMASTimerManager.getInstance().start(ZMASConfigManager.getInstance().getZMASTimerPeriod());
    }

    /** Drops the kept configuration package; the defaults apply until the next refresh. */
    public void clearCache() {
        ZMASConfigManager.getInstance().mZMASConfig = null;
        ZCache.putString(ZMASConfigManager.ZMAS_PACKAGE_CACHE_KEY, null);
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }
}
