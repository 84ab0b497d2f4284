/*
 * Checks each permission against the activity first and asks only for the ones not yet granted,
 * through a result launcher registered for this one request. When nothing is missing, the listener
 * is answered at once with true; otherwise the answer comes from the system's result. The single
 * instance hands out an increasing key per request, so overlapping requests never share a registry
 * key.
 */
package com.brivitro.framework;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 权限管理: asks for the permissions that are not granted yet and answers true only when all of
 * them are granted.
 */
public class PermissionManager {
    private static final PermissionManager instance = new PermissionManager();
    private final AtomicInteger nextKey = new AtomicInteger();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return instance;
    }

    public void request(Activity activity, final PermissionsListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onResult(true);
            return;
        }
        // The callback must unregister its own launcher, but that launcher exists only after
        // register returns, so the lambda reads it from this one-slot array, which is filled in
        // below.
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        // Precondition: the activity must be a ComponentActivity, or the cast throws.
        ActivityResultLauncher<String[]> launcher = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("permission_" + nextKey.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                        (Map<String, Boolean> result) -> {
                            holder[0].unregister();
                            // The result holds only the missing permissions. For example, CAMERA
                            // granted earlier and RECORD_AUDIO granted now gives true. An empty
                            // map, as on a cancelled request, counts as false.
                            listener.onResult(!result.isEmpty() && !result.containsValue(false));
                        });
        holder[0] = launcher;
        launcher.launch(missing.toArray(new String[0]));
    }

    /** 权限申请结果: true when every requested permission is granted. */
    public interface PermissionsListener {
        void onResult(boolean allGranted);
    }

    /** The same listener under the name that some callers use. */
    public interface PermissionCallback extends PermissionsListener {
    }
}
