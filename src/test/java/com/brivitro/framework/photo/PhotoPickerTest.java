/*
 * Runs the photo picker and the image editor through PhotoPicker's start call, with media served
 * by a content provider registered under the media authority. Each test writes small blue PNGs to
 * the cache dir and records them in IMAGES, and MediaProvider returns them as rows of the external
 * image table. open() launches the picker as a caller would, waits for the grid to fill, and
 * collects what the result and error listeners report. Idling the main looper after taps and
 * inside waitFor lets scans and adapter refreshes finish before each assertion.
 */
package com.brivitro.framework.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.framework.photo.type.ErrorType;
import com.brivitro.framework.photo.type.MediaSelectType;
import com.brivitro.framework.photo.ui.PhotoSelectActivity;
import com.brivitro.framework.photo.ui.edit.IMGEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The picker and the editor, driven through PhotoPicker with media served by a content provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerTest {

    /** Rows of the media store's image table: path, date added. */
    private static final List<Object[]> IMAGES = new ArrayList<>();

    /**
     * Answers queries only on the external images URI, with one row per IMAGES entry and a fixed
     * PNG MIME type, and returns an empty cursor for any other URI. The insert, update, delete and
     * type methods do nothing.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the picker's own projection, and RowBuilder.add by column name
            // ignores any name that is not in it.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (Object[] image : IMAGES) {
                    MatrixCursor.RowBuilder row = cursor.newRow();
                    row.add(MediaStore.MediaColumns.DATA, image[0]);
                    row.add(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    row.add(MediaStore.MediaColumns.DATE_ADDED, image[1]);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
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

    /**
     * results gains one path list per send, and errors gains every ErrorType the picker reports,
     * in order.
     */
    private final List<List<String>> results = new ArrayList<>();
    private final List<ErrorType> errors = new ArrayList<>();

    @Before
    public void setUp() {
        // IMAGES is static, so it is emptied before each test so that rows from earlier tests do
        // not carry over.
        IMAGES.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Writes a 40x30 blue PNG followed by padding zero bytes, which raises the file size without
     * changing the picture, then records its path.
     */
    private File image(String folder, String name, int padding) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.write(new byte[padding]);
        }
        // The date added counts down from 1000 (1000, 999, 998, ...), so each image is older than
        // the one written before it.
        IMAGES.add(new Object[]{file.getPath(), 1000L - IMAGES.size()});
        return file;
    }

    /**
     * Idles the main looper and sleeps 10 ms up to 500 times, about 5 s in all, and then asserts
     * the condition so that a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the picker as a caller does and waits for the scan. */
    private Activity open(PhotoConfig config) throws InterruptedException {
        config.setSelectResultCallBack((paths, artwork) -> results.add(paths))
                .setSelectErrorListener(type -> {
                    errors.add(type);
                    // The listener returns true only for FILE_MAX_SIZE, and
                    // limitsRejectWithTheirErrors shows that true makes the picker finish.
                    return type == ErrorType.FILE_MAX_SIZE;
                });
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPicker.getInstance().setPhotoConfig(config).start(caller);
        // start only records an intent on the caller, so the picker activity is built from that
        // intent here.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        final Activity picker = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        // The grid has children only after the media scan has loaded and been laid out.
        waitFor(() -> grid(picker).getChildCount() > 0);
        return picker;
    }

    private static RecyclerView grid(Activity picker) {
        return picker.findViewById(R.id.recyclerView);
    }

    private static void tap(Activity picker, int position) {
        grid(picker).getChildAt(position).performClick();
        // Idling after the click lets the selection refresh run, so the next tap finds the updated
        // grid.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsFoldersSwitchesAndSendsTwoPicked() throws Exception {
        File a = image("DCIM/Camera", "a.png", 0);
        File b = image("DCIM/Camera", "b.png", 0);
        image("Pictures/Screenshots", "c.png", 0);
        // The fourth image is recorded in IMAGES but deleted at once, and the counts below leave
        // it out.
        image("Pictures/Screenshots", "empty.png", 0).delete();
        Activity picker = open(new PhotoConfig().setMediaSelectType(MediaSelectType.PHOTO).setCanPreView(false));

        TextView tvFolder = picker.findViewById(R.id.tvFolder);
        assertEquals("所有图片", tvFolder.getText().toString());
        // Three items: a, b and c.
        assertEquals(3, grid(picker).getAdapter().getItemCount());

        picker.findViewById(R.id.llFolder).performClick();
        ListView folders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, folders.getAdapter().getCount());
        // Row 1 is Camera, as the label check shows.
        folders.performItemClick(null, 1, 1);
        waitFor(() -> "Camera".equals(tvFolder.getText().toString()) && grid(picker).getChildCount() == 2);

        // a is newer and sits at position 0, and b sits at position 1. Tapping 1 and then 0 picks
        // b before a, and the result keeps that order.
        tap(picker, 1);
        tap(picker, 0);
        TextView btSend = picker.findViewById(R.id.btSend);
        // The button shows the picked count over the maximum, which defaults to 9 when setMaxCount
        // is not called.
        assertEquals("发送(2/9)", btSend.getText().toString());
        btSend.performClick();
        assertEquals(Arrays.asList(Arrays.asList(b.getPath(), a.getPath())), results);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void secondTapBeforeTheGridIsLaidOutAgainIsIgnored() throws Exception {
        image("DCIM/Camera", "a.png", 0);
        image("DCIM/Camera", "b.png", 0);
        Activity picker = open(new PhotoConfig().setCanPreView(false));
        grid(picker).getChildAt(0).performClick();
        grid(picker).getChildAt(1).performClick(); // the first tap's refresh is not laid out yet
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first of the two quick taps counts as a pick.
        assertEquals("发送(1/9)", ((TextView) picker.findViewById(R.id.btSend)).getText().toString());
    }

    @Test
    public void limitsRejectWithTheirErrors() throws Exception {
        File small = image("DCIM/Camera", "a.png", 0);
        image("DCIM/Camera", "b.png", 0);
        image("DCIM/Camera", "big.png", 4096);
        // The size limit equals a.png's length, so b.png is identical to a.png and fits, while
        // big.png carries 4096 extra bytes and exceeds the limit.
        Activity picker = open(new PhotoConfig().setCanPreView(false).setMaxCount(1).setFileMaxSize(small.length()));
        TextView btSend = picker.findViewById(R.id.btSend);
        // Send stays disabled while nothing is picked.
        assertFalse(btSend.isEnabled());

        tap(picker, 0);
        // With a maximum of 1, the second pick reports MAX_COUNT, and the listener returns false
        // for it, so the picker stays open.
        tap(picker, 1);
        assertEquals(Arrays.asList(ErrorType.MAX_COUNT), errors);
        assertEquals("发送(1/1)", btSend.getText().toString());
        assertFalse(picker.isFinishing());

        // the listener answers true for a file over the size limit: the picker closes
        tap(picker, 2);
        assertEquals(Arrays.asList(ErrorType.MAX_COUNT, ErrorType.FILE_MAX_SIZE), errors);
        assertTrue(picker.isFinishing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void headModeEditsAndSavesTheImage() throws Exception {
        image("DCIM/Camera", "a.png", 0);
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit/head.png");
        // In HEAD mode the send button is hidden, a tap goes straight to the editor and closes the
        // picker, and the editor saves to savePath.
        Activity picker = open(new PhotoConfig().setPhotoType(PhotoType.HEAD).setSavePath(saved.getPath()));
        assertEquals(View.GONE, picker.findViewById(R.id.btSend).getVisibility());

        tap(picker, 0);
        assertTrue(picker.isFinishing());
        Intent edit = shadowOf(picker).getNextStartedActivity();
        IMGEditActivity editor = Robolectric.buildActivity(IMGEditActivity.class, edit).setup().get();
        View image = editor.findViewById(R.id.ivImage);
        // A down and up at the centre of the image view. After saving, pixel (20, 15), the centre
        // of the 40x30 image, is no longer blue, while the corner at (0, 0) still is.
        float x = image.getWidth() / 2f;
        float y = image.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        editor.findViewById(R.id.tvDone).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor returns the saved file's absolute path in IMAGE_SAVE_PATH, and the file keeps
        // the original 40-pixel width.
        assertEquals(saved.getAbsolutePath(), shadowOf(editor).getResultIntent().getStringExtra("IMAGE_SAVE_PATH"));
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(saved)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        assertEquals(40, bitmap.getWidth());
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0));
        assertNotEquals(Color.BLUE, bitmap.getPixel(20, 15));
    }
}
