/*
 * Reads the host app's version name and current process name through the Application that
 * ApplicationManager holds. When that Application or a system lookup is missing, it falls back to
 * empty text or the package name.
 */
package com.brivitro.framework.zmas.base.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.brivitro.framework.zmas.app.ApplicationManager;

/**
 * The host app's version and process, from the Application held by ApplicationManager.
 */
public class AppUtil {

    /** versionName of the app, or "" before ZMAS has an Application. */
    public static String getVersion() {
        Application app = ApplicationManager.getInstance().getApplication();
        if (app == null) {
            return "";
        }
        try {
            // Flags 0 asks PackageManager for the bare PackageInfo, which is enough for
            // versionName; a null name becomes "" so both paths return text.
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getProcessName() {
        Application app = ApplicationManager.getInstance().getApplication();
        if (app != null) {
            ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    // Matching this process's pid lets a secondary process get its own process
                    // name rather than the package name.
                    if (info.pid == Process.myPid()) {
                        return info.processName;
                    }
                }
            }
        }
        // Reached with no Application, no ActivityManager, no process list or no pid match.
        return getPackageName();
    }

    public static String getPackageName() {
        return ApplicationManager.getInstance().getPackageName();
    }
}
