/*
 * Keeps JS string values across app starts in DataManager. PREFIX goes before every key, so JS
 * reads, writes and removes only keys beginning with rn_.
 */
package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.store.DataManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * NativeModules.RNStore: strings kept across starts (DataManager), keys prefixed "rn_".
 */
public class RNStore extends LegoRNJavaModule {
    private static final String PREFIX = "rn_";

    public RNStore(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNStore";
    }

    @ReactMethod
    public void setItem(String key, String value) {
        DataManager.getInstance().putString(PREFIX + key, value);
    }

    @ReactMethod
    public void getItem(String key, Promise promise) {
        // A missing key resolves null through the isExisted check, rather than whatever getString
        // returns for an absent key.
        promise.resolve(DataManager.getInstance().isExisted(PREFIX + key)
                ? DataManager.getInstance().getString(PREFIX + key) : null);
    }

    @ReactMethod
    public void removeItem(String key) {
        DataManager.getInstance().remove(PREFIX + key);
    }
}
