/*
 * A duration-type task keyed app_duration, with no module or extra args, that stores duration in
 * the data map.
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * Time the app stayed in the foreground.
 */
public class DurationTask extends BaseTask {
    private final long duration;

    public DurationTask(long duration) {
        super(null, "app_duration", "duration", null);
        this.duration = duration;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("duration", duration);
    }
}
