/*
 * Each callback hands the activity to PagePathManager; a resume also records the page under its
 * alias and calls CatManager.startEnd. Started, stopped and save-state events are ignored.
 */
package com.brivitro.framework.zmas.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brivitro.framework.zmas.cat.CatManager;
import com.brivitro.framework.zmas.cat.page.PageNameManager;
import com.brivitro.framework.zmas.cat.page.PagePathManager;

/**
 * Feeds the page path and the lifecycle log from the activities, and ends the app start timing
 * when the first activity shows.
 */
public class ApplicationActivitySelfManager implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PagePathManager.getInstance().onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String name = activity.getClass().getName();
        // The class name is both key and default, so an activity with no alias is recorded under
        // its full class name.
        PagePathManager.getInstance().addPath(PageNameManager.getInstance().getAliasName(name, name));
        PagePathManager.getInstance().onActivityResumed(activity);
        // Called on every resume, not only the first.
        CatManager.getInstance().startEnd();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PagePathManager.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PagePathManager.getInstance().onActivityDestroyed(activity);
    }
}
