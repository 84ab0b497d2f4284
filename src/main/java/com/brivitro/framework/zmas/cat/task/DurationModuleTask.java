/*
 * A duration-type task keyed module_duration that uses the module name as its module id, stores
 * duration in the data map and takes no extra args.
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * Time a module was used.
 */
public class DurationModuleTask extends BaseTask {
    private final long duration;

    public DurationModuleTask(String moduleName, long duration) {
        super(moduleName, "module_duration", "duration", null);
        this.duration = duration;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("duration", duration);
    }
}
