/*
 * Reads device identity: the Android ID through the stored Application's content resolver, and
 * brand and model from Build.
 */
package com.brivitro.framework.tools;

import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息.
 */
public class DeviceUtil {

    /** Settings.Secure.ANDROID_ID of the device. */
    public static String getDeviceID() {
        // Needs Util.setApplication to have run first.
        return Settings.Secure.getString(Util.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBRAND() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
