/*
 * Supplies MediaScanner with the external images table and the columns to read: file path, MIME
 * type and date added.
 */
package com.brivitro.framework.photo.media.scanner;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片扫描
 */
public class ImageScanner extends MediaScanner {

    public ImageScanner(Context context) {
        super(context);
    }

    @Override
    protected Uri getUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String[] getProjection() {
        // DATE_ADDED is in seconds, which matches MediaFile.dateToken.
        return new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED};
    }
}
