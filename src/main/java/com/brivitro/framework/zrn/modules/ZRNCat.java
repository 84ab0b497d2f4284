/*
 * Forwards a JS event and its parameters to ZMASCat.event.
 */
package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.zmas.ZMASCat;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * NativeModules.ZRNCat: JS events to ZMAS (ZMASCat).
 */
public class ZRNCat extends LegoRNJavaModule {

    public ZRNCat(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZRNCat";
    }

    @ReactMethod
    public void event(String name, ReadableMap params) {
        // The JS map becomes a plain HashMap for ZMASCat. A missing params map is passed on as
        // null, not as an empty map.
        ZMASCat.event(name, params == null ? null : params.toHashMap());
    }
}
