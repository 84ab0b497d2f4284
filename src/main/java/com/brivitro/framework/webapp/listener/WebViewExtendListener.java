package com.brivitro.framework.webapp.listener;

import com.brivitro.framework.webapp.bridge.CallBackFunction;

/**
 * The host's own bridge functions: the page's "extend" calls go here with their data.
 */
public interface WebViewExtendListener {
    void onExtend(String data, CallBackFunction function);
}
