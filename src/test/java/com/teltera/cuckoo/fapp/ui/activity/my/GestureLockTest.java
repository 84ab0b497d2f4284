/*
 * Exercises the gesture-lock screens under Robolectric, with the preference store as the state
 * they share. ResetGestureLockActivity stores a pattern under gestureLockPw once it is drawn the
 * same way twice. GestureLockActivity checks the stored pattern and counts failures.
 * UnlockingActivity sends a user without a pattern to setup. draw feeds one synthetic stroke
 * through the points of a 3 by 3 grid. wait500 advances the main looper clock between strokes so
 * the delayed work the screens post has run.
 */
package com.teltera.cuckoo.fapp.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.teltera.cuckoo.fapp.AppTests;
import com.teltera.cuckoo.fapp.MainActivity;
import com.facebook.soloader.SoLoader;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.base.BaseApplication;
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil;
import com.teltera.cuckoo.fapp.tools.view.gesturelock.GestureLockLayout;
import com.teltera.cuckoo.fapp.ui.activity.gesturelock.GestureLockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The gesture lock: a pattern set twice and stored, then verified on start, and five failures. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    /**
     * Same store the screens read and write; every assertion on the stored pattern and flag goes
     * through it.
     */
    private PerfUtil perf;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        perf = new PerfUtil(app);
        perf.putString("userMobnum", "13812345678");
    }

    @After
    public void closeScreens() {
        // Runs after every test and closes each screen opened through AppTests.
        AppTests.closeScreens();
    }

    /** Draws through the centres of the given points (0..8, row by row) in one stroke. */
    static void draw(GestureLockLayout pad, int... ids) {
        // The grid is taken as a square of the pad's shorter side, centred, with point k in column
        // k % 3 and row k / 3. For example, on a 600 by 900 pad, point 5 lands at x = 600 * 5 / 6
        // = 500 and y = 150 + 600 * 3 / 6 = 450.
        float side = Math.min(pad.getWidth(), pad.getHeight());
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ids.length; i++) {
            float x = (pad.getWidth() - side) / 2 + side * (ids[i] % 3 * 2 + 1) / 6;
            float y = (pad.getHeight() - side) / 2 + side * (ids[i] / 3 * 2 + 1) / 6;
            // The first point sends DOWN and the rest MOVE; the last point also sends UP at the
            // same spot. All events share one timestamp.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == ids.length - 1) pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    private static void wait500() {
        // Advances 600 ms, a little more than the 500 in the name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void patternIsSetTwiceWithFourPointsAtLeastAndStored() {
        ResetGestureLockActivity activity = AppTests.open(ResetGestureLockActivity.class, null);
        GestureLockLayout pad = activity.findViewById(R.id.gesture_lock_reset_view);
        TextView tip = activity.findViewById(R.id.gesture_reset_tip);

        // Three points is fewer than the minimum of four, so nothing counts as a first stroke.
        draw(pad, 0, 1, 2);
        assertEquals("连接点有点少，请至少连接4个点", tip.getText().toString());
        wait500();
        // 0 -> 2 passes over 1, which joins the pattern
        draw(pad, 0, 2, 5, 8);
        assertEquals("再次确认手势解锁图案", tip.getText().toString());
        // A second stroke that differs from the first fails, and the empty store shows nothing was
        // saved.
        draw(pad, 0, 1, 2, 5);
        assertEquals("前后手势密码不一致，请重试", tip.getText().toString());
        assertEquals("", perf.getString("gestureLockPw", ""));
        wait500();
        // Matches the first stroke, including the passed-over point 1, and that point list is what
        // gets stored.
        draw(pad, 0, 1, 2, 5, 8);

        assertEquals(Arrays.asList(0, 1, 2, 5, 8), perf.getListInt("gestureLockPw"));
        assertTrue(perf.getBoolean("isUnlockingByGesture", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedPatternOpensTheAppAndFiveFailuresLogOut() {
        perf.putBoolean("privacy_policy", true);
        // The SDKs start as after privacy consent, with native loading in test mode, before the
        // lock screen opens.
        SoLoader.setInTestMode();
        BaseApplication.Companion.ininitSdk();
        perf.putListInt("gestureLockPw", Arrays.asList(0, 3, 6, 7, 8));
        perf.putBoolean("isUnlockingByGesture", true);

        GestureLockActivity activity = AppTests.open(GestureLockActivity.class, null);
        GestureLockLayout pad = activity.findViewById(R.id.gesture_lock_view);
        TextView tip = activity.findViewById(R.id.gesture_tip);
        // A wrong pattern leaves four of the five tries.
        draw(pad, 0, 1, 2, 5);
        assertEquals("密码错误，还可以输入4次", tip.getText().toString());
        wait500();
        draw(pad, 0, 3, 6, 7, 8);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A new lock screen, given five wrong strokes in a row. After that even the stored pattern
        // starts nothing, and the positive button of the dialog that appears clears the pattern
        // and the flag and finishes the screen.
        activity = AppTests.open(GestureLockActivity.class, null);
        pad = activity.findViewById(R.id.gesture_lock_view);
        for (int i = 0; i < 5; i++) {
            draw(pad, 8, 7, 6, 3);
            wait500();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        draw(pad, 0, 3, 6, 7, 8);
        assertNull("no more tries", shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ztp_dialog_positive).performClick();

        assertFalse(perf.getBoolean("isUnlockingByGesture", true));
        assertTrue(perf.getListInt("gestureLockPw").isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockingSwitchWithoutPatternOpensSetting() {
        // Switching gesture unlocking on with no stored pattern opens the setup screen instead of
        // setting the flag.
        UnlockingActivity activity = AppTests.open(UnlockingActivity.class, null);
        ((android.widget.Switch) activity.findViewById(R.id.unlocking_gesture_icon)).setChecked(true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResetGestureLockActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(perf.getBoolean("isUnlockingByGesture", false));
    }

}
