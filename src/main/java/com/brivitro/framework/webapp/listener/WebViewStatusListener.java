package com.brivitro.framework.webapp.listener;

import com.brivitro.framework.webapp.bridge.ZTOBridgeWebView;

/**
 * Lets a host handle the web view once it is created and once its page loads.
 */
public interface WebViewStatusListener {

    /**
     * on webView created
     *
     * @param webView
     */
    void onWebViewCreated(ZTOBridgeWebView webView);

    /**
     * on webView load success
     */
    void onWebViewLoadSuccess();
}
