/*
 * A memory-type task with no module that stores the float reading under "value" in the data map; a
 * null eventKey becomes "memory".
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * A memory sample; eventKey is its kind.
 */
public class MemoryTask extends BaseTask {
    private final float mem;

    public MemoryTask(String eventKey, float mem, Map<String, Object> args) {
        super(null, eventKey == null ? "memory" : eventKey, "memory", args);
        this.mem = mem;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("value", mem);
    }
}
