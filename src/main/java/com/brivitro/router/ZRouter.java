package com.brivitro.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 页面路由: opens the app's activities by URL. A page's URL is
 * {@code https://<its package>/<its class name in lower case>?<extras>}, e.g.
 * {@code https://com.brivitro.framework.zrn/legoreactactivity?fromZRouter=true}; every query
 * parameter becomes a String extra, and the result-callback names go under
 * {@link #CALL_BACK_METHODS_KEY}.
 */
public class ZRouter {
    public static final String CALL_BACK_METHODS_KEY = "ROUTER_CALL_BACK_METHODS_KEY";
    private static final Map<String, String> routes = new HashMap<>();
    private static Application application;

    /** Reads the route table from the activities in the manifest. */
    public static void init(Application app) {
        application = app;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    int dot = activity.name.lastIndexOf('.');
                    routes.put(activity.name.substring(0, dot) + "/" + activity.name.substring(dot + 1).toLowerCase(Locale.ROOT),
                            activity.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void open(String url, String... resultCallback) {
        open(url, null, null, null, null, resultCallback);
    }

    /**
     * @param context     starts the page (the Application when null)
     * @param requestCode with an Activity context, starts the page for a result
     */
    public static void open(String url, RouterCallback callback, Bundle bundle, Context context, Integer requestCode,
                            String... resultCallback) {
        if (callback != null && callback.beforeOpen(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String page = uri.getLastPathSegment();
        String className = page == null ? null : routes.get(uri.getHost() + "/" + page.toLowerCase(Locale.ROOT));
        if (className == null) {
            if (callback != null) {
                callback.notFound(url);
            }
            return;
        }
        Intent intent = new Intent().setClassName(application, className);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(CALL_BACK_METHODS_KEY, resultCallback);
        if (context instanceof Activity && requestCode != null) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            Context starter = context != null ? context : application;
            if (!(starter instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            starter.startActivity(intent);
        }
        if (callback != null) {
            callback.afterOpen(url);
        }
    }
}
