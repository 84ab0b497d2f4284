/*
 * Walks the real-name registration screens against StubServer, restarted before each test and
 * stopped after it: user info, ID card pictures, the read identity result and the face photo.
 * Screens are opened with AppTests.open and linked by taking the intent each one started, while
 * until drives the main looper in small steps during server replies. Album picks are answered with
 * an EasyPhotos result that lists a copied resource image. Camera shots are replaced by calling
 * onTakePhotoSuccess with a resource's bytes. Which phone signIn uses decides the path: one is
 * uncertified and goes through the flow, the other is turned back at the first screen.
 */
package com.teltera.cuckoo.fapp.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitro.framework.net.Networking;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.teltera.cuckoo.fapp.AppTests;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Real-name registration against the stand-in server: ID card sides read by its OCR, the edited
 * identity checked, the face photo certifying the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {

    /**
     * A fresh server for each test, on the port that the setting already names: the app builds its
     * HTTP services once per JVM.
     */
    @Before
    public void server() throws Exception {
        // The property holds a URL whose port is reused, so services built earlier in the JVM
        // still reach the new server; with no property the port is 0, and a URL without a port
        // gives -1.
        String set = System.getProperty(Networking.SERVER_PROPERTY);
        int port = set == null ? 0 : URI.create(set).getPort();
        // The URL StubServer.start returns is stored back in the property.
        System.setProperty(Networking.SERVER_PROPERTY, StubServer.start(port));
    }

    @After
    public void stopServer() {
        AppTests.closeScreens();
        // Screens are closed before the server goes down.
        StubServer.stop();
    }

    private static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted on every call, so each helper that goes
        // through app() has them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return app;
    }

    private static void signIn(String phone) {
        PerfUtil perf = new PerfUtil(app());
        // Builds the session that the screens read, with a token StubServer issues for the phone
        // directly, skipping the SMS flow.
        perf.putString("token_type", "Bearer");
        perf.putString("access_token", StubServer.login(phone));
    }

    /** Checks the condition once a turn (it may take what it finds, as getNextStartedActivity does). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // held keeps the last answer so the assert reports whether the condition ever held; it is
        // checked at most 1500 times, about 20 ms of sleep apart, roughly 30 seconds in all.
        boolean held = false;
        for (int i = 0; i < 1500 && !(held = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // replies, and binding frames
        }
        assertTrue(held);
    }

    private static Intent nextStarted(Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Each check consumes a started intent, so the first one found is kept in the array rather
        // than read again.
        until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static byte[] resource(String name) throws Exception {
        // Resources live under /register on the test class path; a missing name gives a null
        // stream and readAllBytes then throws.
        try (InputStream in = RegisterTest.class.getResourceAsStream("/register/" + name)) {
            return in.readAllBytes();
        }
    }

    /** Picks a card side from the album as a user does: camera button, menu row, album result. */
    private static void pickSide(Activity screen, int button, String image) throws Exception {
        screen.findViewById(button).performClick();
        // The camera button opens a popup menu; its second row is the album choice.
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(1).performClick(); // 从相册选择
        // Lets the row's click run, so the album screen has been started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(screen).getNextStartedActivity(); // taken off the list of started screens
        // Copied to a temporary file because the picked Photo refers to the image by path.
        File photo = File.createTempFile("card", ".jpg");
        try (InputStream in = RegisterTest.class.getResourceAsStream("/register/" + image)) {
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(photo.getAbsolutePath()));
        // Answers the album request as the picker would, with one Photo under
        // EasyPhotos.RESULT_PHOTOS.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
    }

    @Test
    public void uncertifiedUserRegistersFromUserInfoToStoredResult() throws Exception {
        signIn("13800000002");
        Activity info = AppTests.open(RegisterUserInfoActivity.class, null);
        // Waits until the server's user data is bound into the name field.
        until(() -> "李四".equals(text(info, R.id.register_user_info_name)));
        assertEquals("杭州分部", text(info, R.id.register_user_info_department));
        assertEquals("女", text(info, R.id.register_user_info_sex));
        assertTrue(info.findViewById(R.id.register_user_info_yes_btn).isEnabled());
        info.findViewById(R.id.register_user_info_yes_btn).performClick();
        Intent toCard = nextStarted(info);
        assertEquals(RegisterIdCardActivity.class.getName(), toCard.getComponent().getClassName());

        Activity card = AppTests.open(RegisterIdCardActivity.class, toCard);
        card.findViewById(R.id.register_id_card_yes_btn).performClick();
        // Confirming before both sides are picked only shows the prompt toast.
        assertEquals("请拍摄正反面身份证照片", ShadowToast.getTextOfLatestToast());
        pickSide(card, R.id.register_id_card_positive_camera_btn, "front.jpg");
        pickSide(card, R.id.register_id_card_back_side_camera_btn, "back.jpg");
        card.findViewById(R.id.register_id_card_yes_btn).performClick();
        Intent toResult = nextStarted(card);
        // The read identity travels as JSON under idCardData, keyed by the card's field names.
        JSONObject read = new JSONObject(toResult.getStringExtra("idCardData"));
        assertEquals("330102199505052347", read.getString("身份证号码"));

        Activity result = AppTests.open(RegisterResultActivity.class, toResult);
        assertEquals("李四", text(result, R.id.register_result_name));
        assertEquals("2018.05.05-长期", text(result, R.id.register_result_time));
        assertEquals("杭州市公安局示例分局", text(result, R.id.register_result_issue));
        result.findViewById(R.id.register_result_yes_btn).performClick();
        Intent toPhoto = nextStarted(result);
        // The result screen rewrites the validity for the next screen, with dots in its dates
        // turned into dashes.
        assertEquals("2018-05-05-长期", new JSONObject(toPhoto.getStringExtra("idCardData")).getString("日期"));

        RegisterUserPhotoActivity photo =
                AppTests.open(RegisterUserPhotoActivity.class, toPhoto);
        photo.findViewById(R.id.register_user_photo_yes_btn).performClick();
        // Hands the resource bytes to the photo screen as its shot.
        photo.onTakePhotoSuccess(resource("front.jpg")); // the front camera's picture
        // The photo screen finishes once certification is stored.
        until(photo::isFinishing);
        PerfUtil perf = new PerfUtil(app());
        assertEquals("330102199505052347", perf.getString("idCardCode", null));
        assertEquals("杭州市示例街2号", perf.getString("residenceAddress", null));
        assertEquals("杭州市公安局示例分局", perf.getString("issuingAgency", null));
        // exitRegister closes the screens of the flow behind it.
        assertTrue(info.isFinishing());
        assertTrue(card.isFinishing());
        assertTrue(result.isFinishing());
    }

    @Test
    public void identityEditsAreCheckedBeforeTheFacePhoto() throws Exception {
        // This number differs from the one accepted later only in its last, check digit, so it
        // fails the number check.
        JSONObject read = new JSONObject().put("姓名", "李四").put("身份证号码", "330102199505052345")
                .put("签发日期", "2018.05.05").put("失效日期", "长期").put("住址", "杭州市示例街2号")
                .put("签发机关", "杭州市公安局示例分局");
        byte[] jpeg = resource("back.jpg");
        Activity result = AppTests.open(RegisterResultActivity.class, new Intent(app(),
                RegisterResultActivity.class).putExtra("idCardData", read.toString())
                .putExtra("idCardPositiveImg", jpeg).putExtra("idCardBackSideImg", jpeg));
        View yes = result.findViewById(R.id.register_result_yes_btn);
        EditText number = result.findViewById(R.id.register_result_id_card);

        yes.performClick(); // a wrong check digit
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());

        // The edit button unlocks the fields, and its label changes on the next frame.
        result.findViewById(R.id.register_result_update).performClick();
        until(() -> "完成".equals(text(result, R.id.register_result_update))); // bound at the next frame
        assertTrue(number.isEnabled());
        number.setText("330102199505052347");
        ((EditText) result.findViewById(R.id.register_result_time)).setText("2018.5.5-2038.5.5");
        // Confirming while still editing is refused until the edit is closed with the same button.
        yes.performClick();
        assertEquals("编辑后请先确保数据正确，并点击完成", ShadowToast.getTextOfLatestToast());
        // Closes the edit, so the next confirm passes the checks.
        result.findViewById(R.id.register_result_update).performClick();
        yes.performClick();
        Intent toPhoto = shadowOf(result).getNextStartedActivity();
        assertNotNull(toPhoto);
        assertEquals("330102199505052347",
                new JSONObject(toPhoto.getStringExtra("idCardData")).getString("身份证号码"));
        // Single-digit parts are kept unpadded: 2018.5.5-2038.5.5 becomes 2018-5-5-2038-5-5.
        assertEquals("2018-5-5-2038-5-5", new JSONObject(toPhoto.getStringExtra("idCardData")).getString("日期"));
    }

    @Test
    public void cardPhotoComesBackAsTheResult() throws Exception {
        TakeIdCardPhotoActivity camera = AppTests.open(TakeIdCardPhotoActivity.class,
                new Intent(app(), TakeIdCardPhotoActivity.class).putExtra("cardType", 1));
        byte[] jpeg = resource("back.jpg");
        camera.onTakePhotoSuccess(jpeg); // the back camera's picture
        // Runs the queued work that sets the result and finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isFinishing());
        // The card screen returns result code 1001 with the picture under resultData; only the
        // byte count is compared.
        assertEquals(1001, shadowOf(camera).getResultCode());
        assertEquals(jpeg.length, shadowOf(camera).getResultIntent().getByteArrayExtra("resultData").length);
    }

    @Test
    public void certifiedUserIsTurnedBack() throws Exception {
        signIn("13800000001");
        Activity info = AppTests.open(RegisterUserInfoActivity.class, null);
        // An already certified phone: the info screen finishes by itself after the server's reply
        // and shows a toast.
        until(info::isFinishing);
        assertEquals("你已实名认证！", ShadowToast.getTextOfLatestToast());
    }
}
