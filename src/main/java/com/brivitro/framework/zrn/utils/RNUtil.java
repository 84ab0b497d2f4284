package com.brivitro.framework.zrn.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The urls of React Native pages. A standard route url is
 * {@code https://lego.zrn.com/route?url=<bundle>&moduleName=<module>&<page params>}, where the bundle
 * is an http(s) url, a file path or an {@code assets://} url. A route url is an http(s) page url
 * with a moduleName, whose bundle is looked up first (LegoJSBundleManager). Parameters added to a
 * bundle url after the diff mark are the page's own (appKey, version), not part of the download url.
 */
public class RNUtil {
    private static final String STANDARD_ROUTE = "https://lego.zrn.com/route";
    private static final String ASSETS = "assets://";
    private static final String DIFF = "zrn_diff";

    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isRouteUrl(String url) {
        return isValidUrl(url) && !TextUtils.isEmpty(getQueryParameter(url, "moduleName"));
    }

    /** A developer's packager bundle: the route url's bundle url has dev=true. */
    public static boolean isDebugMode(String url) {
        return "true".equals(getQueryParameter(getQueryParameter(url, "url"), "dev"));
    }

    /** The bundle url without the parameters added after the diff mark. */
    public static String getRealUrl(String url) {
        if (url == null) {
            return null;
        }
        int mark = url.indexOf("?" + DIFF + "=");
        if (mark < 0) {
            mark = url.indexOf("&" + DIFF + "=");
        }
        return mark < 0 ? url : url.substring(0, mark);
    }

    public static String addQueryParameterWithDiff(String url) {
        return addQueryParameter(url, DIFF, "1");
    }

    public static String addQueryParameter(String url, String key, String value) {
        return url + (url.contains("?") ? "&" : "?") + key + "=" + encodeUrl(value);
    }

    public static Map<String, String> getQueryMapFromUri(Uri uri) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            for (String name : uri.getQueryParameterNames()) {
                map.put(name, uri.getQueryParameter(name));
            }
        } catch (UnsupportedOperationException e) {
            // an opaque uri has no query
        }
        return map;
    }

    public static String getQueryParameter(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /** path: the bundle; query: the page parameters, e.g. "moduleName=Home". */
    public static String createStandardRouteUrl(String path, String query) {
        return STANDARD_ROUTE + "?url=" + encodeUrl(path) + (TextUtils.isEmpty(query) ? "" : "&" + query);
    }

    /** A lego.zrn.com url: its query (with url and moduleName) is the standard route url's. */
    public static String convertUrlForBaoHe(String url, String query) {
        return STANDARD_ROUTE + "?" + (query == null ? "" : query);
    }

    public static String convertUrlForBaoHe(String url, Map<String, String> query) {
        return convertUrlForBaoHe(url, toQuery(query));
    }

    /** The standard route url of a route url whose bundle is downloadUrl; query: the route url's parameters. */
    public static String convertUrl(String routeUrl, String downloadUrl, String query) {
        return convertUrl(routeUrl, downloadUrl, getQueryMapFromUri(Uri.parse("?" + (query == null ? "" : query))));
    }

    public static String convertUrl(String routeUrl, String downloadUrl, Map<String, String> query) {
        Map<String, String> params = new LinkedHashMap<>(query);
        params.remove("url");
        return createStandardRouteUrl(downloadUrl, toQuery(params));
    }

    public static String getAssetUrl(String name) {
        return name.startsWith(ASSETS) ? name : ASSETS + name;
    }

    public static String encodeUrl(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String toQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encodeUrl(param.getKey())).append('=').append(encodeUrl(param.getValue()));
        }
        return query.toString();
    }
}
