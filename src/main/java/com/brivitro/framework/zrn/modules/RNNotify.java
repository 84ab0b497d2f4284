package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.zrn.LegoReactEventBus;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * NativeModules.RNNotify: notifications between React Native pages. A page registers for a name and
 * gets the "NotifyEvent" device event for each post of it (LegoReactEventBus); Java listeners of
 * the bus hear every post too.
 */
public class RNNotify extends LegoRNJavaModule {

    public RNNotify(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNNotify";
    }

    @ReactMethod
    public void addNotify(String eventName) {
        LegoReactEventBus.getInstance().addNotify(eventName, getReactApplicationContext());
    }

    @ReactMethod
    public void removeNotify(String eventName) {
        LegoReactEventBus.getInstance().removeNotify(eventName, getReactApplicationContext());
    }

    @ReactMethod
    public void postNotify(String eventName, ReadableMap params) {
        LegoReactEventBus.getInstance().notifyReactEventListener(getReactApplicationContext(), eventName, params);
        LegoReactEventBus.getInstance().postNotify(eventName, params == null ? null : Arguments.makeNativeMap(params.toHashMap()));
    }
}
