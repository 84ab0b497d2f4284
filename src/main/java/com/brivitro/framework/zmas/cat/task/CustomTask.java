/*
 * A custom-type task whose module and key come from the caller unchanged and whose page name is
 * stored under "pageName" in the data map.
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * A custom metric on a page.
 */
public class CustomTask extends BaseTask {
    private final String pageName;

    public CustomTask(String moduleId, String eventKey, String pageName, Map<String, Object> args) {
        super(moduleId, eventKey, "custom", args);
        this.pageName = pageName;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("pageName", pageName);
    }
}
