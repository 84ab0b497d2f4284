/*
 * Holds at most MAX_LOGS entries with the newest at the front; addLog and getLogs synchronise on
 * the single instance, and readers get a copy.
 */
package com.brivitro.framework.zmas.log.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the latest ZMAS log entries in memory for the debug tools' log screen.
 */
public class LogObserverManager {
    private static final LogObserverManager instance = new LogObserverManager();
    private static final int MAX_LOGS = 500;

    private final LinkedList<Map<String, Object>> logs = new LinkedList<>();

    public static LogObserverManager getInstance() {
        return instance;
    }

    public synchronized void addLog(String tag, String msg, String className, String type, int level) {
        Map<String, Object> log = new HashMap<>();
        log.put("tag", tag);
        log.put("msg", msg);
        log.put("className", className);
        log.put("type", type);
        log.put("level", level);
        // Adding at the front and then trimming the back keeps the cap: the 501st entry removes
        // the oldest, leaving 500.
        logs.addFirst(log);
        if (logs.size() > MAX_LOGS) {
            logs.removeLast();
        }
    }

    /** Newest first. */
    public synchronized List<Map<String, Object>> getLogs() {
        // A copy lets callers iterate without the lock; the maps inside are shared, not copied.
        return new ArrayList<>(logs);
    }
}
