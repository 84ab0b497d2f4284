package com.brivitro.framework.faceidentification.id;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Picture processing off the UI thread, and the repeating auto-focus timer of Camera1Control.
 */
public class CameraThreadPool {

  private static final ExecutorService pool = Executors.newCachedThreadPool();
  private static Timer autoFocusTimer;

  public static void execute(Runnable runnable) {
    pool.execute(runnable);
  }

  /** Runs the task every two seconds, replacing any earlier auto-focus timer. */
  public static synchronized void createAutoFocusTimerTask(final Runnable runnable) {
    cancelAutoFocusTimer();
    autoFocusTimer = new Timer("camera-autofocus", true);
    autoFocusTimer.schedule(new TimerTask() {
      @Override public void run() {
        runnable.run();
      }
    }, 0, 2000);
  }

  public static synchronized void cancelAutoFocusTimer() {
    if (autoFocusTimer != null) {
      autoFocusTimer.cancel();
      autoFocusTimer = null;
    }
  }
}
