package com.brivitro.framework.zrn.cache;

import android.text.TextUtils;

import com.brivitro.framework.tools.MD5Util;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.zrn.utils.RNUtil;

import java.io.File;

/**
 * Where bundles are kept: downloads under lego_zrn/download, usable (unzipped) bundles under
 * lego_zrn/bundle, both in the app's files folder; bundled copies as assets named appKey.jsbundle.
 */
public class PathProvider {

    private static String root() {
        return Util.getApplication().getFilesDir().getPath() + File.separator + "lego_zrn" + File.separator;
    }

    static String getRNFileDownloadFolder(String appKey) {
        return root() + "download" + File.separator + appKey + File.separator;
    }

    /** Where the download of a url lands. */
    public static String getRNFileDownloadPath(String url) {
        return root() + "download" + File.separator + MD5Util.stringToMd5(RNUtil.getRealUrl(url));
    }

    /** Where the download of one version of an app's bundle lands. */
    public static String getRNFileDownloadPath(String appKey, String versionCode) {
        return getRNFileDownloadFolder(appKey) + versionCode;
    }

    /** The usable bundle made from the download of a url; null for an empty url. */
    public static String getRNFileCachePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return root() + "bundle" + File.separator + MD5Util.stringToMd5(RNUtil.getRealUrl(url)) + ".jsbundle";
    }

    public static String getRNFileAssetName(String appKey) {
        return appKey + ".jsbundle";
    }

    /** The asset url of the copy of an app's bundle that ships in the APK. */
    public static String getRNFileAssetPath(String appKey) {
        return RNUtil.getAssetUrl(getRNFileAssetName(appKey));
    }
}
