/*
 * Shows and hides a non-cancelable progress dialog over the current activity for JS. The dialog
 * field is read and changed only inside UI-thread runnables, and one dialog is reused across show
 * calls while the activity stays the same.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.app.ProgressDialog;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * NativeModules.RNLoading: a modal loading dialog over the current page.
 */
public class RNLoading extends LegoRNJavaModule {
    private ProgressDialog dialog;

    public RNLoading(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNLoading";
    }

    @ReactMethod
    public void show(final String message) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                // No activity, or one that is finishing, means nothing is shown.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // A dialog owned by a different activity is dismissed and replaced, so it never
                // shows over the wrong page.
                if (dialog == null || dialog.getOwnerActivity() != activity) {
                    dismiss();
                    dialog = new ProgressDialog(activity);
                    dialog.setOwnerActivity(activity);
                    // The user cannot back out of it; only hide removes it.
                    dialog.setCancelable(false);
                }
                dialog.setMessage(message);
                // Calling show on a dialog that is already showing just updates its message.
                dialog.show();
            }
        });
    }

    @ReactMethod
    public void hide() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show builds a fresh one.
        dialog = null;
    }
}
