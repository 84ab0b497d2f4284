/*
 * Serves H5 app resources from a local cache to both the system WebView and the X5 WebView,
 * downloading and verifying a missing file first. Each public overload turns its request or URL
 * string into a Uri and passes it to one of two private methods; the two follow the same steps and
 * differ only in the response type H5Util builds. Files live at the path H5Util derives from the
 * URL's app id and path. A missing file's URL and hash come from H5CacheManager's manifest, so
 * that app's manifest must already be loaded. Returning null leaves the request to the WebView's
 * own loading.
 */
package com.brivitro.framework.webapp.h5cache;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.tools.MD5Util;
import com.brivitro.framework.webapp.WebLog;
import com.brivitro.framework.webapp.bridge.bean.h5cache.CacheFile;
import com.brivitro.framework.webapp.util.H5Util;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器
 */
public class XWebInterceptor {

    static final String TAG = "Web-Interceptor";

    public static WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl());
    }

    public static com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl());
    }

    public static WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return shouldInterceptRequest(view, Uri.parse(url));
    }

    public static com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
        return shouldInterceptRequest(view, Uri.parse(url));
    }

    /**
     * Two checks gate interception: H5Util.isInterceptor on the Uri, then isInterceptorUrl on its
     * string. If either fails or anything throws, null is returned and the WebView loads the
     * request itself.
     */
    private static WebResourceResponse shouldInterceptRequest(WebView view, Uri uri) {
        // 非拦截uri
        if (!H5Util.isInterceptor(uri)) {
            WebLog.d(TAG + " >>>>> not interceptor" + uri.toString());
            return null;
        }
        try {
            String url = uri.toString();
            // 符合拦截规则内的网址
            if (H5Util.isInterceptorUrl(url)) {
                WebLog.d(TAG + " >>>>> 拦截时间:" + System.currentTimeMillis() + "\t拦截地址:" + url);
                String appKey = H5Util.getAppId(url);
                String path = H5Util.getPath(url);
                // 获取本地缓存文件路径
                String filePath = H5Util.getFilePath(appKey, path);
                File file = new File(filePath);
                // 如果本地没有
                if (!file.exists()) {
                    WebLog.d(TAG + " >>>>> 无缓存，开始网络下载......");
                    // 从缓存文件中获取下载路径
                    CacheFile.FileBean bean = H5CacheManager.getInstance().findDownloadPath(appKey, path);
                    // download blocks the calling thread until the request finishes.
                    return H5Util.getResponse(url, download(bean.getUrl(), bean.getHash(), filePath));
                } else {
                    return H5Util.getResponse(url, file);
                }
            }
        } catch (Throwable e) {
            WebLog.e(TAG + " >>>>> 拦截异常  " + e.toString());
        }
        return null;
    }

    /**
     * Same steps as the method above, with X5 request and response types and getResponseX5.
     */
    private static com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, Uri uri) {
        // 非拦截uri
        if (!H5Util.isInterceptor(uri)) {
            WebLog.d(TAG + " >>>>> not interceptor" + uri.toString());
            return null;
        }
        try {
            String url = uri.toString();
            // 符合拦截规则内的网址
            if (H5Util.isInterceptorUrl(url)) {
                WebLog.d(TAG + " >>>>> 拦截时间:" + System.currentTimeMillis() + "\t拦截地址:" + url);
                String appKey = H5Util.getAppId(url);
                String path = H5Util.getPath(url);
                // 获取本地缓存文件路径
                String filePath = H5Util.getFilePath(appKey, path);
                File file = new File(filePath);
                // 如果本地没有
                if (!file.exists()) {
                    WebLog.d(TAG + " >>>>> 无缓存，开始网络下载......");
                    // 从缓存文件中获取下载路径
                    CacheFile.FileBean bean = H5CacheManager.getInstance().findDownloadPath(appKey, path);
                    return H5Util.getResponseX5(url, download(bean.getUrl(), bean.getHash(), filePath));
                } else {
                    return H5Util.getResponseX5(url, file);
                }
            }
        } catch (Throwable e) {
            WebLog.e(TAG + " >>>>> 拦截异常  " + e.toString());
        }
        return null;
    }

    /**
     * Fetches url synchronously and keeps the body only if its MD5 string is contained in hash. On
     * a match the bytes are saved to filePath and returned; on a mismatch any file at filePath is
     * deleted and null is returned. A non-successful response or any exception also gives null, so
     * nothing is cached.
     */
    private static byte[] download(String url, String hash, String filePath) {
        WebLog.d(TAG + " >>>>> 无现有缓存可用，开始下载:" + url + "   -----  " + filePath + " ---- " + hash);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        byte[] bytes = null;
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                byte[] body = response.body().bytes();
                String md5 = MD5Util.getMD5(body);
                // Uses containment rather than equality, so hash may hold more text than the
                // digest itself. A null or empty digest, or a null hash, counts as a mismatch.
                if (md5 != null && !md5.isEmpty() && hash != null && hash.contains(md5)) {
                    FileUtil.save(filePath, body);
                    WebLog.e(TAG + " >>>>> md5 校验通过..... " + md5);
                    bytes = body;
                } else {
                    FileUtil.delete(filePath);
                    WebLog.e(TAG + " >>>>> md5 校验不通过..... " + filePath + "  md5" + md5 + "    hash" + hash);
                }
                return bytes;
            }
            // Only a non-successful response reaches this point, because the successful path has
            // already returned.
            if (response != null) {
                response.close();
            }
        } catch (Throwable e) {
            WebLog.d(TAG + " >>>>> 其他异常，下载失败：" + url + "\t" + e.getMessage());
        }
        return null;
    }
}
