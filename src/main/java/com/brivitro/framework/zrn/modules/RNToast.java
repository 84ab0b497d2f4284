/*
 * Shows a JS message as an Android toast, long when longDuration is true and short otherwise.
 */
package com.brivitro.framework.zrn.modules;

import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * NativeModules.RNToast: a short or long toast.
 */
public class RNToast extends LegoRNJavaModule {

    public RNToast(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNToast";
    }

    @ReactMethod
    public void show(final String message, final boolean longDuration) {
        // Posted to the UI thread because React methods run off it and a toast is shown from the
        // main looper.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
