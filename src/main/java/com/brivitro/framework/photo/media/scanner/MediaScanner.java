/*
 * Queries the system media store through the ContentResolver and turns each row into a MediaFile,
 * newest added first. Subclasses supply the content URI and projection, and may override
 * getDuration to read one more column. queryMedia calls all three, so every projection must
 * include the DATA, MIME_TYPE and DATE_ADDED columns, or getColumnIndexOrThrow throws.
 */
package com.brivitro.framework.photo.media.scanner;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.brivitro.framework.photo.data.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询系统媒体库（ContentResolver），新加入的文件在前
 */
public abstract class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    protected abstract Uri getUri();

    protected abstract String[] getProjection();

    /**
     * 视频时长，图片为 0
     */
    protected long getDuration(Cursor cursor) {
        return 0;
    }

    public List<MediaFile> queryMedia() {
        List<MediaFile> mediaFileList = new ArrayList<>();
        // Sorting by DATE_ADDED descending in the query itself gives the newest-first order. There
        // is no selection, so every row under the URI is read.
        Cursor cursor = context.getContentResolver().query(getUri(), getProjection(), null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor gives an empty list instead of an error.
        if (cursor == null) {
            return mediaFileList;
        }
        try {
            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            int mimeIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE);
            int dateIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                // Rows without a file path are skipped, so the result can be shorter than the
                // cursor.
                if (path == null) {
                    continue;
                }
                // The folder name is the parent directory's name: /sdcard/DCIM/Camera/a.jpg gives
                // "Camera", and a path with no parent gives "".
                File parent = new File(path).getParentFile();
                mediaFileList.add(new MediaFile(path, cursor.getString(mimeIndex),
                        parent == null ? "" : parent.getName(), cursor.getLong(dateIndex), getDuration(cursor)));
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            cursor.close();
        }
        return mediaFileList;
    }
}
