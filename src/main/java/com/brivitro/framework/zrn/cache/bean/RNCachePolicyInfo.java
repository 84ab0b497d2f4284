package com.brivitro.framework.zrn.cache.bean;

/**
 * Cache policy of one app: with cache first, its bundle at localPath is used at once and a newer
 * one is only fetched for later.
 */
public class RNCachePolicyInfo {
    public boolean cachePolicyFirst;
    public String localPath;

    public boolean isCachePolicyFirst() {
        return cachePolicyFirst;
    }
}
