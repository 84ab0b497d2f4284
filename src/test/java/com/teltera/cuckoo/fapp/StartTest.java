/*
 * Checks the launch sequence. StartActivity shows the privacy consent dialog unless privacy_policy
 * is already stored; accepting leads through GestureLockActivity and MainActivity to
 * LoginActivity, and declining finishes without starting anything. The next helper takes the
 * intent a screen started, checks its target class and opens it through AppTests.open, so the
 * chain is walked one hop at a time. The last test navigates two ARouter paths and checks which
 * activity each one starts.
 */
package com.teltera.cuckoo.fapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltera.cuckoo.fapp.common.base.BaseApplication;
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil;
import com.teltera.cuckoo.fapp.ui.activity.cpic.CpicActivity;
import com.teltera.cuckoo.fapp.ui.activity.gesturelock.GestureLockActivity;
import com.teltera.cuckoo.fapp.ui.activity.gesturelock.StartActivity;
import com.teltera.cuckoo.fapp.ui.activity.login.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: privacy consent, then gesture lock, main router and login; ARouter's routes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTests.server();
    }

    @After
    public void closeScreens() {
        AppTests.closeScreens();
    }

    private static PerfUtil perf() {
        return new PerfUtil(RuntimeEnvironment.getApplication());
    }

    /** The activity that from started last, built and resumed as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each hop consumes
        // exactly one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppTests.open(expected, intent);
    }

    @Test
    public void acceptedConsentLeadsToTheLoginScreen() {
        StartActivity start = AppTests.open(StartActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the accept button does nothing until the box is ticked
        dialog.findViewById(R.id.bt_dialog_on).performClick();
        // While the box is unticked, the click stores nothing.
        assertFalse(perf().getBoolean("privacy_policy", false));
        dialog.findViewById(R.id.radio_on).performClick();
        dialog.findViewById(R.id.bt_dialog_on).performClick();
        assertTrue(perf().getBoolean("privacy_policy", false));
        // Accepting finishes the start screen as it hands over to the gesture lock.
        assertTrue(start.isFinishing());

        GestureLockActivity lock = next(start, GestureLockActivity.class);
        MainActivity main = next(lock, MainActivity.class);
        LoginActivity login = next(main, LoginActivity.class);
        // MainActivity starts login and finishes itself.
        assertTrue(main.isFinishing());
        assertTrue(login.findViewById(R.id.login_phone).isShown());
    }

    @Test
    public void declinedConsentFinishes() {
        StartActivity start = AppTests.open(StartActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_off).performClick();
        assertTrue(start.isFinishing());
        assertFalse(perf().getBoolean("privacy_policy", false));
        // Null: declining starts no screen.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void secondStartSkipsTheDialog() {
        perf().putBoolean("privacy_policy", true);
        StartActivity start = AppTests.open(StartActivity.class, null);
        // With consent already stored, no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
        next(start, GestureLockActivity.class);
    }

    @Test
    public void routesReachTheirScreens() {
        perf().putBoolean("privacy_policy", true);
        AppTests.consentedSdks();
        // Navigation without a context gives no activity to read from, so the started intent is
        // read from the application's shadow.
        ARouter.getInstance().build("/app/CpicActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CpicActivity.class.getName(), intent.getComponent().getClassName());
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
