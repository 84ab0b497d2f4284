package com.brivitro.framework.zmas.app;

import android.app.Application;

/**
 * Told once the Application is held by ApplicationManager.
 */
public interface ApplicationListener {
    void onApplication(Application application);
}
