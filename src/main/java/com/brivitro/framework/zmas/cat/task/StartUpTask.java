package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * Time from ZMAS start to the first screen shown.
 */
public class StartUpTask extends BaseTask {
    private final long duration;

    public StartUpTask(long duration) {
        super(null, "app_start_up", "startUp", null);
        this.duration = duration;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("duration", duration);
    }
}
