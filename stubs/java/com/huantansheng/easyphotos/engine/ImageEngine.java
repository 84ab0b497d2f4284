/*
 * Stand-in for EasyPhotos' image engine (not served; README: stand-ins): how a photo is shown.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
