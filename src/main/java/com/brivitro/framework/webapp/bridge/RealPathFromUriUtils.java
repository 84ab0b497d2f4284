/*
 * Turns a picked URI into a file path: file URIs return their path directly, and other URIs are
 * looked up in the DATA column through the content resolver. The result is null when the URI is
 * null, the query finds no row, or the query throws.
 */
package com.brivitro.framework.webapp.bridge;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked content or file URI.
 */
public class RealPathFromUriUtils {
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(columns[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
