package com.brivitro.framework.zrn.modules;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Base of the container's native modules (and the app's): a module of one React context.
 */
public abstract class LegoRNJavaModule extends ReactContextBaseJavaModule {

    public LegoRNJavaModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public Context getContext() {
        return getReactApplicationContext();
    }

    /** Emits a device event to this module's JS. */
    protected void emit(String eventName, WritableMap params) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
