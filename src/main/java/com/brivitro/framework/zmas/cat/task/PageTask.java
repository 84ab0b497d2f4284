/*
 * A page-visit task of type "page", named after the page; initData adds the page name and duration
 * to the data map that BaseTask hands it.
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * Time spent on a page.
 */
public class PageTask extends BaseTask {
    private final String pageName;
    private final long duration;

    public PageTask(String moduleId, String pageName, long duration, Map<String, Object> args) {
        super(moduleId, pageName, "page", args);
        this.pageName = pageName;
        this.duration = duration;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("pageName", pageName);
        data.put("duration", duration);
    }
}
