/*
 * The video form of MediaScanner: it reads the external video collection and fills each file's
 * duration from the DURATION column.
 */
package com.brivitro.framework.photo.media.scanner;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 视频扫描
 */
public class VideoScanner extends MediaScanner {

    public VideoScanner(Context context) {
        super(context);
    }

    @Override
    protected Uri getUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String[] getProjection() {
        // DURATION must stay in this projection, because getDuration looks it up with
        // getColumnIndexOrThrow.
        return new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION};
    }

    @Override
    protected long getDuration(Cursor cursor) {
        // queryMedia calls this once per row, while the cursor is on that row.
        return cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
    }
}
