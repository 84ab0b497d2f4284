/*
 * Covers the profile and settings screens under Robolectric. The tests check which activity
 * BaseApplication reports as latest, privacy withdrawal, cache clearing, the upgrade check with
 * its download and install hand-off, and avatar picking and cropping. setUp puts a token in the
 * preference store so the tests can see it cleared. Only the About tests start StubServer and set
 * its property, and tearDown stops the server and clears the property after each test. Activity
 * results are carried between screens by hand with receiveResult, and waitFor polls the main
 * looper for asynchronous results.
 */
package com.teltera.cuckoo.fapp.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brivitro.framework.net.Networking;
import com.facebook.soloader.SoLoader;
import com.brivitro.framework.upgrade.download.DownloadUtil;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.teltera.cuckoo.fapp.AppTests;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.base.BaseApplication;
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The profile and settings screens: privacy withdraw, clear cache, upgrade check, avatar. */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {
    private Application app;
    private PerfUtil perf;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        perf = new PerfUtil(app);
        // Any non-null token will do; the privacy and cache tests check that it is gone
        // afterwards.
        perf.putString("access_token", "token");
    }

    @After
    public void tearDown() {
        AppTests.closeScreens();
        StubServer.stop();
        // Cleared so a later test does not point at a server that has stopped.
        System.clearProperty(Networking.SERVER_PROPERTY);
    }

    /**
     * Up to 200 rounds of a 25 ms sleep followed by a main looper idle, about 5 s. The final
     * assertTrue fails without a message if done never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aClosedScreenIsNoLongerTheAppsLatest() {
        HelpActivity help = AppTests.open(HelpActivity.class, null);
        // Built directly rather than through AppTests so the test can close it. While it is open
        // it is the latest activity, and once closed the help screen is the latest again.
        ActivityController<CurrencyActivity> currency = Robolectric.buildActivity(CurrencyActivity.class).setup();
        assertSame(currency.get(), BaseApplication.Companion.getActivity());
        currency.close();
        assertSame(help, BaseApplication.Companion.getActivity());
    }

    @Test
    public void privacyShowsPhoneAndWithdrawClearsTheStoreAndExits() {
        perf.putBoolean("privacy_policy", true);
        PrivacyActivity activity = AppTests.open(PrivacyActivity.class, null);
        ((Switch) activity.findViewById(R.id.privacy_phone_icon)).setChecked(true);
        // The switch is persisted at once under isShowPhone.
        assertTrue(perf.getBoolean("isShowPhone", false));

        // The policy dialog's confirm button opens a second confirm dialog, and confirming that
        // one withdraws. Withdrawing removes the token and both flags and finishes the screen.
        activity.findViewById(R.id.privacy_privacy_btn).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.bt_dialog_on).performClick();
        Dialog withdraw = ShadowDialog.getLatestDialog();
        assertEquals("确定撤回隐私协议吗？撤回后我们将无法为您提供服务",
                ((TextView) withdraw.findViewById(R.id.dialog_text_content)).getText().toString());
        withdraw.findViewById(R.id.bt_dialog_on).performClick();

        assertNull(perf.getString("access_token", null));
        assertFalse(perf.getBoolean("isShowPhone", false));
        assertFalse(perf.getBoolean("privacy_policy", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndTheStore() throws Exception {
        // A file inside a subdirectory of the cache; the asserts require both the file and its
        // directory to be removed, not just emptied.
        File cached = new File(app.getCacheDir(), "img/old.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        CurrencyActivity activity = AppTests.open(CurrencyActivity.class, null);

        activity.findViewById(R.id.currency_clear_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ztp_dialog_positive).performClick();

        assertFalse(cached.exists());
        assertFalse(cached.getParentFile().exists());
        assertNull(perf.getString("access_token", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutOffersANewerVersionAndDownloadsIt() throws Exception {
        // A fresh server per About test; tearDown stops it and clears the property.
        System.setProperty(Networking.SERVER_PROPERTY, StubServer.start());
        perf.putBoolean("privacy_policy", true);
        SoLoader.setInTestMode();
        BaseApplication.Companion.ininitSdk();
        AboutActivity activity = AppTests.open(AboutActivity.class, null);
        // Shows the installed version name with a V prefix; the next test changes that name to
        // change the outcome.
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());

        activity.findViewById(R.id.about_check_update_btn).performClick();
        // The check is asynchronous; the dialog appears once the server reports 1.0.1.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本V1.0.1发布", ((TextView) dialog.findViewById(R.id.dialog_tit)).getText().toString());
        // The update button enqueues exactly one DownloadManager request, whose id DownloadUtil
        // keeps in its silent task info.
        dialog.findViewById(R.id.dialog_button_up).performClick();

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long id = DownloadUtil.getSilentTaskInfo().downloadId;
        Uri uri = shadowOf(shadowOf(downloads).getRequest(id)).getUri();
        assertTrue(uri.toString(), uri.getPath().endsWith("/version/package/1.0.1/fapp-1.0.1.apk"));

        // the finished download goes to the installer through the FileProvider
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Marking the request successful and then broadcasting completion with its id makes the
        // app start an install from the application context, not the activity.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.teltera.cuckoo.fapp.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void aboutSaysSoWhenNoNewerVersion() throws Exception {
        System.setProperty(Networking.SERVER_PROPERTY, StubServer.start());
        // An installed version equal to the server's gives a toast and no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
        perf.putBoolean("privacy_policy", true);
        SoLoader.setInTestMode();
        BaseApplication.Companion.ininitSdk();
        AboutActivity activity = AppTests.open(AboutActivity.class, null);

        activity.findViewById(R.id.about_check_update_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void handles(String action, String name) {
        ComponentName component = new ComponentName("com.example.gallery", name);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void avatarPickedFromTheAlbumIsCroppedAndStored() throws Exception {
        // Storage permissions are granted up front so the screen does not stop to request them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        handles(Intent.ACTION_GET_CONTENT, "com.example.gallery.Pick");
        handles("com.android.camera.action.CROP", "com.example.gallery.Crop");
        // An 8 by 8 PNG written to app storage serves as the picture the picker returns.
        File picked = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PersonIconActivity activity = AppTests.open(PersonIconActivity.class, null);

        // The menu button shows a popup, and its rows are matched by text to click the album
        // choice.
        activity.findViewById(R.id.iv_menu).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) menu.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("从手机相册选择".contentEquals(((TextView) rows.getChildAt(i)).getText())) rows.getChildAt(i).performClick();
        }
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName(), album.intent.getComponent().getClassName());

        // the stand-in album asks the system picker, which answers with the picture
        ActivityController<EasyPhotosActivity> albumScreen = Robolectric.buildActivity(EasyPhotosActivity.class, album.intent).setup();
        // The album screen starts a GET_CONTENT request; answering it with the file's URI makes
        // the album finish. Its result code and intent are then handed back to the avatar screen.
        ShadowActivity.IntentForResult pick = shadowOf(albumScreen.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(albumScreen.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(albumScreen.get().isFinishing());
        shadowOf(activity).receiveResult(album.intent, shadowOf(albumScreen.get()).getResultCode(),
                shadowOf(albumScreen.get()).getResultIntent());

        // The picked image leads to a crop request carrying the image as data and an EXTRA_OUTPUT
        // target. The test creates that file as a crop app would, then returns RESULT_OK; the
        // avatar screen then stores the output path under tit_icon.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertNotNull(crop.intent.getData());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(new File(output.getPath()).createNewFile());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(output.getPath(), perf.getString("tit_icon", null));
    }
}
