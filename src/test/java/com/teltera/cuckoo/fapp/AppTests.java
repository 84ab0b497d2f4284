package com.teltera.cuckoo.fapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.framework.net.Networking;
import com.facebook.soloader.SoLoader;
import com.teltera.cuckoo.fapp.common.base.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helpers: one stand-in server per JVM (HttpUtil builds its services once), and waiting for replies. */
public final class AppTests {
    private AppTests() {
    }

    private static boolean started;

    /** Starts the stand-in server on first use (in this test class loader) and points every client at it. */
    static synchronized void server() throws Exception {
        if (!started) {
            // React Native's native libraries cannot load on a JVM; test mode lets its host be built
            SoLoader.setInTestMode();
            System.setProperty(Networking.SERVER_PROPERTY, StubServer.start());
            started = true;
        }
    }

    /**
     * The SDK start that consent triggers (BaseApplication.ininitSdk), with ARouter bound to this test's
     * application: ARouter starts once per process and keeps its first context, so it is started afresh.
     */
    public static void consentedSdks() {
        SoLoader.setInTestMode();
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStartedYet) {
            // the application started without consent: ARouter has not been started in this process
        }
        BaseApplication.Companion.ininitSdk();
    }

    /** An open screen, recorded as the app's screens record themselves (HttpUtil reads the latest one). */
    static AppCompatActivity screen() {
        AppCompatActivity screen = open(AppCompatActivity.class, null);
        BaseApplication.Companion.addActivity(screen);
        return screen;
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** A screen built and resumed as Android starts it (intent may be null); closeScreens() destroys it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Destroys the screens that open() built, in the test's @After: the event bus and the main looper outlive a
     * test, and a screen left open would answer the next test's events with its own session.
     */
    public static void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come from the server's threads), at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long wall = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > wall) throw new AssertionError("timed out");
            // the main looper's clock moves on with the wait, so delayed posts run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
