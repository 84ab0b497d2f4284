package com.brivitro.framework.zmas.base.util;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.brivitro.framework.zmas.app.ApplicationManager;

/**
 * Device facts sent with every metric.
 */
public class DeviceUtil {

    public static String getBrandModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /** ANDROID_ID of this device and app signer, or "" before ZMAS has an Application. */
    public static String getDeviceId() {
        Application app = ApplicationManager.getInstance().getApplication();
        String id = app == null ? null : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
