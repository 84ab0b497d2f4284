package com.brivitro.framework.webapp.bridge;

import android.content.Context;

/**
 * The bridge web view for pages inside a scrolling parent: it takes part in nested scrolling.
 */
public class ZTOScrollWebView extends ZTOBridgeWebView {
    public ZTOScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
        getWebView().setNestedScrollingEnabled(true);
    }
}
