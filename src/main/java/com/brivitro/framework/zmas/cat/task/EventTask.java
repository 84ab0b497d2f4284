/*
 * An event-type task that stores pageName in the data map; its constructor takes eventKey before
 * moduleId, unlike CustomTask.
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * An event on a page.
 */
public class EventTask extends BaseTask {
    private final String pageName;

    public EventTask(String eventKey, String moduleId, String pageName, Map<String, Object> args) {
        super(moduleId, eventKey, "event", args);
        this.pageName = pageName;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("pageName", pageName);
    }
}
