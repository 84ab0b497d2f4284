/*
 * Calls the app's React Native modules the way the bridge would, on Robolectric screens.
 * SignatureRNModule starts SignatureActivity from the context's current activity, and the pad on
 * that screen is driven with synthetic touch strokes; its save and back buttons answer the
 * promise. RNPermissions asks through an RNActivity, whose onRequestPermissionsResult answers JS,
 * and ScreenChange sets the current screen's orientation. react() makes the given screen the
 * current activity, and promise() collects whatever is resolved or rejected into one list. Every
 * screen opened through AppTests is closed after each test.
 */
package com.teltera.cuckoo.fapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.brivitro.framework.zrn.modules.RNPermissions;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.teltera.cuckoo.fapp.common.rn.RNActivity;
import com.teltera.cuckoo.fapp.common.rn.SignatureActivity;
import com.teltera.cuckoo.fapp.common.rn.rnBridge.ScreenChange;
import com.teltera.cuckoo.fapp.common.rn.rnBridge.SignatureRNModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's JS modules, called as JS calls them: the signature pad's answer, the screen's turn. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppJsModulesTest.JavaMaps.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pad draws on a real canvas
public class AppJsModulesTest {
    /** React Native's native maps cannot load on a JVM: its Java-only map in their place. */
    @Implements(Arguments.class)
    public static class JavaMaps {
        @Implementation
        public static WritableMap createMap() {
            return new JavaOnlyMap();
        }
    }

    /** A React context with an open screen as its current activity. */
    public static ReactApplicationContext react(Activity host) {
        // onHostResume makes host the context's current activity, which the modules use to start
        // screens or change orientation.
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(host);
        return context;
    }

    public static PromiseImpl promise(List<Object> answers) {
        // Resolve and reject both append their first argument, so a test sees values in call order
        // but not which side was taken.
        return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0]));
    }

    private static void stroke(View pad, float x1, float y1, float x2, float y2) {
        // One stroke is a down at the start, one move at the midpoint and an up at the end, 10 ms
        // apart, all with the same down time. For example, stroke(pad, 20, 20, 180, 20) moves
        // through (100, 20).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @After
    public void closeScreens() {
        AppTests.closeScreens();
    }

    @Test
    public void padDrawsClearsAndSavesTheSignatureForJs() {
        Activity host = AppTests.screen();
        List<Object> answers = new ArrayList<>();
        // Asks for a red line with the value 8; the module starts the signature screen from host,
        // and the intent it started opens that screen below.
        new SignatureRNModule(react(host)).scanSignature("#FF0000", 8, promise(answers));
        Intent intent = shadowOf(host).getNextStartedActivity();
        SignatureActivity screen = AppTests.open(SignatureActivity.class, intent);
        // Running the looper lets the pad be laid out; a width over 200 keeps the first stroke,
        // which runs out to x = 180, on the pad.
        shadowOf(Looper.getMainLooper()).idle();
        View pad = screen.findViewById(R.id.signature_line_path);
        assertTrue(pad.getWidth() > 200);

        stroke(pad, 20, 20, 180, 20);
        // The again button clears the first stroke before the second, shorter one is drawn.
        screen.findViewById(R.id.signature_bottom_btn_again).performClick();
        stroke(pad, 150, 150, 170, 150);
        // Save finishes the screen and resolves with a map whose base64 entry is a PNG.
        screen.findViewById(R.id.signature_bottom_btn_save).performClick();

        assertTrue(screen.isFinishing());
        byte[] png = Base64.decode(((ReadableMap) answers.get(0)).getString("base64"), Base64.DEFAULT);
        Bitmap signature = BitmapFactory.decodeByteArray(png, 0, png.length);
        // the second stroke alone, with 100 px of margin around it: the cleared one is gone
        assertEquals(20 + 8 + 200, signature.getWidth(), 2);
        // The crop is 228 wide: the second stroke's 20 px from x = 150 to 170, plus the 8, plus
        // two 100 px margins. Its centre at x = 114 therefore lies on the stroke. OR-ing in
        // 0xFF000000 ignores the alpha of smoothed edges, leaving Color.RED, 0xFFFF0000.
        assertEquals(Color.RED, signature.getPixel(signature.getWidth() / 2, signature.getHeight() / 2) | 0xFF000000);
        // Pixel (2, 2) is inside the margin and must be fully transparent.
        assertEquals(0, Color.alpha(signature.getPixel(2, 2)));
    }

    @Test
    public void backAnswersJsWithNothing() {
        Activity host = AppTests.screen();
        List<Object> answers = new ArrayList<>();
        // Null colour and width; pressing back must finish the screen and answer exactly once,
        // with null.
        new SignatureRNModule(react(host)).scanSignature(null, null, promise(answers));
        SignatureActivity screen = AppTests.open(SignatureActivity.class,
                shadowOf(host).getNextStartedActivity());
        screen.findViewById(R.id.signature_bottom_btn_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void permissionAskedOnAnRnPageIsAnswered() {
        RNActivity page = AppTests.open(RNActivity.class, null); // no address: no React app starts
        List<Object> answers = new ArrayList<>();
        new RNPermissions(react(page)).request(Manifest.permission.CAMERA, promise(answers));
        // Robolectric records the request. Feeding its own request code and permissions back as
        // granted makes the module resolve with true.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList((Object) true), answers);
    }

    @Test
    public void screenChangeTurnsTheCurrentScreen() {
        Activity host = AppTests.screen();
        ScreenChange module = new ScreenChange(react(host));
        // screenStatus 1 turns the screen to landscape; a map without screenStatus turns it back
        // to portrait.
        module.screenChange(JavaOnlyMap.of("screenStatus", 1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getRequestedOrientation());
        module.screenChange(new JavaOnlyMap());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
    }
}
