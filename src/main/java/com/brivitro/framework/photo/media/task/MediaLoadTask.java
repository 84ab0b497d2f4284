/*
 * A Runnable that scans images and videos, merges them into one list sorted newest first, and
 * hands them to the callback grouped by MediaHandler.getMediaFolder. The callback runs on
 * whichever thread runs the task, and nothing is scanned when the callback is null.
 */
package com.brivitro.framework.photo.media.task;

import android.content.Context;

import com.brivitro.framework.photo.data.MediaFile;
import com.brivitro.framework.photo.media.scanner.ImageScanner;
import com.brivitro.framework.photo.media.scanner.MediaHandler;
import com.brivitro.framework.photo.media.scanner.MediaScannerCallBack;
import com.brivitro.framework.photo.media.scanner.VideoScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 扫描图片和视频，合并后按加入时间倒序，再按目录回调
 */
public class MediaLoadTask implements Runnable {

    private Context mContext;

    private MediaScannerCallBack mMediaLoadCallBack;

    public MediaLoadTask(Context context, MediaScannerCallBack mediaLoadCallBack) {
        this.mContext = context;
        this.mMediaLoadCallBack = mediaLoadCallBack;
    }

    @Override
    public void run() {
        if (mMediaLoadCallBack != null) {
            // Each scanner already returns newest first, but the two lists are simply joined, so
            // the sort below is what interleaves images and videos.
            List<MediaFile> mediaFileList = new ArrayList<>(new ImageScanner(mContext).queryMedia());
            mediaFileList.addAll(new VideoScanner(mContext).queryMedia());
            Collections.sort(mediaFileList, new Comparator<MediaFile>() {
                @Override
                public int compare(MediaFile o1, MediaFile o2) {
                    // The arguments are swapped to sort in descending order, so a dateToken of 200
                    // comes before 100. Long.compare avoids the overflow that subtraction could
                    // hit.
                    return Long.compare(o2.dateToken, o1.dateToken);
                }
            });
            mMediaLoadCallBack.onSuccess(MediaHandler.getMediaFolder(mContext, mediaFileList));
        }
    }
}
