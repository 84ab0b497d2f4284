/*
 * Starts the system camera app for JS and saves the returned photo as a JPEG in the cache folder,
 * resolving the file's path. Only one capture is tracked at a time: takePicture stores its promise
 * in pending, and the activity result listener registered in the constructor takes and clears it.
 * No picture resolves null, and a file that cannot be written rejects save_failed.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * NativeModules.RNCamera: takes a photo with the camera app; resolves the path of the picture (a
 * JPEG in the cache folder), or null when the user backs out.
 */
public class RNCamera extends LegoRNJavaModule {
    /**
     * Request code that tells this module's capture results apart from other activity results.
     */
    private static final int REQUEST_CAPTURE = 0x5202;
    private Promise pending;

    public RNCamera(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode != REQUEST_CAPTURE || pending == null) {
                    return;
                }
                Promise promise = pending;
                // Cleared before the work below, so a repeated result finds pending null and
                // cannot settle the same promise twice.
                pending = null;
                // A cancelled capture, a missing intent or missing extras all end as a null path.
                // The image is read from the "data" extra, where the capture intent returns it
                // when no output location is given.
                Bitmap bitmap = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                        ? (Bitmap) data.getExtras().get("data") : null;
                if (bitmap == null) {
                    promise.resolve(null);
                    return;
                }
                // The millisecond timestamp gives each picture its own name unless two are saved
                // in the same millisecond.
                File file = new File(getContext().getCacheDir(), "rn_camera_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 90 on the 0 to 100 JPEG scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    promise.resolve(file.getPath());
                } catch (IOException e) {
                    promise.reject("save_failed", e);
                }
            }
        });
    }

    @Override
    public String getName() {
        return "RNCamera";
    }

    @ReactMethod
    public void takePicture(Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("no_activity", "no activity");
            return;
        }
        // Starting a new capture rejects the older one, whose result would otherwise land on the
        // new promise.
        if (pending != null) {
            pending.reject("superseded", "a newer capture was started");
        }
        pending = promise;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
    }
}
