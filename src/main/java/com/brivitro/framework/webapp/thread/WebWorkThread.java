package com.brivitro.framework.webapp.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the web container's slow work (decoding, saving).
 */
public class WebWorkThread {
    private static final WebWorkThread instance = new WebWorkThread();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static WebWorkThread getInstance() {
        return instance;
    }

    public void run(Runnable runnable) {
        executor.execute(runnable);
    }
}
