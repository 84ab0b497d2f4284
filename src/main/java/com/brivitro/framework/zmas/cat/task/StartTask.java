package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * The app came to the foreground.
 */
public class StartTask extends BaseTask {
    public StartTask() {
        super(null, "app_start", "start", null);
    }

    @Override
    void initData(Map<String, Object> data) {
    }
}
