/*
 * Reads the device brand, model and OS release from Build, the app's version from the package
 * manager, and the network state and a local IPv4 address from the connectivity service and
 * network interfaces. Failed lookups give fallbacks instead of throwing: "" or 0 for the version,
 * "NONE" with no connected network, and "" with no usable address.
 */
package com.brivitro.framework.log.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device, app version and network facts written into each log line.
 */
public class DeviceUtil {

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Looks up this app's own package with flags 0; a NameNotFoundException becomes null, which
     * both version getters turn into their default.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The system service can come back null, and then no network is reported.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** True when a network is connected. */
    public static boolean checkEnable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE", another type name, or "NONE" without a network. */
    public static String getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected())
            return "NONE";
        // A connected network of another type, such as ethernet, gives its type name in upper
        // case; String.valueOf turns a null name into "NULL".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : String.valueOf(info.getTypeName()).toUpperCase();
    }

    /** The first IPv4 address of this device that is not a loopback one, or "". */
    public static String getLocalIpAddress(Context context) {
        try {
            // A null enumeration means there are no interfaces to scan, so the empty result is
            // returned at once.
            if (NetworkInterface.getNetworkInterfaces() == null)
                return "";
            // Interfaces are scanned in enumeration order, and the first non-loopback IPv4 address
            // wins; IPv6 addresses are skipped even when they are the only ones.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress address : Collections.list(face.getInetAddresses()))
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
        } catch (SocketException e) {
            return "";
        }
        return "";
    }
}
