/*
 * Drives the login screens in Robolectric against StubServer and checks what lands in the PerfUtil
 * preferences and which screen opens next; the server is started once for the class and screens
 * are closed after each test. requestCode and smsLogin are reused by several tests. The first
 * fills the phone, solves the block-puzzle dialog by dragging its slider to the gap position
 * StubServer reports, and waits until the server holds an SMS code. The second types that code in
 * and waits for the login screen to finish. The WeChat test binds an openid during an SMS session,
 * then clears all preferences and logs in from a built auth response.
 */
package com.teltera.cuckoo.fapp;

import static com.teltera.cuckoo.fapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.SeekBar;

import com.example.verificationcodedemo.widget.BlockPuzzleDialog;
import com.teltera.cuckoo.fapp.common.base.BaseActivity;
import com.teltera.cuckoo.fapp.common.base.BaseApplication;
import com.teltera.cuckoo.fapp.common.service.LoginHistoryService;
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil;
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil;
import com.teltera.cuckoo.fapp.ui.activity.login.LoginActivity;
import com.teltera.cuckoo.fapp.ui.activity.login.text.LoginTextActivity;
import com.teltera.cuckoo.fapp.ui.activity.menu.MenuActivity;
import com.teltera.cuckoo.fapp.ui.activity.my.SettingActivity;
import com.teltera.cuckoo.fapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.StubServer;

/** Login by SMS code (slider captcha first) and by WeChat, token refresh, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Phone shared by the SMS, refresh and WeChat tests; StubServer's issued code is looked up by
     * it, and the first test expects it back under login_phone.
     */
    static final String PHONE = "13800000001";
    private PerfUtil perf;

    @BeforeClass
    public static void server() throws Exception {
        AppTests.server();
    }

    @After
    public void closeScreens() {
        AppTests.closeScreens();
    }

    @Before
    public void setUp() {
        // A fresh PerfUtil over the test application for each test; setting privacy_policy is the
        // same flag StartTest shows skipping the consent dialog.
        perf = new PerfUtil(RuntimeEnvironment.getApplication());
        perf.putBoolean("privacy_policy", true);
    }

    /** Phone, "get code", the slider dropped on the gap: the server sends the SMS code. */
    static LoginActivity requestCode(String phone) {
        LoginActivity login = AppTests.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_code_btn).performClick();
        // The code button is expected to open the block-puzzle captcha rather than send a code
        // straight away.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BlockPuzzleDialog);
        SeekBar slider = dialog.findViewById(R.id.drag_sb);
        // Waits until the dialog's progress view is gone, so the slider is only moved once the
        // puzzle has loaded.
        waitFor(() -> dialog.findViewById(R.id.rl_pb).getVisibility() == android.view.View.GONE);
        // The drag is replayed through the slider's own listener in the order a real drag
        // produces: start tracking, set progress to StubServer.puzzleX(), stop tracking.
        SeekBar.OnSeekBarChangeListener finger = shadowOf(slider).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(slider);
        slider.setProgress(StubServer.puzzleX());
        finger.onStopTrackingTouch(slider);
        // Done when StubServer has issued a code for this phone and the dialog has closed;
        // smsLogin reads that code back from the server.
        waitFor(() -> StubServer.smsCode(phone) != null && !dialog.isShowing());
        return login;
    }

    static LoginActivity smsLogin(String phone) {
        LoginActivity login = requestCode(phone);
        ((EditText) login.findViewById(R.id.login_code)).setText(StubServer.smsCode(phone));
        login.findViewById(R.id.login_phone_btn).performClick();
        // The login screen finishes once the login succeeds, so isFinishing marks the end of the
        // asynchronous request.
        waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void smsLoginStoresTheTokensAndOpensTheMenu() {
        LoginActivity login = smsLogin(PHONE);
        // On success the session is stored: loginStatus, a bearer token pair and the phone.
        assertTrue(perf.getBoolean("loginStatus", false));
        assertEquals("bearer", perf.getString("token_type", ""));
        assertFalse(perf.getString("access_token", "").isEmpty());
        assertFalse(perf.getString("refresh_token", "").isEmpty());
        assertEquals(PHONE, perf.getString("login_phone", ""));
        Intent menu = shadowOf(login).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginActivity login = requestCode(PHONE);
        // the countdown runs, so the button stays off
        assertFalse(login.findViewById(R.id.login_code_btn).isEnabled());
        ((EditText) login.findViewById(R.id.login_code)).setText("000000");
        // 000000 is not the issued code, so the server's rejection should arrive as a toast, with
        // no session stored and the screen left open.
        login.findViewById(R.id.login_phone_btn).performClick();
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(perf.getBoolean("loginStatus", false));
        assertFalse(login.isFinishing());
    }

    @Test
    public void refreshKeepsTheRefreshTokenAndRenewsTheAccessToken() {
        BaseActivity<?, ?> screen = smsLogin(PHONE);
        String access = perf.getString("access_token", "");
        String refresh = perf.getString("refresh_token", "");
        // An array cell, so the lambda can set a flag that the waiting loop reads.
        boolean[] called = {false};
        // The callback runs once new tokens are stored; the asserts expect a new access token
        // alongside an unchanged refresh token.
        screen.refreshToken(() -> called[0] = true);
        waitFor(() -> called[0]);
        assertNotEquals(access, perf.getString("access_token", ""));
        assertEquals(refresh, perf.getString("refresh_token", ""));
    }

    @Test
    public void refusedRefreshReturnsToLogin() {
        AppTests.consentedSdks();
        BaseActivity<?, ?> screen = AppTests.open(LoginActivity.class, null);
        perf.putString("access_token", "old");
        // A refresh token the server will not accept: the callback must not run, and the screen
        // drops the stored tokens, finishes and reopens login with the expiry toast.
        perf.putString("refresh_token", "not-a-refresh-token");
        screen.refreshToken(() -> {
            throw new AssertionError("no new token");
        });
        // Removal of refresh_token is the sign that the refusal has been handled.
        waitFor(() -> perf.getString("refresh_token", null) == null);
        assertTrue(screen.isFinishing());
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The next screen is looked up on the application rather than on the activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        AppTests.consentedSdks();
        perf.putString("access_token", "a");
        perf.putBoolean("loginStatus", true);
        SettingActivity setting = AppTests.open(SettingActivity.class, null);
        setting.findViewById(R.id.setting_exit_login_btn).performClick();
        // The exit button asks for confirmation; the positive button of that dialog performs the
        // logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.ztp_dialog_positive).performClick();
        // Logout removes the token key entirely rather than blanking it, hence the null default.
        assertNull(perf.getString("access_token", null));
        assertFalse(perf.getBoolean("loginStatus", false));
        assertTrue(setting.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverAddressScreenWantsAnIpThenStoresTheAddressAndOpensTheApp() {
        AppTests.consentedSdks();
        LoginTextActivity screen = AppTests.open(LoginTextActivity.class, null);
        // Both fields are still empty, so the screen refuses with a toast and stores nothing.
        screen.findViewById(R.id.btn_ip).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("ip不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(perf.getString("setIpAddress", null));

        ((EditText) screen.findViewById(R.id.ed_ip)).setText("127.0.0.1");
        ((EditText) screen.findViewById(R.id.ed_dk)).setText("8080");
        screen.findViewById(R.id.btn_ip).performClick();
        // Host and port are joined as scheme, host, colon, port and a trailing slash.
        assertEquals("http://127.0.0.1:8080/", perf.getString("setIpAddress", null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weChatAuthResponseLogsIn() throws Exception {
        // the account is bound to its WeChat openid first (as the profile screen does)
        smsLogin(PHONE);
        // Authorization header value: token type, a space, then the access token.
        String token = perf.getString("token_type", "") + " " + perf.getString("access_token", "");
        HashMap<String, String> bind = new HashMap<>();
        bind.put("openid", "o-wx-zhangsan");
        bind.put("unionid", "u-wx-zhangsan");
        // Binds the openid and unionid to this account with a synchronous call, so the later
        // WeChat login resolves to it.
        assertTrue(HttpUtil.INSTANCE.getServiceForForm().addOpenId(token, bind).execute().isSuccessful());
        // Wipes the session so the WeChat login starts signed out.
        perf.clearAll();
        // Registers the auth code with StubServer so that exchanging it yields the bound openid.
        StubServer.wechatCode("wx-code-1", "o-wx-zhangsan");

        LoginActivity login = AppTests.open(LoginActivity.class, null);
        // WXEntryActivity is created with the intent WeChat.authResponse builds, as if the WeChat
        // app had answered.
        ActivityController<WXEntryActivity> wx = Robolectric.buildActivity(WXEntryActivity.class, WeChat.authResponse("wx-code-1")).create();
        WXEntryActivity entry = wx.get();
        assertFalse(entry.isFinishing()); // it stays, with its progress, while the login runs
        // Waits for both the stored session and the closed login screen.
        waitFor(() -> perf.getBoolean("loginStatus", false) && login.isFinishing());
        assertTrue(perf.getBoolean("isWxLogin", false));
        assertFalse(perf.getString("access_token", "").isEmpty());
        assertTrue(entry.isFinishing());
        // A successful WeChat login starts LoginHistoryService with sysCode Login.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LoginHistoryService.class.getName(), service.getComponent().getClassName());
        assertEquals("Login", service.getStringExtra("sysCode"));
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Destroys the entry activity built here through its controller.
        wx.close();
    }
}
