/*
 * Checks each permission with ContextCompat and calls havePermission at once when all are held;
 * otherwise the screen asks for all of them and the user's answer comes back as granted or denied.
 */
package com.brivitro.framework.webapp.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.brivitro.framework.webapp.ui.IBaseView;

/**
 * The recording permissions: present already, or asked for through the screen.
 */
public class RecordPermissions {

    public void requestPermissions(Activity activity, IBaseView view, String[] permissions, RequestPermissionCallBack callBack) {
        boolean all = true;
        for (String p : permissions) {
            // An empty array leaves all true, so havePermission is called.
            all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            callBack.havePermission();
            return;
        }
        // Every permission in the array is asked for again, including those already held.
        view.requestPermission(granted -> {
            if (granted) {
                callBack.granted();
            } else {
                callBack.denied();
            }
        }, permissions);
    }

    public interface RequestPermissionCallBack {
        /** Granted on asking just now. */
        void granted();

        void denied();

        /** Granted before. */
        void havePermission();
    }
}
