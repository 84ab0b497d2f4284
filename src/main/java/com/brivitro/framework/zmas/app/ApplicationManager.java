/*
 * initApplication stores the Application and registers this object for its activity callbacks,
 * moving the registration when a different Application arrives. topActivity follows created and
 * resumed activities and is cleared when that activity is destroyed, so it can be null.
 */
package com.brivitro.framework.zmas.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds the Application that ZMAS was started with and the activity last resumed.
 */
public class ApplicationManager implements Application.ActivityLifecycleCallbacks {
    private static final ApplicationManager instance = new ApplicationManager();

    private Application application;
    /**
     * Held strongly until that activity is destroyed.
     */
    private Activity topActivity;

    public static ApplicationManager getInstance() {
        return instance;
    }

    public void initApplication(Application application, ApplicationListener listener) {
        // Passing the same Application again does not register twice; a new one unregisters from
        // the old first.
        if (this.application != application) {
            if (this.application != null) {
                this.application.unregisterActivityLifecycleCallbacks(this);
            }
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
        // Told on every call, even when nothing changed.
        if (listener != null) {
            listener.onApplication(application);
        }
    }

    public Application getApplication() {
        return application;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public String getPackageName() {
        return application == null ? null : application.getPackageName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation too, so a new activity is top before it resumes.
        topActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current top is cleared; destroying an older activity changes nothing, and no
        // earlier activity becomes top until another is created or resumed.
        if (topActivity == activity) {
            topActivity = null;
        }
    }
}
