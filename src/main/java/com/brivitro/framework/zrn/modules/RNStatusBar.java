/*
 * Lets JS switch the status bar text of the current activity between dark and light, and read the
 * bar's height; both go through StatusBarUtil.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;

import com.brivitro.framework.statusbar.StatusBarUtil;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * NativeModules.RNStatusBar: status bar text colour of the current page, and the bar's height.
 */
public class RNStatusBar extends LegoRNJavaModule {

    public RNStatusBar(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNStatusBar";
    }

    /** dark: dark text (for a light bar). */
    @ReactMethod
    public void setDarkMode(final boolean dark) {
        // The window change is made on the UI thread. If no activity is current by the time it
        // runs, nothing happens.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    return;
                }
                if (dark) {
                    StatusBarUtil.setStatusBarDarkMode(activity);
                } else {
                    StatusBarUtil.setStatusBarLightMode(activity);
                }
            }
        });
    }

    /** In pixels. */
    @ReactMethod
    public void getHeight(Promise promise) {
        // The height resolves straight from StatusBarUtil with the module's context and needs no
        // activity.
        promise.resolve(StatusBarUtil.getStatusbarHeight(getContext()));
    }
}
