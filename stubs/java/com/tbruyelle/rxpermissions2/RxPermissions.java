/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which no registry here serves: runtime
 * permission requests as RxJava 2 Observables, with only the members the project calls. The request
 * itself goes through the framework's PermissionManager on the given activity.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.text.TextUtils;

import com.brivitro.framework.PermissionManager;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Asks for all permissions at once; emits one Permission, granted only when every one is granted. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> PermissionManager.getInstance().request(activity, allGranted -> {
            emitter.onNext(new Permission(TextUtils.join(", ", permissions), allGranted));
            emitter.onComplete();
        }, permissions));
    }
}
