/*
 * Shows a native list dialog of choices for JS and settles the promise with the tapped index, or
 * with -1 when the dialog is cancelled. The dialog is built on the UI thread against the current
 * activity; with no activity the promise is rejected with no_activity.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * NativeModules.RNActionSheet: a list of choices; resolves the chosen index, or -1 when dismissed.
 */
public class RNActionSheet extends LegoRNJavaModule {

    public RNActionSheet(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNActionSheet";
    }

    @ReactMethod
    public void show(final String title, ReadableArray items, final Promise promise) {
        // Items are copied on the calling thread into a plain array, so the UI-thread runnable
        // works without the ReadableArray; each entry is read with getString.
        final String[] choices = new String[items.size()];
        for (int i = 0; i < choices.length; i++) {
            choices[i] = items.getString(i);
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    promise.reject("no_activity", "no activity");
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setItems(choices, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the zero-based position in choices. Tapping an item
                                // also dismisses the dialog, and a dismiss does not fire the
                                // cancel listener, so the promise settles once.
                                promise.resolve(which);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Reached by a back press or a tap outside the dialog.
                                promise.resolve(-1);
                            }
                        })
                        .show();
            }
        });
    }
}
