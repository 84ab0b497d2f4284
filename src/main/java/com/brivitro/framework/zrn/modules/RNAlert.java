/*
 * Shows a native alert dialog for JS on the UI thread and settles the promise with a boolean. The
 * confirm button gives true; the optional cancel button, a back press or a tap outside gives
 * false. The dialog is attached to the current activity, and when there is none the promise is
 * rejected with no_activity instead.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * NativeModules.RNAlert: a message with a confirm and an optional cancel button; resolves true for
 * confirm, false for cancel or dismiss.
 */
public class RNAlert extends LegoRNJavaModule {

    public RNAlert(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNAlert";
    }

    @ReactMethod
    public void alert(final String title, final String message, final String confirmText, final String cancelText,
                      final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    promise.reject("no_activity", "no activity");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(confirmText == null ? "OK" : confirmText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                promise.resolve(true);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                promise.resolve(false);
                            }
                        });
                // The negative button appears only when cancelText is given; without it,
                // cancelling the dialog is the only way to get false.
                if (cancelText != null) {
                    builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            promise.resolve(false);
                        }
                    });
                }
                builder.show();
            }
        });
    }
}
