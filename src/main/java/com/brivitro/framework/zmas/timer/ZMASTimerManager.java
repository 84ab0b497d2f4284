/*
 * One daemon thread runs the schedule, so uploads and refreshes never overlap and the thread does
 * not keep the process alive. start cancels any earlier schedule and begins a new one whose first
 * run is one period away.
 */
package com.brivitro.framework.zmas.timer;

import com.brivitro.framework.zmas.cat.UpLoadManager;
import com.brivitro.framework.zmas.config.ZMASConfigManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The ZMAS timer: every period it uploads the stored metrics and refreshes the remote
 * configuration. start again replaces the running schedule.
 */
public class ZMASTimerManager {
    private static final ZMASTimerManager instance = new ZMASTimerManager();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "zmas-timer");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> future;

    public static ZMASTimerManager getInstance() {
        return instance;
    }

    public synchronized void start(long period) {
        if (future != null) {
            // cancel(false) lets a run already in progress finish instead of interrupting it.
            future.cancel(false);
        }
        // period is in milliseconds and must be positive, since scheduleAtFixedRate rejects zero
        // or less; an exception from either call stops later runs until start is called again.
        future = executor.scheduleAtFixedRate(() -> {
            UpLoadManager.getInstance().upLoadOfTimer();
            ZMASConfigManager.getInstance().refreshPackage();
        }, period, period, TimeUnit.MILLISECONDS);
    }
}
