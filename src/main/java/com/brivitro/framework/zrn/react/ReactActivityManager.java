package com.brivitro.framework.zrn.react;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in the app, oldest first (LegoReactManager adds and removes them).
 */
public class ReactActivityManager {
    private static final ReactActivityManager instance = new ReactActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ReactActivityManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest activity, or null. */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes the count activities opened before the newest one (nearest first). */
    public synchronized void finishBeforeActivityWithCount(int count) {
        int last = activities.size() - 2;
        for (int i = last; i >= 0 && last - i < count; i--) {
            activities.get(i).finish();
        }
    }
}
