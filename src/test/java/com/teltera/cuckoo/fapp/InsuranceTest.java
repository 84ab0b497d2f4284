/*
 * Drives ApplicationViewModel.registrationStatus against the stub server for two employee numbers:
 * E1001 leads to CpicActivity being started, while E1002 leads to an alert dialog and no screen.
 * With psEmpNo stored, the opened CpicActivity loads the organization code SH001. Its second
 * button then opens CustomWebActivity with an insurer url whose otherBody parameter is Base64 of
 * AES/ECB ciphertext of a JSON object. Every test restarts the server on the port of the address
 * already set, consents, runs the SDK start and records a host screen; tearDown closes screens and
 * stops the server.
 */
package com.teltera.cuckoo.fapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brivitro.framework.net.Networking;
import com.google.gson.Gson;
import com.teltera.cuckoo.fapp.common.base.BaseApplication;
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil;
import com.teltera.cuckoo.fapp.common.viewModel.ApplicationViewModel;
import com.teltera.cuckoo.fapp.ui.activity.cpic.CpicActivity;
import com.teltera.cuckoo.fapp.ui.activity.cpic.CustomWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import stubserver.StubServer;

/** The insurance entry: the registration check's two outcomes, and the insurer's pages with the user's codes. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
    private Application app;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // HttpUtil builds its clients once: a server started before keeps its port.
        String before = System.getProperty(Networking.SERVER_PROPERTY);
        // With no address yet, the port is 0; otherwise the port is parsed from the address, so a
        // previous address ending in :41234 restarts the server on 41234. tearDown does not clear
        // the property, so it carries over to the next test.
        System.setProperty(Networking.SERVER_PROPERTY, StubServer.start(before == null ? 0 : HttpUrl.parse(before).port()));
        app = RuntimeEnvironment.getApplication();
        new PerfUtil(app).putBoolean("privacy_policy", true);
        AppTests.consentedSdks();
        host = AppTests.screen();
    }

    @After
    public void tearDown() {
        AppTests.closeScreens();
        StubServer.stop();
    }

    /**
     * Runs up to 300 rounds of a 20 ms sleep followed by running the main looper, about 6 s in
     * all. The final assert turns a timeout into a failure instead of a silent return.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void registeredUserReachesTheInsurerPagesWithTheirCodes() throws Exception {
        new ApplicationViewModel().registrationStatus(host, "queryUserRegStatus", "E1001");
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity to take.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent cpic = shadowOf(app).getNextStartedActivity();
        assertEquals(CpicActivity.class.getName(), cpic.getComponent().getClassName());

        new PerfUtil(app).putString("psEmpNo", "E1001");
        CpicActivity screen = AppTests.open(CpicActivity.class, cpic);
        // The screen gets its organization code after opening, so the button is used only once
        // SH001 has arrived.
        waitFor(() -> "SH001".equals(screen.getOrganizationCode()));
        screen.findViewById(R.id.cibo_button2).performClick();

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("车险全流程", page.getStringExtra("title"));
        String url = page.getStringExtra("url");
        // the insurer's page through the server setting: the stand-in serves it
        assertTrue(url.startsWith(System.getProperty(Networking.SERVER_PROPERTY) + "/tabh5/vue/#/stjump?"));
        assertTrue(url.startsWith(screen.getHttp2() + "&otherBody="));
        assertTrue(url.endsWith("&opporunityId=E1001&recordId=SH001"));
        // "&otherBody=" is 11 characters, so adding 11 skips the name. The value runs up to
        // &opporunityId= and is decoded as plain Base64, with no URL-decoding.
        String otherBody = url.substring(url.indexOf("&otherBody=") + 11, url.indexOf("&opporunityId="));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is the 16 UTF-8 bytes of that string, so this is AES-128.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        String body = new String(aes.doFinal(Base64.getDecoder().decode(otherBody)), StandardCharsets.UTF_8);
        // Gson reads the JSON object into a Map, and Map equality ignores entry order, so only the
        // two pairs count.
        assertEquals(Map.of("type", "A2", "source", "ztky"), new Gson().fromJson(body, Map.class));
    }

    @Test
    public void unregisteredUserIsSentToRegisterInstead() throws Exception {
        new ApplicationViewModel().registrationStatus(host, "queryUserRegStatus", "E1002");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message must match exactly, trailing newline included, and no screen may
        // have been started.
        assertEquals("账号未认证，请前往小程序认证\n", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
