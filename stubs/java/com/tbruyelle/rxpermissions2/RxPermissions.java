/*
 * Stand-in for RxPermissions (not served; README: stand-ins): asks for runtime permissions through
 * the activity's result registry and emits the combined answer.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {
    private static final AtomicInteger KEYS = new AtomicInteger();
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One Permission for all: granted only when every one is. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        String name = TextUtils.join(", ", permissions);
        return Observable.create(emitter -> {
            boolean all = true;
            for (String p : permissions) {
                all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (all) {
                emitter.onNext(new Permission(name, true));
                emitter.onComplete();
                return;
            }
            final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> launcher = ((ComponentActivity) activity).getActivityResultRegistry()
                    .register("rxpermissions_" + KEYS.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                            (Map<String, Boolean> result) -> {
                                holder[0].unregister();
                                emitter.onNext(new Permission(name, !result.isEmpty() && !result.containsValue(false)));
                                emitter.onComplete();
                            });
            holder[0] = launcher;
            launcher.launch(permissions);
        });
    }
}
