/*
 * Scales bitmaps and writes them to files as PNG.
 */
package com.brivitro.framework.zmas.base.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static Bitmap compressBitmap(Bitmap bitmap, float scale) {
        // Each side is rounded after scaling and clamped to at least 1 pixel, since
        // createScaledBitmap rejects a zero size; 1080x1920 at 0.3 gives 324x576.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Writes bitmap as PNG and gives its path, or null. */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName, int quality) {
        File file = new File(dir, fileName);
        // Creates any missing directories of dir so the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores quality here.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
