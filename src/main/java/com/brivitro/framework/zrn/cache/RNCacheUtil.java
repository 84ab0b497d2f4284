package com.brivitro.framework.zrn.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.brivitro.framework.tools.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Helpers of the bundle cache.
 */
class RNCacheUtil {

    /**
     * The app key of a bundle-host url: its appKey parameter, else its first path segment
     * (https://bundles.example/zrnrms/... gives zrnrms).
     */
    static String getAppId(String url) {
        Uri uri = Uri.parse(url);
        String appKey = uri.getQueryParameter("appKey");
        if (!TextUtils.isEmpty(appKey)) {
            return appKey;
        }
        List<String> segments = uri.getPathSegments();
        return segments.isEmpty() ? null : segments.get(0);
    }

    /** Whether the file starts with the gzip magic number. */
    static boolean isGZipped(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return in.read() == 0x1f && in.read() == 0x8b;
        } catch (IOException e) {
            return false;
        }
    }

    /** Milliseconds since the app's version was last fetched from the server. */
    static long getIntervalTime(String appKey) {
        return System.currentTimeMillis() - DataProvider.getInstance().getSyncTime(appKey);
    }

    /** Whether the APK ships a copy of the app's bundle. */
    static boolean isAssetFileExist(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }
        try (InputStream in = Util.getApplication().getAssets().open(PathProvider.getRNFileAssetName(appKey))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
