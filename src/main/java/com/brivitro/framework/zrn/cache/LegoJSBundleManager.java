package com.brivitro.framework.zrn.cache;

import android.content.Context;

import com.brivitro.framework.zrn.cache.bean.RNCachePolicyInfo;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds, downloads and caches the JS bundles of React Native pages: the facade of BundleDispatcher
 * and its settings (the host app's key for batch queries, environment, cache policies, how long a
 * fetched version stays fresh).
 */
public class LegoJSBundleManager {
    private static final LegoJSBundleManager instance = new LegoJSBundleManager();
    private static final String BASE_URL = "https://bundles.example/";

    private BundleDispatcher dispatcher;
    private String packageName;
    private int environment;
    private final long intervalTime = 10 * 60 * 1000L;
    private final Map<String, RNCachePolicyInfo> cachePolicies = new HashMap<>();

    public static LegoJSBundleManager getInstance() {
        return instance;
    }

    /** The host app's key: the appKey of batch version queries. */
    public LegoJSBundleManager setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    /** @param environment the server environment (its tag in version queries) */
    public void init(Context context, int environment, boolean isDebug) {
        this.environment = environment;
        dispatcher = new BundleDispatcher(BASE_URL, isDebug);
    }

    public void addCachePolicy(String appKey, RNCachePolicyInfo policyInfo) {
        cachePolicies.put(appKey, policyInfo);
    }

    public RNCachePolicyInfo getCachePolicy(String appKey) {
        return cachePolicies.get(appKey);
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public String getUserCode() {
        return "";
    }

    public String getTag() {
        return String.valueOf(environment);
    }

    /** Fetches the versions of all apps and downloads those marked for preload (all with isPreLoad). */
    public void batchQueryVersion(boolean isPreLoad) {
        dispatcher.batchQueryVersion(packageName, isPreLoad);
    }

    public void queryBundleDownloadUrl(String url, RN.BundleDownloadUrlListener listener) {
        dispatcher.queryBundleDownloadUrl(url, listener);
    }

    public void queryBundleDownloadFile(String url, RnVersionResult result, RN.BundleDownloadFileListener listener) {
        dispatcher.queryBundleDownloadFile(url, result, listener);
    }

    public void downloadBundle(String appKey, RN.PathListener listener) {
        dispatcher.downloadBundle(appKey, listener);
    }

    public void downloadBundle(String url, RnVersionResult result, RN.PathListener listener) {
        dispatcher.downloadBundle(url, result, listener);
    }

    public void getDownloadUrl(String url, RN.DownloadListener listener) {
        dispatcher.getDownloadUrl(url, listener);
    }
}
