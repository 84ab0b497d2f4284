/*
 * Turns a bundle URL or app key into a usable local bundle path and answers callers through
 * listener callbacks. An app key goes through queryVersion, which tries these sources in order: a
 * ZMASPackage URL, a cache-first local path, a saved result still inside the interval, and a
 * remote RNRepository query. If the remote query fails, it falls back to a ZMASPackage version
 * query and then to saved or asset fallbacks. Downloads then split by resultType: type 1 goes
 * through ZMASPackage file loading, and the others go through downloadAndUnzip, which fetches on
 * WorkThread, unzips or copies into the bundle path and reports on the main thread. Saved version
 * results in DataProvider change after remote queries and preload downloads, and batchQueryVersion
 * throttles itself with a timestamp and a volatile busy flag.
 */
package com.brivitro.framework.zrn.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.zmas.ZMASPackage;
import com.brivitro.framework.zmas.zpackage.LoadFileCallback;
import com.brivitro.framework.zmas.zpackage.net.PackageCallBack;
import com.brivitro.framework.zrn.R;
import com.brivitro.framework.zrn.cache.bean.RNCachePolicyInfo;
import com.brivitro.framework.zrn.cache.bean.RNVersion;
import com.brivitro.framework.zrn.cache.bean.RNVersionListResult;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.brivitro.framework.zrn.utils.RNUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BundleDispatcher {
    /**
     * Bound to the main looper; runOnMainThread posts through it when called from another thread,
     * so unzip and download results reach listeners on the main thread.
     */
    private final Handler mH = new Handler(Looper.getMainLooper());
    private final RNRepository mRepository;
    /**
     * Set before a batch request and cleared in both of its callbacks; volatile so a write from
     * the callback's thread is seen by later callers on other threads.
     */
    private volatile boolean mBatchQuerying = false;
    /**
     * Time in milliseconds when the last batch request answered, on success or failure. It starts
     * at 0, so the first call passes the interval check for any interval below the current epoch
     * time.
     */
    private long mBatchQueryTime;

    /**
     * baseUrl and isDebug only configure the RNRepository used for version queries, batch queries
     * and zip downloads.
     */
    public BundleDispatcher(String baseUrl, boolean isDebug) {
        mRepository = new RNRepository(baseUrl, isDebug);
    }

    /**
     * Forwards both outcomes of getDownloadUrl unchanged to a BundleDownloadUrlListener. A null
     * listener still runs the whole query, including its saving of version results.
     */
    public void queryBundleDownloadUrl(String downloadUrl, final RN.BundleDownloadUrlListener listener) {
        RNLog.d("BundleDispatcher, queryBundleDownloadUrl called url=" + downloadUrl);
        getDownloadUrl(downloadUrl, new RN.DownloadListener() {
            @Override
            public void onSuccess(String downloadUrl, RnVersionResult result) {
                if (listener != null) {
                    listener.onSuccess(downloadUrl, result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Picks how to turn a URL into a local file. A null result means a direct download of
     * downloadUrl, resultType 1 goes through ZMASPackage, and any other type goes through
     * downloadBundleForPreload. Each branch reports downloadUrl together with the local file path,
     * and integer-coded failures become Exceptions that carry only the message.
     */
    public void queryBundleDownloadFile(final String downloadUrl, RnVersionResult result, final RN.BundleDownloadFileListener listener) {
        RNLog.d("BundleDispatcher, queryBundleDownloadFile called downloadUrl=" + downloadUrl + " result=" + (result != null ? result.toString() : "null"));
        if (TextUtils.isEmpty(downloadUrl)) {
            if (listener != null) {
                listener.onFailure(new Exception(Util.getString(R.string.lego_rn_url_empty)));
            }
            return;
        }
        // A downloadUrl that RNUtil.isValidUrl rejects is handed back unchanged as both URL and
        // file path, with no download.
        if (!RNUtil.isValidUrl(downloadUrl)) {
            if (listener != null) {
                listener.onSuccess(downloadUrl, downloadUrl);
            }
            return;
        }
        if (result == null) {
            downloadAndUnzip(null, downloadUrl, PathProvider.getRNFileDownloadPath(downloadUrl), new RN.PathListener() {
                @Override
                public void onSuccess(RnVersionResult result) {
                    // The path comes from the RnVersionResult that downloadAndUnzip reports; under
                    // a cache-first policy its androidUrl is the policy's localPath, not
                    // downloadUrl.
                    String filePath = result.getBundleFilePath();
                    if (listener != null) {
                        listener.onSuccess(downloadUrl, filePath);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (listener != null) {
                        listener.onFailure(new Exception(message));
                    }
                }
            });
        } else if (result.resultType == 1) {
            // resultType 1 is the type set by the ZMASPackage branches of queryVersion, so those
            // URLs are loaded through ZMASPackage.
            downloadBundleForZMAS(result.appKey, downloadUrl, new RN.DownloadFileListener() {
                @Override
                public void onSuccess(String filePath) {
                    if (listener != null) {
                        listener.onSuccess(downloadUrl, filePath);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                }
            });
        } else {
            // Passing true forces the download even when result.preLoad is false, because the
            // caller needs the file now.
            downloadBundleForPreload(result, true, new RN.PathListener() {
                @Override
                public void onSuccess(RnVersionResult result) {
                    // This result is the same object that was passed in, since
                    // downloadBundleForPreload always reports its own argument rather than
                    // downloaded data.
                    String filePath = result.getBundleFilePath();
                    if (listener != null) {
                        listener.onSuccess(downloadUrl, filePath);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (listener != null) {
                        listener.onFailure(new Exception(message));
                    }
                }
            });
        }
    }

    public void queryBundleDownloadFile(String appKey, RN.BundleDownloadFileListener listener) {
        RNLog.d("BundleDispatcher, queryBundleDownloadFile called appKey=" + appKey);
        if (TextUtils.isEmpty(appKey) && listener != null) {
            listener.onFailure(new Exception(Util.getString(R.string.lego_rn_url_empty)));
        }
    }

    /**
     * Error codes: 98 for an empty url, 100 when no app id can be taken from it. A URL without the
     * fixed bundle host prefix is reported back with a null result, which later makes
     * queryBundleDownloadFile and downloadBundle download it directly.
     */
    public void getDownloadUrl(String url, RN.DownloadListener listener) {
        if (url == null || url.isEmpty()) {
            RNLog.d("BundleDispatcher, The url is empty");
            if (listener != null) {
                listener.onFailure(98, Util.getString(R.string.lego_rn_url_empty));
            }
            return;
        }
        // contains rather than startsWith, so the prefix is matched anywhere in the string.
        if (!url.contains("https://bundles.example/")) {
            RNLog.d("BundleDispatcher, The url is standard route");
            if (listener != null) {
                listener.onSuccess(url, null);
            }
            return;
        }
        // Only prefixed URLs get here; the app id extracted from them is the key for every cache
        // and version lookup that follows.
        String appKey = RNCacheUtil.getAppId(url);
        if (TextUtils.isEmpty(appKey)) {
            RNLog.d("BundleDispatcher, The rnAppKey is empty");
            if (listener != null) {
                listener.onFailure(100, Util.getString(R.string.lego_rn_app_key_empty));
            }
            return;
        }
        queryVersion(appKey, listener);
    }

    /**
     * The same split as queryBundleDownloadFile, but any non-null result goes to
     * downloadBundleForPreload, and failures keep their integer code.
     */
    public void downloadBundle(String downloadUrl, RnVersionResult result, RN.PathListener listener) {
        if (TextUtils.isEmpty(downloadUrl)) {
            RNLog.d("BundleDispatcher, The downloadUrl is empty");
            if (listener != null) {
                listener.onFailure(98, Util.getString(R.string.lego_rn_url_empty));
            }
            return;
        }
        RNLog.d("BundleDispatcher, downloadBundle called downloadUrl=" + downloadUrl);
        if (result == null) {
            downloadAndUnzip(null, downloadUrl, PathProvider.getRNFileDownloadPath(downloadUrl), listener);
        } else {
            downloadBundleForPreload(result, true, listener);
        }
    }

    /**
     * Resolves the key through queryVersion, then either answers directly or forces a preload
     * download of whatever result queryVersion returned.
     */
    public void downloadBundle(final String appKey, final RN.PathListener listener) {
        if (TextUtils.isEmpty(appKey)) {
            RNLog.d("BundleDispatcher, The appKey is empty");
            if (listener != null) {
                listener.onFailure(100, Util.getString(R.string.lego_rn_app_key_empty));
            }
            return;
        }
        queryVersion(appKey, new RN.DownloadListener() {
            @Override
            public void onSuccess(String downloadUrl, RnVersionResult result) {
                if (downloadUrl.startsWith("asset://")) {
                    RnVersionResult versionResult = new RnVersionResult();
                    versionResult.appKey = appKey;
                    versionResult.androidUrl = downloadUrl;
                    if (listener != null) {
                        listener.onSuccess(versionResult);
                    }
                } else {
                    // The result may be any type queryVersion returns (1, 3, 4 or a remote one);
                    // downloadBundleForPreload decides by result.isNeedDownload() alone.
                    downloadBundleForPreload(result, true, listener);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * True when ZMASPackage's preload file exists and is not gzipped, so it can be used as is, or
     * when an unzipped copy already sits at this URL's cache path, the path
     * downloadBundleForZMASInternal unzips into.
     */
    private boolean checkLocalCacheExistForZMAS(String downloadUrl) {
        File preLoadFile = ZMASPackage.getPreLoadFile(downloadUrl);
        if (preLoadFile.exists() && !RNCacheUtil.isGZipped(preLoadFile)) {
            return true;
        }
        return FileUtil.isExist(PathProvider.getRNFileCachePath(downloadUrl));
    }

    /**
     * When a local copy exists, or no cache-first local path applies, the caller's listener goes
     * straight to loadFile.
     */
    public void downloadBundleForZMAS(String appKey, final String downloadUrl, final RN.DownloadFileListener listener) {
        RNLog.d("BundleDispatcher, downloadBundleForZMAS called appKey=" + appKey + " downloadUrl=" + downloadUrl);
        if (!checkLocalCacheExistForZMAS(downloadUrl)) {
            RNLog.d("BundleDispatcher, downloadBundleForZMAS but local cache file not exist");
            RNCachePolicyInfo policyInfo = LegoJSBundleManager.getInstance().getCachePolicy(appKey);
            // With no local copy, a cache-first policy and a non-empty localPath, the caller gets
            // policyInfo.localPath at once, and the download continues with a null listener. It
            // only fills the cache for later, so the caller is never answered twice.
            if (policyInfo != null && policyInfo.isCachePolicyFirst() && !TextUtils.isEmpty(policyInfo.localPath)) {
                RNLog.d("BundleDispatcher, downloadBundleForZMAS but cache policy first and localPath is exist");
                if (listener != null) {
                    listener.onSuccess(policyInfo.localPath);
                }
                downloadBundleForZMASInternal(downloadUrl, null);
                return;
            }
        }
        downloadBundleForZMASInternal(downloadUrl, listener);
    }

    /**
     * ZMASPackage.loadFile supplies a file path. A file that is not gzipped is reported as is,
     * while a gzipped one is unpacked once into getRNFileCachePath(downloadUrl), and an existing
     * unpacked file is reused. The two direct success paths answer on the thread of loadFile's
     * callback, while the unzip path always answers on the main thread.
     */
    private void downloadBundleForZMASInternal(final String downloadUrl, final RN.DownloadFileListener listener) {
        RNLog.d("BundleDispatcher, downloadBundleForZMASInternal called");
        ZMASPackage.loadFile(downloadUrl, new LoadFileCallback() {
            @Override
            public void onSuccess(final String path) {
                if (!RNCacheUtil.isGZipped(new File(path))) {
                    RNLog.d("BundleDispatcher, downloadBundleForZMAS but the file is not zip file");
                    if (listener != null) {
                        listener.onSuccess(path);
                    }
                    return;
                }
                final String bundleFilePath = PathProvider.getRNFileCachePath(downloadUrl);
                if (FileUtil.isExist(bundleFilePath)) {
                    RNLog.d("BundleDispatcher, downloadBundleForZMAS but the cache file exist, filPath=" + bundleFilePath);
                    if (listener != null) {
                        listener.onSuccess(bundleFilePath);
                    }
                    return;
                }

                // Unzipping runs on WorkThread to keep it off the callback's thread; its outcome
                // is then posted back through runOnMainThread.
                WorkThread.getInstance().run(new Runnable() {
                    @Override
                    public void run() {
                        // Held in a final local so the main-thread runnable can read it; a false
                        // return becomes the unzip-failed Exception.
                        final boolean result = AssetProvider.unzipByKey(path, bundleFilePath);
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    if (result) {
                                        listener.onSuccess(bundleFilePath);
                                    } else {
                                        listener.onFailure(new Exception(Util.getString(R.string.lego_rn_unzip_failed)));
                                    }
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                RNLog.d("BundleDispatcher, downloadBundleForZMAS failure");
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        });
    }

    /**
     * The guards run in this order: empty key, then time since the last answered batch, then the
     * busy flag. Example: with an interval of 60000 ms and the last answer at t=100000, a call at
     * t=130000 returns because 30000 < 60000, and a call at t=170000 proceeds if no batch is
     * running. Nothing is reported to the caller; results only feed downloadBundleForPreload.
     */
    public void batchQueryVersion(String stellarKey, final boolean isPreLoad) {
        if (TextUtils.isEmpty(stellarKey)) {
            RNLog.d("BundleDispatcher, The stellarKey is empty");
            return;
        }
        final long intervalTime = LegoJSBundleManager.getInstance().getIntervalTime();
        if ((System.currentTimeMillis() - mBatchQueryTime) < intervalTime) {
            RNLog.d("BundleDispatcher, batchQueryVersion called The interval time is less than " + intervalTime);
            return;
        }
        if (mBatchQuerying) {
            RNLog.d("BundleDispatcher, batchQueryVersion is running");
            return;
        }
        // Set before the asynchronous request and cleared only inside its callbacks, so
        // overlapping calls return early until the repository answers.
        mBatchQuerying = true;
        batchQueryVersionInternal(stellarKey, new RNRepository.ConvertCallback<RNVersionListResult>() {
            @Override
            public void onSuccess(RNVersionListResult result) {
                // Stamped when the answer arrives, so the interval counts from completion, not
                // from the start.
                mBatchQueryTime = System.currentTimeMillis();
                if (result.rnVersions != null && !result.rnVersions.isEmpty()) {
                    for (RnVersionResult item : result.rnVersions) {
                        // Each item is handled with a null listener; isPreLoad false still
                        // downloads items whose own preLoad flag is set, and every item's result
                        // is saved to DataProvider.
                        downloadBundleForPreload(item, isPreLoad, null);
                    }
                }
                mBatchQuerying = false;
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed batch is stamped too, so a failing server is not asked again until the
                // interval passes.
                mBatchQueryTime = System.currentTimeMillis();
                mBatchQuerying = false;
            }
        });
    }

    /**
     * There are three cases. If a download is needed and the item or caller asks for preload, it
     * downloads, clears expired cache, records the previous bundle path and saves. If a download
     * is needed without preload, it reports the result unsaved. If there is no new version, it
     * carries the stored previousCacheFile forward and saves. The listener always gets the
     * original result object, and a failed download saves nothing.
     */
    private void downloadBundleForPreload(final RnVersionResult result, final boolean isPreLoad, final RN.PathListener listener) {
        if (result.isNeedDownload()) {
            if (result.preLoad || isPreLoad) {
                // The destination is derived from appKey and versionCode, unlike the single-URL
                // path used for direct downloads.
                String destPath = PathProvider.getRNFileDownloadPath(result.appKey, result.versionCode);
                // previousCacheFile must be read from the saved result before saveCache overwrites
                // it; reversing those two steps would record the new bundle as its own
                // predecessor.
                downloadAndUnzip(result.appKey, result.androidUrl, destPath, new RN.PathListener() {
                    @Override
                    public void onSuccess(RnVersionResult data) {
                        // 清理过期的缓存
                        AssetProvider.clearExpiredCache(result.appKey);
                        // 更新上一次缓存的文件
                        result.previousCacheFile = DataProvider.getInstance().getCache(result.appKey).getBundleFilePath();
                        // 更新缓存数据
                        DataProvider.getInstance().saveCache(result.appKey, result);
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (listener != null) {
                            listener.onFailure(code, message);
                        }
                    }
                });
            } else {
                RNLog.d("BundleDispatcher, downloadBundleForPreload but \"" + result.appKey + "\" not preLoad");
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        } else {
            RNLog.d("BundleDispatcher, downloadBundleForPreload but \"" + result.appKey + "\" no new version");
            // With an unchanged version, the stored previousCacheFile is kept rather than replaced
            // by the current bundle path.
            result.previousCacheFile = DataProvider.getInstance().getCache(result.appKey).previousCacheFile;
            // 更新缓存数据
            DataProvider.getInstance().saveCache(result.appKey, result);
            if (listener != null) {
                listener.onSuccess(result);
            }
        }
    }

    /**
     * Each execute* step returns true only after answering the listener, so the first one that
     * matches wins and the network query is skipped. On a remote failure the code and message are
     * dropped; queryVersionFromZMAS and doOnFail decide what the caller sees.
     */
    private void queryVersion(final String appKey, final RN.DownloadListener listener) {
        if (executeZMASPackage(appKey, listener)) {
            return;
        }
        if (executeCachePolicy(appKey, listener)) {
            return;
        }
        if (executeTimePolicy(appKey, listener)) {
            return;
        }
        queryVersionInternal(appKey, new RN.DownloadListener() {
            @Override
            public void onSuccess(String downloadUrl, RnVersionResult result) {
                // When a new version must be downloaded, expired cache is cleared and the current
                // bundle path becomes previousCacheFile before the new result is saved; otherwise
                // the earlier previousCacheFile carries over. The sync time is saved on every
                // successful remote answer.
                if (result.isNeedDownload()) {
                    AssetProvider.clearExpiredCache(appKey);
                    // 更新上一次缓存的文件
                    result.previousCacheFile = DataProvider.getInstance().getCache(appKey).getBundleFilePath();
                } else {
                    // 更新上一次缓存的文件
                    result.previousCacheFile = DataProvider.getInstance().getCache(appKey).previousCacheFile;
                }
                // 更新缓存数据
                DataProvider.getInstance().saveCache(appKey, result);
                // 更新远程同步的时间
                DataProvider.getInstance().saveSyncTime(appKey, System.currentTimeMillis());
                if (listener != null) {
                    listener.onSuccess(downloadUrl, result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // 远程失败判断是否使用 ZMAS 的缓存
                queryVersionFromZMAS(appKey, listener);
            }
        });
    }

    /**
     * A non-empty androidUrl stored in ZMASPackage for this key wins over all other sources and is
     * marked resultType 1, which queryBundleDownloadFile routes through ZMASPackage.
     */
    private boolean executeZMASPackage(String appKey, RN.DownloadListener listener) {
        String downloadUrl = ZMASPackage.getValue(appKey, "androidUrl", null);
        if (!TextUtils.isEmpty(downloadUrl)) {
            RNLog.d("BundleDispatcher, The ZMASPackage androidUrl is exist");
            RnVersionResult versionResult = new RnVersionResult();
            versionResult.resultType = 1;
            versionResult.appKey = appKey;
            versionResult.androidUrl = downloadUrl;
            if (listener != null) {
                listener.onSuccess(downloadUrl, versionResult);
            }
            return true;
        }
        return false;
    }

    /**
     * A cache-first policy answers with resultType 4 and the local path as androidUrl. A
     * cache-first policy with an empty localPath falls through to the next step instead of
     * failing.
     */
    private boolean executeCachePolicy(String appKey, RN.DownloadListener listener) {
        RNCachePolicyInfo policyInfo = LegoJSBundleManager.getInstance().getCachePolicy(appKey);
        if (policyInfo != null && policyInfo.isCachePolicyFirst()) {
            if (!TextUtils.isEmpty(policyInfo.localPath)) {
                RNLog.d("BundleDispatcher, cache policy first and localPath is exist");
                RnVersionResult versionResult = new RnVersionResult();
                versionResult.resultType = 4;
                versionResult.appKey = appKey;
                versionResult.androidUrl = policyInfo.localPath;
                if (listener != null) {
                    listener.onSuccess(versionResult.androidUrl, versionResult);
                }
                return true;
            } else {
                RNLog.d("BundleDispatcher, cache policy first but localPath is null or empty");
            }
        }
        return false;
    }

    /**
     * Reuses the saved result when RNCacheUtil.getIntervalTime(appKey) is below the configured
     * interval. Example: with an interval of 300000 ms and a value of 120000, the saved result is
     * returned with no network query; if its androidUrl is empty, the method returns false and the
     * remote query runs.
     */
    private boolean executeTimePolicy(final String appKey, final RN.DownloadListener listener) {
        final long intervalTime = LegoJSBundleManager.getInstance().getIntervalTime();
        if (RNCacheUtil.getIntervalTime(appKey) < intervalTime) {
            RNLog.d("BundleDispatcher, queryVersion called The interval time is less than " + intervalTime);
            RnVersionResult result = DataProvider.getInstance().getCache(appKey);
            if (!TextUtils.isEmpty(result.androidUrl)) {
                RNLog.d("BundleDispatcher, The cache is exist");
                if (listener != null) {
                    listener.onSuccess(result.androidUrl, result);
                }
                return true;
            } else {
                RNLog.d("BundleDispatcher, The cache androidUrl is null or empty");
            }
        }
        return false;
    }

    /**
     * Reads content.preLoad and the androidUrl field of the JSON string in version.ext. Missing
     * maps default to empty ones and a missing ext defaults to "", for which new JSONObject throws
     * JSONException; that, and a missing androidUrl key, land in the catch and go to doOnFail with
     * the version-check-failed message.
     */
    private void queryVersionFromZMAS(final String appKey, final RN.DownloadListener listener) {
        RNLog.d("BundleDispatcher, The ZMASPackage queryAppValue called appKey=" + appKey);
        ZMASPackage.queryPackageVersion(appKey, new PackageCallBack() {
            @Override
            public void onResult(Map<String, Object> packageInfo) {
                RNLog.d("BundleDispatcher, The ZMASPackage queryAppValue success " + packageInfo.toString());
                try {
                    Map<String, Object> content = getValueFromMap(packageInfo, "content", new HashMap<String, Object>());
                    boolean preLoad = getValueFromMap(content, "preLoad", false);
                    Map<String, Object> version = getValueFromMap(packageInfo, "version", new HashMap<String, Object>());
                    String ext = getValueFromMap(version, "ext", "");
                    String androidUrl = new JSONObject(ext).getString("androidUrl");
                    //  是否开启自动预加载
                    if (preLoad) {
                        // loadFile gets a null callback, so nothing waits on it and the listener
                        // below is answered without delay.
                        ZMASPackage.loadFile(androidUrl, null);
                    }
                    RnVersionResult versionResult = new RnVersionResult();
                    versionResult.resultType = 1;
                    versionResult.appKey = appKey;
                    versionResult.androidUrl = androidUrl;
                    if (listener != null) {
                        listener.onSuccess(androidUrl, versionResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RNLog.d("BundleDispatcher, The ZMASPackage queryAppValue failure msg=" + e.getMessage());
                    doOnFail(appKey, Util.getString(R.string.lego_rn_check_version_failed), listener);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                RNLog.d("BundleDispatcher, The ZMASPackage queryAppValue failure msg=" + errorMsg);
                doOnFail(appKey, errorMsg, listener);
            }
        });
    }

    /**
     * defaultValue is returned only when the key is absent or maps to null. The cast is unchecked,
     * so a value of the wrong type throws ClassCastException where the caller assigns it, which
     * the try in queryVersionFromZMAS catches.
     */
    @SuppressWarnings("unchecked")
    private <T> T getValueFromMap(Map<String, Object> packageInfo, String key, T defaultValue) {
        Object value = packageInfo.get(key);
        if (value != null) {
            return (T) value;
        }
        return defaultValue;
    }

    /**
     * This is the last fallback chain. A saved result with a non-empty androidUrl is reported
     * first; otherwise a bundled asset file gives a resultType 3 result pointing at the asset
     * path; otherwise the listener gets code 101 with msg.
     */
    private void doOnFail(String appKey, String msg, RN.DownloadListener listener) {
        // 从本地缓存的数据中判断是是否存在之前的版本信息
        RnVersionResult cache = DataProvider.getInstance().getCache(appKey);
        if (!TextUtils.isEmpty(cache.androidUrl)) {
            RNLog.d("BundleDispatcher, but the cache is exist");
            if (listener != null) {
                listener.onSuccess(cache.androidUrl, cache);
            }
        } else {
            // 判断本地 asset 下是否存在文件
            if (RNCacheUtil.isAssetFileExist(cache.appKey)) {
                RNLog.d("BundleDispatcher, but the asset file is exist");
                RnVersionResult asset = new RnVersionResult();
                asset.resultType = 3;
                asset.appKey = cache.appKey;
                asset.androidUrl = PathProvider.getRNFileAssetPath(cache.appKey);
                if (listener != null) {
                    listener.onSuccess(asset.androidUrl, asset);
                }
            } else {
                if (listener != null) {
                    listener.onFailure(101, msg);
                }
            }
        }
    }

    /**
     * The request carries appKey plus the userCode and tag from LegoJSBundleManager; on success
     * the server's androidUrl is passed on as the download URL along with the full result.
     */
    private void queryVersionInternal(String appKey, final RN.DownloadListener listener) {
        RNVersion rnVersion = new RNVersion();
        rnVersion.appKey = appKey;
        rnVersion.userCode = LegoJSBundleManager.getInstance().getUserCode();
        rnVersion.tag = LegoJSBundleManager.getInstance().getTag();
        RNLog.d("BundleDispatcher, queryVersionInternal begin and bean=" + rnVersion.toString());
        mRepository.queryVersion(rnVersion, new RNRepository.ConvertCallback<RnVersionResult>() {
            @Override
            public void onSuccess(RnVersionResult data) {
                RNLog.d("BundleDispatcher, queryVersionInternal success and result=" + data.toJson());
                if (listener != null) {
                    listener.onSuccess(data.androidUrl, data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                RNLog.d("BundleDispatcher, queryVersionInternal failure and code=" + code + " msg=" + message);
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Same request shape as queryVersionInternal; here the appKey field carries the stellarKey
     * passed in by batchQueryVersion.
     */
    private void batchQueryVersionInternal(String appKey, final RNRepository.ConvertCallback<RNVersionListResult> listener) {
        RNVersion rnVersion = new RNVersion();
        rnVersion.appKey = appKey;
        rnVersion.userCode = LegoJSBundleManager.getInstance().getUserCode();
        rnVersion.tag = LegoJSBundleManager.getInstance().getTag();
        RNLog.d("BundleDispatcher, batchQueryVersionInternal begin and bean=" + rnVersion.toString());
        mRepository.batchQueryVersion(rnVersion, new RNRepository.ConvertCallback<RNVersionListResult>() {
            @Override
            public void onSuccess(RNVersionListResult data) {
                RNLog.d("BundleDispatcher, batchQueryVersionInternal success and result=" + data.toJson());
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                RNLog.d("BundleDispatcher, batchQueryVersionInternal failure and code=" + code + " msg=" + message);
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    /**
     * resultType 0 marks a direct download. The first existence check uses the bundle path derived
     * before any cache-first change to data.
     */
    private void downloadAndUnzip(String appKey, final String downloadUrl, String destPath, final RN.PathListener listener) {
        RNLog.d("BundleDispatcher, downloadAndUnzip begin, downloadUrl=" + downloadUrl);
        final RnVersionResult data = new RnVersionResult();
        data.resultType = 0;
        data.appKey = appKey;
        data.androidUrl = downloadUrl;
        final String bundleFilePath = data.getBundleFilePath();

        // 如果需要下载的包已经本地存在了，就不需要重复解压和下载了
        if (FileUtil.isExist(bundleFilePath)) {
            RNLog.d("BundleDispatcher, downloadAndUnzip but the cache file exist, filPath=" + bundleFilePath);
            // Even this early answer goes through doOnSuccess, so it reaches the listener on the
            // main thread, as the later paths do.
            doOnSuccess(data, listener);
            return;
        }
        RNCachePolicyInfo policyInfo = LegoJSBundleManager.getInstance().getCachePolicy(appKey);
        // Cache-first policy with a non-empty localPath: the listener gets the local path
        // (resultType 4) right away, and the download runs afterwards with a null listener. The
        // download uses the downloadUrl argument because data.androidUrl now holds the local path.
        if (policyInfo != null && policyInfo.isCachePolicyFirst() && !TextUtils.isEmpty(policyInfo.localPath)) {
            RNLog.d("BundleDispatcher, downloadBundle but cache policy first and localPath is exist");
            data.resultType = 4;
            data.androidUrl = policyInfo.localPath;
            doOnSuccess(data, listener);
            downloadAndUnzipInternal(data, downloadUrl, destPath, null);
        } else {
            downloadAndUnzipInternal(data, downloadUrl, destPath, listener);
        }
    }

    /**
     * Repeats the existence check on WorkThread, so a bundle written by an earlier download after
     * the first check is reused instead of downloaded again. The zip is fetched into destPath,
     * then unpacked or copied into the bundle path; a false result from either gives code 104.
     * Every answer goes through doOnSuccess or doOnFailure.
     */
    private void downloadAndUnzipInternal(final RnVersionResult data, final String downloadUrl, final String destPath, final RN.PathListener listener) {
        final String bundleFilePath = data.getBundleFilePath();
        WorkThread.getInstance().run(new Runnable() {
            @Override
            public void run() {
                // 如果需要下载的包已经本地存在了，就不需要重复解压和下载了
                if (FileUtil.isExist(bundleFilePath)) {
                    RNLog.d("BundleDispatcher, downloadAndUnzip but the cache file exist, filPath=" + bundleFilePath);
                    doOnSuccess(data, listener);
                    return;
                }
                mRepository.downloadZip(downloadUrl, destPath, new RNRepository.ConvertCallback<String>() {
                    @Override
                    public void onSuccess(String filePath) {
                        RNLog.d("BundleDispatcher, download success and filPath=" + filePath);
                        boolean result;
                        File file = new File(filePath);
                        // A downloaded file that isGZipped rejects is copied into place as is
                        // rather than unpacked.
                        if (RNCacheUtil.isGZipped(file)) {
                            result = AssetProvider.unzipByKey(filePath, bundleFilePath);
                        } else {
                            result = AssetProvider.copyFileByKey(filePath, bundleFilePath);
                        }
                        if (result) {
                            doOnSuccess(data, listener);
                        } else {
                            doOnFailure(104, Util.getString(R.string.lego_rn_unzip_failed), listener);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        RNLog.d("BundleDispatcher, download failure and code=" + code + " msg=" + message);
                        doOnFailure(code, message, listener);
                    }
                });
            }
        });
    }

    /**
     * With a null listener nothing is posted; otherwise the listener runs on the main thread.
     */
    private void doOnSuccess(final RnVersionResult data, final RN.PathListener listener) {
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(data);
                }
            });
        }
    }

    private void doOnFailure(final int errCode, final String errMsg, final RN.PathListener listener) {
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(errCode, errMsg);
                }
            });
        }
    }

    /**
     * Runs the task inline when already on the main looper, so a caller there is answered before
     * the triggering call returns; from any other thread it posts to mH and returns at once, and
     * posted tasks run in the order they were posted.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mH.post(runnable);
        }
    }
}
