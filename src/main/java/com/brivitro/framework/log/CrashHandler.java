package com.brivitro.framework.log;

import android.app.Application;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught exception to the log file (LogManager) and, in debug mode, to logcat, then
 * hands it to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler previous;
    private boolean debug;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Application app, boolean debug) {
        this.debug = debug;
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        if (debug) {
            android.util.Log.e("CrashHandler", "crash in " + thread.getName(), e);
        }
        LogManager.getInstance().log("crash", thread.getName() + ": " + trace);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
