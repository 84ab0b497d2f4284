/*
 * Keeps string pairs in memory for JS, in a static map that every module instance shares and that
 * lives as long as the process.
 */
package com.brivitro.framework.zrn.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * NativeModules.RNMemoryStore: strings kept while the app runs, shared by all React Native pages.
 */
public class RNMemoryStore extends LegoRNJavaModule {
    /**
     * ConcurrentHashMap allows no null values, which is why setItem turns a null value into a
     * removal.
     */
    private static final Map<String, String> store = new ConcurrentHashMap<>();

    public RNMemoryStore(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNMemoryStore";
    }

    @ReactMethod
    public void setItem(String key, String value) {
        if (value == null) {
            store.remove(key);
        } else {
            store.put(key, value);
        }
    }

    @ReactMethod
    public void getItem(String key, Promise promise) {
        // An absent key resolves to null.
        promise.resolve(store.get(key));
    }

    @ReactMethod
    public void removeItem(String key) {
        store.remove(key);
    }
}
