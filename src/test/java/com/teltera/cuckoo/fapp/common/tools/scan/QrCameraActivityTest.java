/*
 * Makes a QR code image with ZXing, saves it as a PNG in the cache folder, and exposes its path
 * through a content provider registered under the media authority. SignatureRNModule.scanQRCode is
 * then called from a plain host activity, and the QrCameraActivity it starts is opened. The album
 * button's chooser is answered with a documents URI for image 42. The test checks that the decoded
 * text comes back both as the activity's result and through the promise to JS.
 */
package com.teltera.cuckoo.fapp.common.tools.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.facebook.react.bridge.ReadableMap;
import com.teltera.cuckoo.fapp.AppJsModulesTest;
import com.teltera.cuckoo.fapp.common.R;
import com.teltera.cuckoo.fapp.common.rn.rnBridge.SignatureRNModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A QR code picked from the gallery is decoded and handed back to the caller and to JS (Signature.scanQRCode). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppJsModulesTest.JavaMaps.class)
public class QrCameraActivityTest {
    /**
     * Static because Robolectric builds the provider itself; the test sets it before the provider
     * can be queried.
     */
    static String imagePath;

    /** The device's media store: the one picked image's file path. */
    public static class MediaStoreOnDevice extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query with a single DATA column, and adds the row only when the first
         * selection argument is 42, the id in the picked document URI; a query without selection
         * arguments fails on args[0].
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if ("42".equals(args[0])) cursor.addRow(new Object[]{imagePath});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void codeFromAPickedImageIsHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // encode returns a 300 by 300 matrix, which is copied pixel by pixel: set bits black, the
        // rest white.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.org/device/7", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imagePath = file.getPath();
        // Registered under the media authority, so media store queries reach this provider.
        Robolectric.buildContentProvider(MediaStoreOnDevice.class).create("media");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        // answers receives what the promise is given, read back as a ReadableMap at the end.
        new SignatureRNModule(AppJsModulesTest.react(host)).scanQRCode(AppJsModulesTest.promise(answers));
        // scanQRCode starts QrCameraActivity from the host; that intent is used to build it.
        QrCameraActivity activity = Robolectric.buildActivity(QrCameraActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.albumLayout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A media documents URI whose document id ends in 42, matching the row the provider
        // returns.
        Uri picked = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:42");
        // Delivers the gallery pick as the answer to the chooser request.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // Runs queued main-looper work so the result handling is complete before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://example.org/device/7", shadowOf(activity).getResultIntent().getStringExtra("result"));
        // The JS answer carries both the decoded text and the format name.
        ReadableMap answer = (ReadableMap) answers.get(0);
        assertEquals("https://example.org/device/7", answer.getString("result"));
        assertEquals("QR_CODE", answer.getString("scanType"));
    }
}
