/*
 * Keeps a manifest of each H5 app's cached files (a CacheFile per app key) both in memory and in
 * DataManager, and refreshes it from a remote version service. checkVersion answers at once when
 * the manifest was synced within the interval; otherwise requestCacheTable posts the stored
 * version. On a first sync it stores the returned manifest whole; later syncs apply its per-file
 * add, update and delete entries and remove stale files on disk. findDownloadPath lets the request
 * interceptor look up a file's download entry by path. init must run before any version check
 * because it creates the service; setUserId and setSite supply values sent with each request.
 */
package com.brivitro.framework.webapp.h5cache;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.net.Networking;
import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.tools.JsonUtil;
import com.brivitro.framework.webapp.bridge.bean.h5cache.CacheFile;
import com.brivitro.framework.webapp.bridge.bean.h5cache.CacheTag;
import com.brivitro.framework.webapp.bridge.bean.h5cache.H5Version;
import com.brivitro.framework.webapp.util.H5Util;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H5CacheManager {
    private static final String TAG = "H5CacheManager";

    /**
     * Minimum gap between server checks for one app key: 90 000 ms (90 s) in debug and 600 000 ms
     * (10 min) in release.
     */
    public static final long REQUEST_INTERVAL_TIME_DEBUG = 90 * 1000;
    public static final long REQUEST_INTERVAL_TIME_RELEASE = 10 * 60 * 1000;

    public static final String H5_APP_HOST = "http://127.0.0.1/";

    private static H5CacheManager instance = new H5CacheManager();
    /**
     * In-memory manifests keyed by the raw app key; DataManager holds the same manifests under the
     * prefixed key from getAppKey.
     */
    private ArrayMap<String, CacheFile> hashMap = new ArrayMap<>();

    private boolean isInDebugMode;
    private String userId;
    private H5Service service;

    private H5CacheManager() {
    }

    public static H5CacheManager getInstance() {
        return instance;
    }

    public H5CacheManager init(boolean isDebug) {
        isInDebugMode = isDebug;
        // Builds the service against the base URL that isInDebugMode selects, so init must come
        // before checkVersion.
        service = new Networking(getUrl()).build(H5Service.class);
        return this;
    }

    public void setSite(String siteValue) {
        // Stored in a static field of CacheTag, so it applies to every CacheTag created later,
        // including those sent with version requests.
        CacheTag.siteValue = siteValue;
    }

    private String getUrl() {
        return isInDebugMode ? "http://10.9.47.106:8081/" : "https://h5cache.example";
    }

    /**
     * Example in release: a manifest synced 300 000 ms ago gives an interval of 300 000, below 600
     * 000, so onSuccess runs synchronously and no request is made. After 600 000 ms, or with no
     * manifest, the result comes later from the asynchronous callback.
     */
    public void checkVersion(String appKey, CheckVersionListener listener) {
        CacheFile cacheFile = getCacheFile(appKey);
        if (cacheFile != null) {
            long interval = System.currentTimeMillis() - cacheFile.getSyncTime();
            if (cacheFile != null && interval < (isInDebugMode ? REQUEST_INTERVAL_TIME_DEBUG : REQUEST_INTERVAL_TIME_RELEASE)) {
                Log.e(TAG, "执行回调成功");
                listener.onSuccess();
                return;
            }
        }
        requestCacheTable(appKey, listener);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Looks in memory first, then in DataManager; a stored JSON string that parses is also cached
     * in memory, while empty or unparsable data gives null.
     */
    private CacheFile getCacheFile(String appKey) {
        if (hashMap.containsKey(appKey)) {
            return hashMap.get(appKey);
        }
        String json = DataManager.getInstance().getString(getAppKey(appKey));
        if (!TextUtils.isEmpty(json)) {
            CacheFile cacheFile = JsonUtil.fromJson(json, CacheFile.class);
            if (cacheFile != null) {
                hashMap.put(appKey, cacheFile);
                return cacheFile;
            }
        }
        return null;
    }

    /**
     * Writes both layers so that later getCacheFile calls return this object without parsing it
     * again.
     */
    private void saveCacheFile(String appKey, CacheFile cacheFile) {
        hashMap.put(appKey, cacheFile);
        DataManager.getInstance().putObject(getAppKey(appKey), cacheFile);
    }

    private void requestCacheTable(String appKey, CheckVersionListener listener) {
        // Reads the manifest again instead of reusing checkVersion's, then chooses between a
        // first-sync request and a diff request depending on whether one exists.
        CacheFile cacheFile = getCacheFile(appKey);
        if (cacheFile == null) {
            H5Version h5Version = new H5Version();
            // A first sync sends an empty version string; the result is stored whole, stamped with
            // the current time as its sync time.
            h5Version.setVersion("");
            h5Version.setUserCode(userId);
            h5Version.setAppKey(appKey);
            h5Version.setTag(new CacheTag());
            service.checkVersion(h5Version).enqueue(new Callback<HttpResult<CacheFile>>() {
                @Override
                public void onResponse(Call<HttpResult<CacheFile>> call, Response<HttpResult<CacheFile>> response) {
                    try {
                        // A null body throws here and lands in the catch, which reports onFail
                        // with the exception text.
                        CacheFile cacheFile = response.body().getResult();
                        if (response.body().getResult() != null) {
                            cacheFile.setSyncTime(System.currentTimeMillis());
                            saveCacheFile(appKey, cacheFile);
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail("response.body().getResult() is null...");
                            }
                        }
                    } catch (Throwable e) {
                        if (listener != null) {
                            listener.onFail(e.toString());
                        }
                        Log.e(TAG, "cacheRespException >>>>>" + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<HttpResult<CacheFile>> call, Throwable t) {
                    Log.e(TAG, "cacheRespFail >>>>> " + t.toString());
                    if (listener != null) {
                        listener.onFail(t.toString());
                    }
                }
            });
        } else {
            H5Version h5Version = new H5Version();
            // With a stored manifest, the request carries that manifest's version.
            h5Version.setVersion(cacheFile.getVersion());
            h5Version.setTag(new CacheTag());
            h5Version.setUserCode(userId);
            h5Version.setAppKey(appKey);
            service.checkVersion(h5Version).enqueue(new Callback<HttpResult<CacheFile>>() {
                @Override
                public void onResponse(Call<HttpResult<CacheFile>> call, Response<HttpResult<CacheFile>> response) {
                    try {
                        CacheFile respBean = response.body().getResult();
                        // mustUpdate deletes the app's whole cache folder; if a stored manifest
                        // exists, it also drops it from both layers and calls clear on the
                        // in-memory object, to which the diff below is then applied.
                        if(respBean != null && respBean.isMustUpdate()){
                            String removeFileDir = FileUtil.getH5CacheFolder() + appKey;
                            FileUtil.delete(removeFileDir);
                            if (DataManager.getInstance().isExisted(getAppKey(appKey))) {
                                DataManager.getInstance().remove(getAppKey(appKey));
                                hashMap.remove(appKey);
                                cacheFile.clear();
                            }
                        }
                        Log.e(TAG, "respBean >>>> " + JsonUtil.toJson(respBean));
                        if (respBean != null) {
                            // The diff is applied only when the returned version differs from the
                            // stored one. An equal version leaves the manifest and sync time
                            // unchanged, so the next checkVersion after the interval asks the
                            // server again.
                            if (!respBean.getVersion().equals(cacheFile.getVersion())) {
                                // One entry can carry several flags, and each is checked in turn.
                                // Add appends the entry. Update copies the new entry onto every
                                // stored entry with the same path and deletes its file, so the
                                // interceptor downloads it again. Delete removes every matching
                                // entry and its file.
                                for (CacheFile.FileBean bean : respBean.getFiles()) {
                                    // 添加文件
                                    if (bean.isAdd()) {
                                        cacheFile.getFiles().add(bean);
                                    }
                                    // 更新文件
                                    if (bean.isUpdate()) {
                                        for (CacheFile.FileBean dbBean : cacheFile.getFiles()) {
                                            if (dbBean.getPath().equals(bean.getPath())) {
                                                dbBean.copy(bean);
                                                // 删除旧文件（重新下载）
                                                String oldPath = H5Util.getFileDir(appKey, dbBean.getPath());
                                                FileUtil.delete(oldPath);
                                            }
                                        }
                                    }
                                    // 删除文件
                                    if (bean.isDelete()) {
                                        // Removing through the iterator avoids the
                                        // ConcurrentModificationException that removal inside a
                                        // for-each loop would raise.
                                        Iterator<CacheFile.FileBean> iterator = cacheFile.getFiles().iterator();
                                        while (iterator.hasNext()) {
                                            if (iterator.next().getPath().equals(bean.getPath())) {
                                                iterator.remove();
                                                // 删除旧文件
                                                String oldPath = H5Util.getFileDir(appKey, bean.getPath());
                                                FileUtil.delete(oldPath);
                                            }
                                        }
                                    }
                                }
                                cacheFile.setFiles(cacheFile.getFiles());
                                // The sync time and version change only together with an applied
                                // diff, and are then persisted.
                                cacheFile.setSyncTime(System.currentTimeMillis());
                                cacheFile.setVersion(respBean.getVersion());
                                saveCacheFile(appKey, cacheFile);
                            }
                        }
                        // onSuccess is reported whenever nothing throws, including when respBean
                        // is null or the version is unchanged.
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, "cacheRespException >>>>>" + e.toString());
                        if (listener != null) {
                            listener.onFail(e.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResult<CacheFile>> call, Throwable t) {
                    Log.e(TAG, "cacheRespFail >>>> " + t.toString());
                    if (listener != null) {
                        listener.onFail(t.toString());
                    }
                }
            });
        }
    }

    /**
     * Linear search by exact path over the stored manifest, without any network call. Returns null
     * when no manifest is known, the manifest has no file list, path is null or no entry matches.
     */
    public CacheFile.FileBean findDownloadPath(String appKey, String path) {
        CacheFile cacheFile = getCacheFile(appKey);
        if (cacheFile == null || cacheFile.getFiles() == null || path == null) {
            return null;
        }
        for (CacheFile.FileBean bean : cacheFile.getFiles()) {
            if (bean.getPath().equals(path))
                return bean;
        }
        return null;
    }

    private String getAppKey(String appKey) {
        // Example: app key "demo" is stored under "KEY_APP_demo".
        return "KEY_APP_" + appKey;
    }


    /**
     * On checkVersion's fast path, onSuccess runs synchronously on the caller's thread; otherwise
     * both methods are called from the request callback.
     */
    public interface CheckVersionListener {
        void onSuccess();
        void onFail(String result);
    }
}
