/*
 * An fps-type task with no module that stores the reading under "value" in the data map; a null
 * eventKey becomes "fps".
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * A fps sample; eventKey is its kind.
 */
public class FpsTask extends BaseTask {
    private final float fps;

    public FpsTask(String eventKey, float fps, Map<String, Object> args) {
        super(null, eventKey == null ? "fps" : eventKey, "fps", args);
        this.fps = fps;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("value", fps);
    }
}
