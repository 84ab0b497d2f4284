package com.brivitro.framework.faceidentification.id.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * JPEG orientation, sampling and saving for the card camera.
 */
public class ImageUtils {

  /** The clockwise rotation that the JPEG's EXIF orientation asks for; 0 when it has none. */
  public static int getRotateDegree(byte[] jpeg) {
    try {
      ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg));
      return exif.getRotationDegrees();
    } catch (IOException e) {
      return 0;
    }
  }

  /** The largest power of two that keeps the decoded size at or above reqWidth x reqHeight. */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    int inSampleSize = 1;
    while (options.outWidth / (inSampleSize * 2) >= reqWidth
        && options.outHeight / (inSampleSize * 2) >= reqHeight) {
      inSampleSize *= 2;
    }
    return inSampleSize;
  }

  /** Re-decodes the bitmap with the sample size that brings it towards maxWidth x maxHeight. */
  public static Bitmap compressBySampleSize(Bitmap src, int maxWidth, int maxHeight, boolean recycle) {
    if (src == null) {
      return null;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    src.compress(Bitmap.CompressFormat.JPEG, 100, out);
    byte[] bytes = out.toByteArray();
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
    options.inJustDecodeBounds = false;
    if (recycle && !src.isRecycled()) {
      src.recycle();
    }
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
  }

  /** Writes the bitmap to the file in the given format. */
  public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle)
      throws IOException {
    boolean saved;
    try (OutputStream os = new FileOutputStream(file)) {
      saved = src.compress(format, 100, os);
    }
    if (recycle && !src.isRecycled()) {
      src.recycle();
    }
    return saved;
  }
}
