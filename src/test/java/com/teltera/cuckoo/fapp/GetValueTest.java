/*
 * Signs in against the stub server the way the login screen does, captcha first and then SMS code,
 * and stores the tokens in PerfUtil. It then calls the JS bridge's refreshToken twice. A known
 * refresh token renews only the access token and answers true. An unknown one answers false,
 * removes the access token and clears the privacy_policy flag. solveCaptcha and smsLogin are
 * static and package-level; the server is started once for the class, and screens are closed after
 * each test.
 */
package com.teltera.cuckoo.fapp;

import static com.teltera.cuckoo.fapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SeekBar;

import com.example.verificationcodedemo.widget.BlockPuzzleDialog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.teltera.cuckoo.fapp.common.base.BaseApplication;
import com.teltera.cuckoo.fapp.common.rn.rnBridge.AndroidToRNValue;
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel;
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil;
import com.teltera.cuckoo.fapp.common.viewModel.LoginActivityViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The JS bridge's token refresh (GetValue.refreshToken) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GetValueTest {
    static final String PHONE = "13800000001";
    private PerfUtil perf;

    @BeforeClass
    public static void server() throws Exception {
        AppTests.server();
    }

    @Before
    public void setUp() {
        perf = new PerfUtil(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        AppTests.closeScreens();
    }

    /** The captcha as a user solves it: the piece slid onto the gap of the picture. */
    static String solveCaptcha() {
        // The dialog is built on a recorded screen. Its result listener writes the captcha key
        // into a one-slot array, which the lambda is able to set.
        Activity host = AppTests.screen();
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(host);
        String[] key = {null};
        dialog.setOnResultsListener(result -> key[0] = result);
        dialog.show();
        SeekBar slider = dialog.findViewById(R.id.drag_sb);
        waitFor(() -> dialog.findViewById(R.id.rl_pb).getVisibility() == android.view.View.GONE);
        // The drag is played through the slider's own listener: start, then progress set to the
        // gap position StubServer.puzzleX() reports, then stop. The key arrives asynchronously,
        // and the dialog must be closed by then.
        SeekBar.OnSeekBarChangeListener finger = shadowOf(slider).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(slider);
        slider.setProgress(StubServer.puzzleX());
        finger.onStopTrackingTouch(slider);
        waitFor(() -> key[0] != null);
        assertFalse(dialog.isShowing());
        return key[0];
    }

    /** Captcha, SMS code, token: what the login screen stores. */
    static SmsLoginResultModel smsLogin(LoginActivityViewModel vm, String phone, String code) {
        vm.sendCode(phone, solveCaptcha());
        // sendCode is asynchronous, so the wait ends once the server holds a code for this phone.
        // A null code argument then uses that code.
        waitFor(() -> StubServer.smsCode(phone) != null);
        vm.smsLogin(phone, code == null ? StubServer.smsCode(phone) : code);
        // && binds before ||, so the wait ends on a login result, or on a non-null toast that
        // differs from the text compared against. The result is returned either way and is null
        // after a failed login.
        waitFor(() -> vm.getLoginResult().getValue() != null || vm.toastMessage.getValue() != null
                && !vm.toastMessage.getValue().equals("验证码已发送"));
        return vm.getLoginResult().getValue();
    }

    private void store(SmsLoginResultModel tokens) {
        // The three token values go under the keys whose contents the refresh is checked against
        // below.
        perf.putString("access_token", tokens.getAccess_token());
        perf.putString("refresh_token", tokens.getRefresh_token());
        perf.putString("token_type", tokens.getToken_type());
    }

    @Test
    public void bridgeRefreshRenewsTheAccessTokenOrSignsOut() {
        store(smsLogin(new LoginActivityViewModel(), PHONE, null));
        String access = perf.getString("access_token", "");
        String refresh = perf.getString("refresh_token", "");
        AndroidToRNValue getValue = new AndroidToRNValue(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();
        // refreshToken answers its callback asynchronously, so the test waits for the list to
        // fill.
        getValue.refreshToken(args -> answers.add(args[0]));
        waitFor(() -> !answers.isEmpty());
        assertEquals(true, answers.get(0));
        assertNotEquals(access, perf.getString("access_token", ""));
        assertEquals(refresh, perf.getString("refresh_token", ""));

        // a refresh token the server does not know: signed out
        perf.putBoolean("privacy_policy", true);
        AppTests.consentedSdks();
        perf.putString("refresh_token", "not-a-refresh-token");
        getValue.refreshToken(args -> answers.add(args[0]));
        waitFor(() -> answers.size() == 2);
        assertEquals(false, answers.get(1));
        // getString with a null default returns null only if access_token is gone, not merely
        // empty.
        assertNull(perf.getString("access_token", null));
        assertFalse(perf.getBoolean("privacy_policy", false));
    }
}
