package com.teltera.cuckoo.fapp.common.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Image files for the avatar crop: the content Uri of a picture file, and the file the crop writes.
 */
public class ImageUtils {

    /**
     * The MediaStore Uri of the file (inserted when the store has not got it); the app's
     * FileProvider Uri when the store takes none.
     */
    public static Uri getImageContentUri(Context context, File file) {
        String path = file.getAbsolutePath();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
            }
        } catch (RuntimeException ignored) {
            // no media store here: the file is shared through the FileProvider below
        }
        Uri uri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException ignored) {
            // scoped storage refuses paths outside the shared folders
        }
        return uri != null ? uri : FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    /**
     * A new file for the cropped avatar: in the app's own pictures folder from Android Q on
     * (isQ), else in the shared pictures folder.
     */
    public static File createImageFile(Context context, boolean isQ) {
        File dir = isQ ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
    }
}
