package com.brivitro.framework.zrn.cache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread of the bundle cache: downloads, unzips and copies run on it in turn.
 */
class WorkThread {
    private static final WorkThread instance = new WorkThread();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    static WorkThread getInstance() {
        return instance;
    }

    void run(Runnable runnable) {
        executor.execute(runnable);
    }
}
