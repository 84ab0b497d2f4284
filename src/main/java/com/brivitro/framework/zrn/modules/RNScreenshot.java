/*
 * Captures the current activity's whole window. On the UI thread it draws the decor view into an
 * ARGB_8888 bitmap of the view's size, writes it as a PNG into the cache folder and resolves the
 * file path. A missing activity or an unmeasured view (zero width or height) rejects with no_page,
 * and a write failure rejects with save_failed.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * NativeModules.RNScreenshot: draws the current page into a PNG in the cache folder and resolves
 * its path.
 */
public class RNScreenshot extends LegoRNJavaModule {

    public RNScreenshot(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNScreenshot";
    }

    @ReactMethod
    public void capture(final Promise promise) {
        // Views must be drawn on the UI thread, and React methods run on the native modules
        // thread, so all the work is posted there.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                View view = activity == null ? null : activity.getWindow().getDecorView();
                if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                    promise.reject("no_page", "nothing to capture");
                    return;
                }
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                // The millisecond time stamp gives each capture its own file, e.g.
                // rn_screenshot_12345.png; PNG is lossless, so the quality value 100 has no
                // effect.
                File file = new File(getContext().getCacheDir(), "rn_screenshot_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    promise.resolve(file.getPath());
                } catch (IOException e) {
                    promise.reject("save_failed", e);
                } finally {
                    bitmap.recycle();
                }
            }
        });
    }
}
