/*
 * A crash-type task with no module that stores eventDesc under "desc" in the data map; a null
 * eventKey becomes "crash".
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * A crash; eventKey is its kind, eventDesc what happened.
 */
public class CrashTask extends BaseTask {
    private final String eventDesc;

    public CrashTask(String eventKey, String eventDesc, Map<String, Object> args) {
        super(null, eventKey == null ? "crash" : eventKey, "crash", args);
        this.eventDesc = eventDesc;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("desc", eventDesc);
    }
}
