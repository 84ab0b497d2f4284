/*
 * Runs submitted work one task at a time, in submission order, on a single daemon thread named
 * zmas-background, so the thread does not hold the JVM open.
 */
package com.brivitro.framework.zmas.base.cmd;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the debug tools' slow work.
 */
public class BackgroundExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "zmas-background");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
