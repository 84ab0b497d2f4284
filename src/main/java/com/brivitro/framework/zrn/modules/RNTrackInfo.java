/*
 * Forwards each JS screen enter and leave to ZMASCat, passing the page name unchanged. The module
 * keeps no state of its own, so pairing the calls is up to the JS side.
 */
package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.zmas.ZMASCat;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * NativeModules.RNTrackInfo: page tracking of JS screens (ZMAS page enter and leave).
 */
public class RNTrackInfo extends LegoRNJavaModule {

    public RNTrackInfo(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNTrackInfo";
    }

    @ReactMethod
    public void enterPage(String pageName) {
        ZMASCat.enterPage(pageName);
    }

    @ReactMethod
    public void leavePage(String pageName) {
        ZMASCat.leavePage(pageName);
    }
}
