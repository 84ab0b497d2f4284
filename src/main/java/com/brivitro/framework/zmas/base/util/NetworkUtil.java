/*
 * Reports the active network's kind as one uppercase word by asking ConnectivityManager through
 * the Application held by ApplicationManager.
 */
package com.brivitro.framework.zmas.base.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivitro.framework.zmas.app.ApplicationManager;

/**
 * The kind of network the app is on.
 */
public class NetworkUtil {

    /** "WIFI", "MOBILE", another type name, or "NONE". */
    public static String getNetworkState() {
        Application app = ApplicationManager.getInstance().getApplication();
        ConnectivityManager manager = app == null ? null : (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No Application, no ConnectivityManager, no active network or a network not yet connected
        // all give "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any other type gives its type name uppercased, e.g. an Ethernet link reports "ETHERNET";
        // String.valueOf turns a null name into "NULL".
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : String.valueOf(info.getTypeName()).toUpperCase();
    }
}
