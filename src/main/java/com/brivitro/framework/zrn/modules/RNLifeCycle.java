/*
 * Forwards the host activity's lifecycle to JS as "lifeCycle" device events. The module registers
 * itself as a listener in its constructor. Each callback passes its state name through send, which
 * skips the event when the React instance is no longer active.
 */
package com.brivitro.framework.zrn.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

/**
 * NativeModules.RNLifeCycle: tells JS when its page shows, hides or closes, as the "lifeCycle"
 * device event {state: "resume" | "pause" | "destroy"}.
 */
public class RNLifeCycle extends LegoRNJavaModule implements LifecycleEventListener {

    public RNLifeCycle(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering here ties the listener to this module's context from the start, so no call
        // from JS is needed.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "RNLifeCycle";
    }

    private void send(String state) {
        if (getReactApplicationContext().hasActiveCatalystInstance()) {
            WritableMap params = Arguments.createMap();
            params.putString("state", state);
            emit("lifeCycle", params);
        }
    }

    @Override
    public void onHostResume() {
        send("resume");
    }

    @Override
    public void onHostPause() {
        send("pause");
    }

    @Override
    public void onHostDestroy() {
        send("destroy");
    }
}
