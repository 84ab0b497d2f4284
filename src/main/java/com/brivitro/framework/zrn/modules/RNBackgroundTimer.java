/*
 * Runs one-shot timers for JS on the main looper's Handler and reports each expiry as a
 * "backgroundTimer" device event carrying the timer's id. The timers map is keyed by the JS-chosen
 * id and guarded by its own lock in every method, so clearTimeout can find and cancel the pending
 * Runnable.
 */
package com.brivitro.framework.zrn.modules;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * NativeModules.RNBackgroundTimer: timers that also fire while the page is in the background; each
 * fires the "backgroundTimer" device event {id} once.
 */
public class RNBackgroundTimer extends LegoRNJavaModule {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> timers = new SparseArray<>();

    public RNBackgroundTimer(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNBackgroundTimer";
    }

    @ReactMethod
    public void setTimeout(final int id, double delayMs) {
        Runnable fire = new Runnable() {
            @Override
            public void run() {
                synchronized (timers) {
                    // Removes the entry only if it still points to this Runnable, so a newer timer
                    // that reused the id is left in place.
                    if (timers.get(id) == this) {
                        timers.remove(id);
                    }
                }
                // The event is dropped when the React instance is no longer active.
                if (getReactApplicationContext().hasActiveCatalystInstance()) {
                    WritableMap params = Arguments.createMap();
                    params.putInt("id", id);
                    emit("backgroundTimer", params);
                }
            }
        };
        synchronized (timers) {
            // Reusing an id replaces the old timer by cancelling it first; the lock is reentrant,
            // so this nested call does not block.
            clearTimeout(id);
            timers.put(id, fire);
            // The double delay is truncated to whole milliseconds, e.g. 250.9 becomes 250.
            handler.postDelayed(fire, (long) delayMs);
        }
    }

    @ReactMethod
    public void clearTimeout(int id) {
        synchronized (timers) {
            Runnable fire = timers.get(id);
            if (fire != null) {
                handler.removeCallbacks(fire);
                timers.remove(id);
            }
        }
    }
}
