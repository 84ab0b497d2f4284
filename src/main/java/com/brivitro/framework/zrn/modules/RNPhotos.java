/*
 * Lets JS pick an image through an ACTION_GET_CONTENT chooser. It resolves the chosen content uri
 * as a string, or null when the result is not OK or carries no uri. pick keeps its promise in
 * pending, and the activity listener registered in the constructor settles it when a result with
 * REQUEST_PICK arrives. A second pick before that rejects the first with superseded.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * NativeModules.RNPhotos: lets the user pick an image; resolves its content uri, or null when the
 * user backs out.
 */
public class RNPhotos extends LegoRNJavaModule {
    private static final int REQUEST_PICK = 0x5201;
    private Promise pending;

    public RNPhotos(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode != REQUEST_PICK || pending == null) {
                    return;
                }
                // pending is cleared before resolving, so a late duplicate result or a new pick
                // finds no stale promise.
                Promise promise = pending;
                pending = null;
                promise.resolve(resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                        ? data.getData().toString() : null);
            }
        });
    }

    @Override
    public String getName() {
        return "RNPhotos";
    }

    @ReactMethod
    public void pick(Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("no_activity", "no activity");
            return;
        }
        if (pending != null) {
            pending.reject("superseded", "a newer pick was started");
        }
        pending = promise;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }
}
