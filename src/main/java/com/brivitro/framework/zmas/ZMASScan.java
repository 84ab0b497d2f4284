/*
 * scan stores the listener and starts ZMASScanActivity in a new task from an Application, the one
 * given to init or else ApplicationManager's. takeListener returns the stored listener once and
 * clears it.
 */
package com.brivitro.framework.zmas;

import android.app.Application;
import android.content.Intent;

import com.brivitro.framework.zmas.app.ApplicationManager;
import com.brivitro.framework.zmas.scan.ScanListener;
import com.brivitro.framework.zmas.scan.ZMASScanActivity;

/**
 * QR scanning for the debug tools, one scan at a time.
 */
public class ZMASScan {
    private static Application application;
    private static ScanListener listener;

    public static void init(Application app) {
        application = app;
    }

    public static void scan(ScanListener scanListener) {
        // A second scan before the first listener is taken replaces it.
        listener = scanListener;
        // Null when neither init nor ApplicationManager has an Application, and the next line then
        // throws.
        Application app = application != null ? application : ApplicationManager.getInstance().getApplication();
        // NEW_TASK is needed to start an activity from a non-activity context.
        app.startActivity(new Intent(app, ZMASScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The waiting listener, handed out once. */
    public static ScanListener takeListener() {
        ScanListener taken = listener;
        listener = null;
        return taken;
    }
}
