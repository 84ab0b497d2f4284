/*
 * Keeps one eagerly created instance. init stores the application context of the given activity,
 * which outlives that activity.
 */
package com.brivitro.framework.imageeditor;

import android.app.Activity;
import android.content.Context;

/**
 * 图片编辑器（com.brivitro.framework.photo.ui.edit.IMGEditActivity）的管理类。
 * init 记下应用的 Context，供编辑器使用。
 */
public class ImageEditorManager {

    private static final ImageEditorManager INSTANCE = new ImageEditorManager();

    private Context context;

    public static ImageEditorManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        context = activity.getApplicationContext();
    }
}
