/*
 * Loads one image as a mutable, downsampled bitmap, lets the user draw red strokes straight into
 * it, and writes it to a file on Done. Touch points are mapped back through the ImageView's
 * matrix, so strokes land under the finger whatever the scaling. A missing or unreadable image
 * ends the Activity at once with RESULT_CANCELED, as do Cancel and a failed write.
 */
package com.brivitro.framework.photo.ui.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitro.framework.photo.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片编辑：在图片上用手指涂鸦，“完成”保存到 IMAGE_SAVE_PATH（.png 存 PNG，其他存 JPEG；未给出时存到缓存目录），
 * 以 RESULT_OK 返回，结果 Intent 的 IMAGE_SAVE_PATH 为保存的文件路径。
 */
public class IMGEditActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";

    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    private static final String TAG = "IMGEditActivity";

    /**
     * 加载时图片的最大边长
     */
    private static final int MAX_SIZE = 2048;

    /**
     * Strokes are drawn into this bitmap, the ImageView shows it, and save writes it to the file.
     */
    private Bitmap bitmap;

    /**
     * Draws straight into bitmap. It exists only when decode succeeded.
     */
    private Canvas canvas;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Holds the previous touch point in image coordinates, which starts the next line segment.
     */
    private final float[] lastPoint = new float[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_edit);

        Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        // A missing URI is handled the same way as a failed decode.
        bitmap = uri == null ? null : decode(uri);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // A Canvas needs a mutable bitmap, which is why decode sets inMutable.
        canvas = new Canvas(bitmap);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        final ImageView ivImage = findViewById(R.id.ivImage);
        ivImage.setImageBitmap(bitmap);
        ivImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                doodle(ivImage, event);
                // Returning true keeps MOVE events coming for the rest of the gesture.
                return true;
            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * 把触摸点换算到图片坐标后画线（按下时画一个点）
     */
    private void doodle(ImageView ivImage, MotionEvent event) {
        Matrix inverse = new Matrix();
        // The inverted image matrix maps view coordinates to bitmap coordinates.
        ivImage.getImageMatrix().invert(inverse);
        // Padding is removed first, because the image matrix applies inside the padding.
        float[] point = {event.getX() - ivImage.getPaddingLeft(), event.getY() - ivImage.getPaddingTop()};
        inverse.mapPoints(point);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 屏幕上约 4dp 粗
            float[] values = new float[9];
            ivImage.getImageMatrix().getValues(values);
            // This converts 4dp into bitmap pixels: at density 3 and an image scale of 0.5 the
            // width is 24 bitmap px, which shows as 12 px on screen. Only the x scale is used.
            paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density / values[Matrix.MSCALE_X]);
            canvas.drawPoint(point[0], point[1], paint);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // MOVE draws from the previous point; other actions such as UP only record the point.
            canvas.drawLine(lastPoint[0], lastPoint[1], point[0], point[1], paint);
        }
        lastPoint[0] = point[0];
        lastPoint[1] = point[1];
        // Drawing into the bitmap does not redraw the view by itself.
        ivImage.invalidate();
    }

    private Bitmap decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and returns no bitmap.
        options.inJustDecodeBounds = true;
        decode(uri, options);
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits in MAX_SIZE. A 5000 px side tries 1
        // (5000), then 2 (2500), then 4 (1250), and stops at 4. If the first pass failed, the
        // sizes are -1 and it stays 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // Makes the decoded bitmap mutable so the Canvas can draw into it.
        options.inMutable = true;
        return decode(uri, options);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        // file URIs are opened directly and all others through the ContentResolver. The stream is
        // closed when the block ends.
        try (InputStream inputStream = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            Log.e(TAG, "decode " + uri, e);
            return null;
        }
    }

    private void save() {
        String savePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        // With no save path, a time-stamped file in the cache directory is used, and it is saved
        // as JPEG.
        File file = savePath != null ? new File(savePath)
                : new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The format follows the extension, ignoring case, so "a.PNG" is saved as PNG and every
        // other name as JPEG.
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream outputStream = new FileOutputStream(file)) {
            // The quality value 90 only affects JPEG, since PNG output is lossless.
            bitmap.compress(format, 90, outputStream);
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_SAVE_PATH, file.getAbsolutePath()));
        } catch (IOException e) {
            Log.e(TAG, "save " + file, e);
            setResult(RESULT_CANCELED);
        }
        // The Activity finishes whether or not the write succeeded, so the result set above is
        // what the caller gets.
        finish();
    }
}
