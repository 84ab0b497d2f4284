package com.brivitro.framework.webapp.bridge;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The bridge's URL protocol and the page-side script (assets/WebViewJavascriptBridge.js).
 */
public class BridgeUtil {
    public static final String YY_OVERRIDE_SCHEMA = "yy://";
    public static final String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";
    public static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    /**
     * %s is filled with the message JSON before loading.
     */
    public static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    public static final String FETCH_QUEUE = "_fetchQueue";
    public static final String ASSET = "WebViewJavascriptBridge.js";

    /** yy://return/_fetchQueue/[...] gives "_fetchQueue". */
    public static String getFunctionFromReturnUrl(String url) {
        String rest = url.substring(YY_RETURN_DATA.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /** yy://return/_fetchQueue/[...] gives "[...]", or null when nothing follows the name. */
    public static String getDataFromReturnUrl(String url) {
        String rest = url.substring(YY_RETURN_DATA.length());
        int slash = rest.indexOf('/');
        // Only the first slash splits, so slashes inside the data are kept; a trailing slash gives
        // null.
        return slash < 0 || slash == rest.length() - 1 ? null : rest.substring(slash + 1);
    }

    /** Puts the bridge script into the page that has just loaded. */
    public static void loadLocalJs(View webView) {
        String js = assetFile(webView, ASSET);
        if (js == null) return;
        String url = "javascript:" + js;
        // Other view types are skipped without loading anything.
        if (webView instanceof android.webkit.WebView) {
            ((android.webkit.WebView) webView).loadUrl(url);
        } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) webView).loadUrl(url);
        }
    }

    private static String assetFile(View view, String name) {
        try (InputStream in = view.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads 4 KB at a time until read returns no bytes; any error is printed and yields
            // null, so no script is injected.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
