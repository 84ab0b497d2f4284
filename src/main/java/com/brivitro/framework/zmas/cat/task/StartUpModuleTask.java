/*
 * A "startUp" task named "module_start_up" whose module id is the module name; initData adds only
 * the duration, and no extra arguments are passed.
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * Start-up time of a module.
 */
public class StartUpModuleTask extends BaseTask {
    private final long duration;

    public StartUpModuleTask(String moduleName, long duration) {
        super(moduleName, "module_start_up", "startUp", null);
        this.duration = duration;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("duration", duration);
    }
}
