package com.brivitro.framework.webapp.util;

import android.net.Uri;
import android.util.Patterns;

/**
 * URL checks of the web container.
 */
public class WebUtil {
    /** Whether the text is a web address (a page title that is only its URL). */
    public static boolean isValidUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).matches();
    }

    /** The page storage's name for a URL: the appKey of a cached H5 app, else the host. */
    public static String getStorageId(String url) {
        String appKey = url != null && url.startsWith("http://127.0.0.1/") ? H5Util.getAppId(url) : null;
        if (appKey != null) {
            return appKey;
        }
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "local" : host;
    }
}
