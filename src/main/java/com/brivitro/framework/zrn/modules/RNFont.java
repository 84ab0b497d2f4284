/*
 * Lets JS read the system font scale so it can size text to the user's setting.
 */
package com.brivitro.framework.zrn.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * NativeModules.RNFont: the user's font size setting (the system font scale).
 */
public class RNFont extends LegoRNJavaModule {

    public RNFont(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNFont";
    }

    @ReactMethod
    public void getFontScale(Promise promise) {
        // Widened to double, e.g. 1.0 at the default size and larger when the user picks bigger
        // text.
        promise.resolve((double) getContext().getResources().getConfiguration().fontScale);
    }
}
