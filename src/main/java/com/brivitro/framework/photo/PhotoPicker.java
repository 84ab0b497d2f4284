/*
 * Keeps one shared picker configuration and opens the picker screen. The start intent carries no
 * extras, so the configuration reaches the picker only through this shared instance. clear swaps
 * in a default configuration and drops the caller's callbacks.
 */
package com.brivitro.framework.photo;

import android.app.Activity;
import android.content.Intent;

import com.brivitro.framework.photo.ui.PhotoSelectActivity;

/**
 * 图片/视频选择器入口：
 * <pre>
 * PhotoPicker.getInstance().setPhotoConfig(new PhotoConfig().setMaxCount(3)
 *         .setSelectResultCallBack((paths, artwork) -> ...)).start(activity);
 * </pre>
 * 选择器关闭时调用 {@link #clear()}，配置恢复为默认值。
 */
public class PhotoPicker {

    private static final PhotoPicker INSTANCE = new PhotoPicker();

    private PhotoConfig photoConfig = new PhotoConfig();

    public static PhotoPicker getInstance() {
        return INSTANCE;
    }

    public PhotoConfig getPhotoConfig() {
        return photoConfig;
    }

    public PhotoPicker setPhotoConfig(PhotoConfig photoConfig) {
        this.photoConfig = photoConfig;
        return this;
    }

    /**
     * 打开选择器
     */
    public void start(Activity activity) {
        // Only the activity class is set, so setPhotoConfig must come before this call for its
        // options to apply.
        activity.startActivity(new Intent(activity, PhotoSelectActivity.class));
    }

    /**
     * 释放配置（包括回调）
     */
    public void clear() {
        photoConfig = new PhotoConfig();
    }
}
