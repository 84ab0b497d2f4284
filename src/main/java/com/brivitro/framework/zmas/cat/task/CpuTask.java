/*
 * A cpu-type task with no module that stores the reading under "value" in the data map; a null
 * eventKey becomes "cpu".
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * A cpu sample; eventKey is its kind.
 */
public class CpuTask extends BaseTask {
    private final float cpu;

    public CpuTask(String eventKey, float cpu, Map<String, Object> args) {
        super(null, eventKey == null ? "cpu" : eventKey, "cpu", args);
        this.cpu = cpu;
    }

    @Override
    void initData(Map<String, Object> data) {
        data.put("value", cpu);
    }
}
