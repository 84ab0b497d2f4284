/*
 * A Runnable that scans images only and groups them with MediaHandler.getImageFolder before
 * passing them to the callback. The scanner is built once in the constructor, and each run queries
 * the store again.
 */
package com.brivitro.framework.photo.media.task;

import android.content.Context;

import com.brivitro.framework.photo.media.scanner.ImageScanner;
import com.brivitro.framework.photo.media.scanner.MediaHandler;
import com.brivitro.framework.photo.media.scanner.MediaScannerCallBack;

/**
 * 扫描图片并按目录回调，结果在执行本任务的线程上回调
 */
public class PhotoLoadTask implements Runnable {

    private Context mContext;

    private MediaScannerCallBack mMediaLoadCallBack;

    private ImageScanner mImageScanner;

    public PhotoLoadTask(Context context, MediaScannerCallBack mediaLoadCallBack) {
        this.mContext = context;
        this.mMediaLoadCallBack = mediaLoadCallBack;
        this.mImageScanner = new ImageScanner(context);
    }

    @Override
    public void run() {
        // With no callback, the scan is skipped entirely.
        if (mMediaLoadCallBack != null) {
            mMediaLoadCallBack.onSuccess(MediaHandler.getImageFolder(mContext, mImageScanner.queryMedia()));
        }
    }
}
