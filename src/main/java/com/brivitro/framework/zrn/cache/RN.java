/*
 * Groups the listener interfaces of bundle lookup, download and preload. Each pairs one success
 * callback with one failure callback. Failures come either as a code and message or as an
 * exception.
 */
package com.brivitro.framework.zrn.cache;

import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

/**
 * The callbacks of the bundle lookup and download (LegoJSBundleManager).
 */
public class RN {

    public interface BundleDownloadUrlListener {
        /** result is null for a url that needs no version lookup. */
        void onSuccess(String url, RnVersionResult result);

        void onFailure(int code, String msg);
    }

    /**
     * Failures here come as an Exception with no code, unlike the url, download, path and preload
     * listeners.
     */
    public interface BundleDownloadFileListener {
        void onSuccess(String url, String filePath);

        void onFailure(Exception e);
    }

    public interface DownloadListener {
        void onSuccess(String downloadUrl, RnVersionResult result);

        void onFailure(int code, String message);
    }

    /**
     * Success hands over the version result itself; the bundle's location is derived from it
     * through getBundleFilePath.
     */
    public interface PathListener {
        void onSuccess(RnVersionResult result);

        void onFailure(int code, String message);
    }

    public interface DownloadFileListener {
        void onSuccess(String filePath);

        void onFailure(Exception e);
    }

    public interface BundlePreloadListener {
        void onSuccess(String appKey);

        void onFailure(int code, String msg);
    }
}
