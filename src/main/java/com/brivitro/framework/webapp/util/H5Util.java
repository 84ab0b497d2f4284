/*
 * Helpers that let a WebView serve H5 resources from a local cache. isInterceptorUrl and
 * isInterceptor decide whether a request qualifies by host and by file suffix. getAppId, getPath
 * and the file-path helpers map a URL to a per-app cache location. getResponse and getResponseX5
 * wrap a cached file or byte array in a platform or X5 WebResourceResponse, with the MIME type
 * taken from getMimeType. interceptMap is shared by the suffix check and the MIME lookup.
 */
package com.brivitro.framework.webapp.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.tools.MD5Util;
import com.brivitro.framework.webapp.WebLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class H5Util {

    /**
     * Single-page entry URLs contain a route after '#', so their last '.' is followed by '#/' text
     * rather than an extension; they are matched by these markers instead.
     */
    public static final String H5_INDEX = "/index.html#/";
    public static final String H5_INDEX2 = "/index.html/#/";
    public static final String H5_INDEX_ONLY = ".html";

    private static final String TAG = "H5Util";

    /**
     * Keys include the leading dot and are matched exactly and case-sensitively, so ".JS" is not
     * found.
     */
    private static Map<String, String> interceptMap = new HashMap<>();

    static {
        interceptMap.put(".js", "application/javascript");
        interceptMap.put(".html", "text/html");
        interceptMap.put(".htm", "text/html");
        interceptMap.put(".css", "text/css");
        interceptMap.put(".png", "image/png");
        interceptMap.put(".jpg", "image/jpeg");
        interceptMap.put(".jpeg", "image/jpeg");
        interceptMap.put(".gif", "image/gif");
        interceptMap.put(".ico", "image/x-icon");
        interceptMap.put(".webp", "image/webp");
        interceptMap.put(".ttf", "image/tiff");
        interceptMap.put(".tiff", "image/tiff");
    }

    /**
     * 处理请求
     */
    public static WebResourceResponse getResponse(String requestUrl, File file) {
        WebResourceResponse response = null;
        // Returns null when the file is null or reading it throws, and logs only the second case.
        if (file != null) {
            try {
                WebLog.d("H5Util >>>>> 读取缓存......" + requestUrl);
                InputStream read = FileUtil.read(file);
                // The charset is always set to UTF-8, whatever the file type.
                return new WebResourceResponse(getMimeType(requestUrl), "UTF-8", read);
            } catch (Throwable e) {
                WebLog.d("H5Util >>>>> 存在缓存文件，发生异常");
            }
        }
        return response;
    }

    /**
     * 处理请求
     */
    public static com.tencent.smtt.export.external.interfaces.WebResourceResponse getResponseX5(String requestUrl, File file) {
        // Same steps as the File overload of getResponse, built with the X5 response type.
        com.tencent.smtt.export.external.interfaces.WebResourceResponse response = null;
        if (file != null) {
            try {
                WebLog.d("H5Util >>>>> 读取缓存......" + requestUrl);
                InputStream read = FileUtil.read(file);
                return new com.tencent.smtt.export.external.interfaces.WebResourceResponse(getMimeType(requestUrl), "UTF-8", read);
            } catch (Throwable e) {
                WebLog.d("H5Util >>>>> 存在缓存文件，发生异常");
            }
        }
        return response;
    }

    /**
     * 处理请求
     */
    public static WebResourceResponse getResponse(String requestUrl, byte[] data) {
        WebResourceResponse response = null;
        // A null array gives null; an empty array still yields a response with an empty stream.
        if (data != null) {
            try {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                return new WebResourceResponse(getMimeType(requestUrl), "UTF-8", inputStream);
            } catch (Throwable e) {
                WebLog.d("H5Util >>>>> 数据异常" + e.getMessage() + "，发生异常");
            }
        }
        return response;
    }

    /**
     * 处理请求
     */
    public static com.tencent.smtt.export.external.interfaces.WebResourceResponse getResponseX5(String requestUrl, byte[] data) {
        com.tencent.smtt.export.external.interfaces.WebResourceResponse response = null;
        if (data != null) {
            try {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                return new com.tencent.smtt.export.external.interfaces.WebResourceResponse(getMimeType(requestUrl), "UTF-8", inputStream);
            } catch (Throwable e) {
                WebLog.d("H5Util >>>>> 数据异常XXX，发生异常");
            }
        }
        return response;
    }

    /**
     * 获取文件类型
     */
    public static String getMimeType(String url) {
        // Null when the URL is empty or has no dot, so no extension can be read.
        if (TextUtils.isEmpty(url) || !url.contains(".")) {
            return null;
        }
        //入口页面
        if (url.contains(H5_INDEX)) {
            // Checked first because the suffix of an entry URL such as "/a/index.html#/home" would
            // be ".html#/home", which is not a map key.
            return "text/html";
        }
        // The query and fragment are kept here. For "app.js?v=1" the suffix ".js?v=1" misses the
        // map, and the URL has no ".html", so the result comes from URLConnection's name-based
        // guess.
        String suffixName = url.substring(url.lastIndexOf("."));
        if (interceptMap.containsKey(suffixName)) {
            return interceptMap.get(suffixName);
        }
        if (url.contains(H5_INDEX_ONLY)) {
            return "text/html";
        }
        return URLConnection.guessContentTypeFromName(url);
    }

    /**
     * 是否是拦截请求的后缀
     */
    public static boolean isInterceptor(Uri uri) {
        // Unlike isInterceptorUrl, this checks only the suffix, not the host.
        String requestPath = uri.toString();
        if (!requestPath.contains(".")) {
            return false;
        }
        //入口页面
        if (requestPath.contains(H5_INDEX) || requestPath.contains(H5_INDEX2)) {
            return true;
        }
        // For "main.css?v=2#x" the suffix ".css?v=2#x" is cut at '#' to ".css?v=2" and then at '?'
        // to ".css", which is a map key. A dot inside the query, as in "?v=1.2", makes the suffix
        // ".2", which returns false.
        String suffixName = requestPath.substring(requestPath.lastIndexOf("."));
        int anInt = suffixName.indexOf("#");
        if (anInt != -1) {
            suffixName = suffixName.substring(0, anInt);
        }
        anInt = suffixName.indexOf("?");
        if (anInt != -1) {
            suffixName = suffixName.substring(0, anInt);
        }
        WebLog.d("H5Util >>>>> suffixName = " + suffixName);
        return interceptMap.containsKey(suffixName);
    }

    /**
     * 获取文件路径
     */
    public static String getFilePath(String appId, String url) {
        // Builds cache folder + appId + separator + MD5 of the full URL, creates that directory,
        // then appends the URL's last segment with its leading slash. For example, ".../js/app.js"
        // ends in "<md5>/app.js", so each distinct URL gets its own directory.
        String filePath = FileUtil.getH5CacheFolder() + appId + File.separator + MD5Util.stringToMd5(url);
        FileUtil.createDir(filePath);
        return filePath + url.substring(url.lastIndexOf("/"));
    }

    /**
     * 获取外部文件路径
     */
    public static String getExternalFilePath(String appId, String url) {
        // Same layout as getFilePath, rooted at the external cache folder.
        String filePath = FileUtil.getH5ExternalCacheFolder() + appId + File.separator + MD5Util.stringToMd5(url);
        FileUtil.createDir(filePath);
        return filePath + url.substring(url.lastIndexOf("/"));
    }

    /**
     * 获取文件目录
     */
    public static String getFileDir(String appId, String url) {
        // Returns only the per-URL directory, created if needed, without the file name.
        String filePath = FileUtil.getH5CacheFolder() + appId + File.separator + MD5Util.stringToMd5(url);
        FileUtil.createDir(filePath);
        return filePath;
    }

    /**
     * 获取APPID
     */
    public static String getAppId(String url) {
        Uri uri = Uri.parse(url);
        // Only URLs with the local loopback prefix carry an app id; any other URL returns null.
        if (url == null || !url.startsWith("http://127.0.0.1/")) {
            return null;
        }
        String path = uri.getPath();
        // Takes the first path segment: "/abc/index.html" gives "abc". The path needs a second
        // '/', because indexOf returns -1 otherwise and substring throws.
        return path.substring(1, path.indexOf("/", 1));
    }

    /**
     * 获取去掉APPID后的路径
     */
    public static String getPath(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        // The trailing slash is dropped first, so "/abc/" gives no empty segment; "/abc" alone
        // still has no second '/' and makes substring throw.
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String appId = path.substring(1, path.indexOf("/", 1));
        // replace removes every "/"+appId in the path, not just the leading one: "/abc/js/app.js"
        // becomes "/js/app.js".
        return path.replace("/" + appId, "");
    }

    /**
     * 是否是拦截请求
     */
    public static boolean isInterceptorUrl(String url) {
        if (url == null) {
            return false;
        }
        // True for the local loopback origin and for two fixed remote hosts; the second is matched
        // anywhere in the URL and the others only as a prefix.
        if (url.startsWith("http://127.0.0.1/")
                || url.contains("static-cdn.example")
                || url.startsWith("https://files.example")) {
            return true;
        }
        return false;
    }

}
