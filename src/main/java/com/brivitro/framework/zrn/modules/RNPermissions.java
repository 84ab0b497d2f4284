/*
 * Answers JS questions about a runtime permission. check resolves whether it is granted now.
 * request resolves true at once when it already is; otherwise it asks through the current
 * activity, which must be a PermissionAwareActivity, and resolves from the result that reaches the
 * listener. A page that cannot ask rejects with no_activity.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

/**
 * NativeModules.RNPermissions: whether the app holds a runtime permission, and asking for it
 * through the page (a PermissionAwareActivity); both resolve true or false.
 */
public class RNPermissions extends LegoRNJavaModule {
    /**
     * The request code passed to requestPermissions. The listener ignores results that carry any
     * other code, returning false and leaving the promise pending.
     */
    private static final int REQUEST_PERMISSION = 0x5203;

    public RNPermissions(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNPermissions";
    }

    @ReactMethod
    public void check(String permission, Promise promise) {
        promise.resolve(ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED);
    }

    @ReactMethod
    public void request(final String permission, final Promise promise) {
        if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            promise.resolve(true);
            return;
        }
        Activity activity = getCurrentActivity();
        if (!(activity instanceof PermissionAwareActivity)) {
            promise.reject("no_activity", "the page cannot ask for permissions");
            return;
        }
        ((PermissionAwareActivity) activity).requestPermissions(new String[]{permission}, REQUEST_PERMISSION,
                new PermissionListener() {
                    @Override
                    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        if (requestCode != REQUEST_PERMISSION) {
                            return false;
                        }
                        // Only one permission was asked for, so grantResults[0] is its answer. An
                        // empty array, as when the request is interrupted, resolves false.
                        promise.resolve(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                        return true;
                    }
                });
    }
}
