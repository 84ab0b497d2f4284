/*
 * Runs submitted tasks one at a time, in submission order, on one shared background thread.
 */
package com.brivitro.framework.photo.media.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 媒体扫描使用的后台线程
 */
public class CommonExecutor {

    private static final CommonExecutor INSTANCE = new CommonExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "photo-media-scanner");
            // A daemon thread, so a pending scan does not keep the process's JVM alive on its own.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static CommonExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
