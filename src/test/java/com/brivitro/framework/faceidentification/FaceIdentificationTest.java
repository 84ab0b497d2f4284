/*
 * Robolectric tests of the face verification manager and the ID card capture screens. setUp starts
 * a server and points Networking at it, grants the needed permissions, configures the manager and
 * opens IDRecognitionActivity as the host; tearDown stops the server and clears the property.
 * Results come back asynchronously, so the await helpers alternate short sleeps with main looper
 * idles until the callback fills a slot or an activity starts.
 */
package com.brivitro.framework.faceidentification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.brivitro.framework.faceidentification.face.FaceVerifyActivity;
import com.brivitro.framework.faceidentification.id.CertCameraActivity;
import com.brivitro.framework.faceidentification.id.IDRecognitionActivity;
import com.brivitro.framework.net.Networking;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** The face module's public calls against the stand-in server, and the ID card capture screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceIdentificationTest {

    /**
     * outcome[0] holds the ticket on success and outcome[1] the message on failure; both stay null
     * until the callback runs.
     */
    private final String[] outcome = new String[2];
    private final FaceVerifyCallBack callBack = new FaceVerifyCallBack() {
        @Override
        public void onSuccess(String ticket) {
            outcome[0] = ticket;
        }

        @Override
        public void onFail(String message) {
            outcome[1] = message;
        }
    };
    private Application app;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // The server address is set first, before the manager is configured or started.
        System.setProperty(Networking.SERVER_PROPERTY, StubServer.start());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FaceVerifyManager.getInstance().setLicense("face-license-id", "idl-license.face-android");
        // Liveness is configured with two actions, eye and head-left.
        FaceVerifyManager.getInstance().init(app, LivenessTypeEnum.Eye, LivenessTypeEnum.HeadLeft);
        host = Robolectric.setupActivity(IDRecognitionActivity.class);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(Networking.SERVER_PROPERTY);
    }

    private void await() throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds, ending early once either slot is filled.
        for (int i = 0; i < 250 && outcome[0] == null && outcome[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent awaitStarted() throws InterruptedException {
        Intent started = null;
        // Also ends on a recorded failure, so a refused start returns null without waiting the
        // full time.
        for (int i = 0; i < 250 && started == null && outcome[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void certifiedUserIsVerifiedAndGetsTicket() throws Exception {
        // The login for this number is expected to belong to a user who has completed
        // certification.
        FaceVerifyManager.getInstance().start(host, StubServer.login("13800000001"), callBack);
        Intent capture = awaitStarted();
        assertEquals(FaceVerifyActivity.class.getName(), capture.getComponent().getClassName());

        // What the capture screen does once liveness has passed.
        FaceVerifyManager.getInstance().verify();
        await();
        assertNull(outcome[1]);
        // The ticket is expected to be 32 characters long.
        assertEquals(32, outcome[0].length());
    }

    @Test
    public void uncertifiedUserAndForeignDeviceAreRefused() throws Exception {
        FaceVerifyManager.getInstance().start(host, StubServer.login("13800000002"), callBack);
        // The refusal arrives before any capture screen opens.
        assertNull(awaitStarted());
        assertEquals("您尚未完成实名认证，请到示例应用完成实名认证", outcome[1]);

        // No check was opened for this device and token, so there is nothing to verify.
        outcome[1] = null;
        FaceVerifyManager.getInstance().verify();
        await();
        assertNull(outcome[0]);
        assertEquals("未找到本设备的认证记录，请重新认证", outcome[1]);
    }

    @Test
    public void idCardSidesComeBackFromCertCamera() throws Exception {
        // Clicking the front image view should start the camera with content type 1001.
        host.findViewById(R.id.img_font).performClick();
        Intent front = shadowOf(host).getNextStartedActivity();
        assertEquals(CertCameraActivity.class.getName(), front.getComponent().getClassName());
        assertEquals(1001, front.getIntExtra(CertCameraActivity.KEY_CONTENT_TYPE, 0));

        File jpeg = File.createTempFile("cert", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The next button must stay disabled until both sides have come back, so it is checked
        // before each result.
        for (int side : new int[]{1001, 1002}) {
            assertFalse(host.findViewById(R.id.btn_next).isEnabled());
            // Both results are delivered against the same front request, so the host must pick the
            // side from the KEY_CONTENT_TYPE extra in the result.
            shadowOf(host).receiveResult(front, Activity.RESULT_OK, new Intent()
                    .putExtra(CertCameraActivity.KEY_CONTENT_TYPE, side)
                    .putExtra(CertCameraActivity.CERT_PATH, jpeg.getAbsolutePath()));
        }
        assertEquals(View.GONE, host.findViewById(R.id.img_font_shield).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.img_back_shield).getVisibility());
        assertTrue(host.findViewById(R.id.btn_next).isEnabled());

        // A camera opened without a side shows the front guide.
        CertCameraActivity camera = Robolectric.setupActivity(CertCameraActivity.class);
        View mask = camera.findViewById(R.id.mask_view);
        // The mask view is measured, laid out and drawn at 1080x1920 to run its drawing with no
        // side given; the test fails only if that throws.
        mask.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        mask.layout(0, 0, 1080, 1920);
        mask.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertNotNull(camera.findViewById(R.id.camera_view));
    }
}
