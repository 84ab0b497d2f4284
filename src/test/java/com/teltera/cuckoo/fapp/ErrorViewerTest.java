/*
 * Builds the crash screen with a crash text in its log_summary extra. It then checks that the
 * screen shows the text, starts MainActivity, finishes, and sends exactly that text to the stub
 * server. The server is started and the consented SDK start is run first, with the privacy_policy
 * flag stored as true.
 */
package com.teltera.cuckoo.fapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.teltera.cuckoo.fapp.common.tools.error.ErrorViewerActivity;
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubserver.StubServer;

/** The crash screen: shows the crash text, reports it to the server and starts the app again. */
@RunWith(RobolectricTestRunner.class)
public class ErrorViewerTest {
    @Test
    public void crashTextIsShownReportedAndTheAppRestarts() throws Exception {
        AppTests.server();
        Application app = RuntimeEnvironment.getApplication();
        new PerfUtil(app).putBoolean("privacy_policy", true);
        AppTests.consentedSdks();
        String crash = "java.lang.IllegalStateException: boom\n\tat com.teltera.cuckoo.fapp.X.y(X.kt:1)";
        ErrorViewerActivity screen = Robolectric.buildActivity(ErrorViewerActivity.class,
                new Intent(app, ErrorViewerActivity.class).putExtra("log_summary", crash)).setup().get();

        assertEquals(crash, ((TextView) screen.findViewById(R.id.text_log)).getText().toString());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The report is sent asynchronously, so the test runs the main looper until the server
        // holds one, for at most 10 s. The list must then hold the crash text exactly once.
        AppTests.waitFor(() -> !StubServer.errorReports().isEmpty());
        assertEquals(Collections.singletonList(crash), StubServer.errorReports());
    }
}
