/*
 * A network-type task built from the caller's module, key and args; initData adds no fields of its
 * own.
 */
package com.brivitro.framework.zmas.cat.task;

import java.util.Map;

/**
 * A network request.
 */
public class NetWorkTask extends BaseTask {
    public NetWorkTask(String moduleId, String eventKey, Map<String, Object> args) {
        super(moduleId, eventKey, "network", args);
    }

    @Override
    void initData(Map<String, Object> data) {
    }
}
