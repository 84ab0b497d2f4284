/*
 * Keeps two in-memory navigation traces. One is a rolling list of the last ten page names, joined
 * into a readable path. The other is a log of activity lifecycle events, each stored as page class
 * name, current time and action. The lifecycle methods are meant to be driven from activity
 * callbacks. Each appends an entry and logs the whole list as JSON, and getLifyCycleList returns
 * that list as JSON.
 */
package com.brivitro.framework.zmas.cat.page;

import android.app.Activity;
import android.util.Log;

import com.brivitro.framework.zmas.base.util.GsonUtil;
import com.brivitro.framework.zmas.feedback.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagePathManager {
    
    private static PagePathManager instance;

    private List<String> pathList;

    // 跳转间隔符
    private static final String JOINT = " ===> ";
    // 最大记录页面条数
    private static final int MAX_PAGE = 10;

    /**
     * Has no size limit; it grows by one entry for every lifecycle call.
     */
    private List<Map<String, Object>> lifyCycleList = new ArrayList<>();

    private final String NAME_KEY = "page";
    private final String TIME_KEY = "time";
    private final String ACTION_KEY = "action";

    private final String LIFRCYCLE_ONCREATED = "onCreated";
    private final String LIFRCYCLE_ONRESUMED = "onResumed";
    private final String LIFRCYCLE_ONPAUSED = "onPaused";
    private final String LIFRCYCLE_ONDESTROYED = "onDestroyed";

    private PagePathManager() {
        pathList = new ArrayList<>();
    }

    public static PagePathManager getInstance() {
        if (instance == null) {
            instance = new PagePathManager();
        }
        return instance;
    }

    /**
     * Only this method adds to pathList, and it drops the oldest entry when the size reaches 10,
     * so at most ten pages are kept.
     */
    public void addPath(String pageName) {
        if (pathList.size() == MAX_PAGE) {
            pathList.remove(0);
        }
        pathList.add(pageName);
    }

    /**
     * Each name is prefixed with the separator and the first one is removed: [A, B, C] builds "
     * ===> A ===> B ===> C" and returns "A ===> B ===> C"; an empty list returns "".
     */
    public String getPath() {
        StringBuilder resultBuff = new StringBuilder();
        for (String tempPath : pathList) {
            resultBuff.append(JOINT).append(tempPath);
        }
        return resultBuff.toString().replaceFirst(JOINT, "");
    }

    public void onActivityCreated(Activity activity) {
        String activityName = activity.getClass().getName();
        addLifeCycleAction(activityName, LIFRCYCLE_ONCREATED);
        Log.d("smzq", "onActivityCreated--:" + GsonUtil.toJson(lifyCycleList));
    }

    public void onActivityResumed(Activity activity) {
        String activityName = activity.getClass().getName();
        addLifeCycleAction(activityName, LIFRCYCLE_ONRESUMED);
        Log.d("smzq", "onActivityResumed--:" + GsonUtil.toJson(lifyCycleList));
    }

    public void onActivityPaused(Activity activity) {
        String activityName = activity.getClass().getName();
        addLifeCycleAction(activityName, LIFRCYCLE_ONPAUSED);
        Log.d("smzq", "onActivityPaused--:" + GsonUtil.toJson(lifyCycleList));
    }

    public void onActivityDestroyed(Activity activity) {
        String activityName = activity.getClass().getName();
        addLifeCycleAction(activityName, LIFRCYCLE_ONDESTROYED);
        Log.d("smzq", "onActivityDestroyed--:" + GsonUtil.toJson(lifyCycleList));
    }

    /**
     * Each entry is a separate map with page, time and action keys, appended in call order.
     */
    private void addLifeCycleAction(String name, String action) {
        Map<String, Object> temp = new HashMap<>();
        temp.put(NAME_KEY, name);
        temp.put(TIME_KEY, TimeUtil.getCurrentTime());
        temp.put(ACTION_KEY, action);
        lifyCycleList.add(temp);
    }

    /**
     * Returns the entries as a JSON array in recorded order; an empty list is replaced by a new
     * empty one before serializing.
     */
    public String getLifyCycleList() {
        if (lifyCycleList == null || lifyCycleList.size() == 0) {
            lifyCycleList = new ArrayList<>();
        }
        return GsonUtil.toJson(lifyCycleList);
    }
}
