package com.brivitro.framework.webapp.bridge.bean.h5cache;

/**
 * Tag of the H5 cache version check: the site set through H5CacheManager.setSite, copied when the
 * tag is made (Gson leaves statics out).
 */
public class CacheTag {
    public static String siteValue;

    private String site = siteValue;

    public String getSite() {
        return site;
    }
}
