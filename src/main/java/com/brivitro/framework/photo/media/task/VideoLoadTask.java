/*
 * A Runnable that scans videos through a VideoScanner built from the given context. It groups the
 * results into folders with MediaHandler.getVideoFolder and passes the folder list to the
 * callback's onSuccess. It runs on whatever thread executes it, so the callback is invoked on that
 * same thread.
 */
package com.brivitro.framework.photo.media.task;

import android.content.Context;

import com.brivitro.framework.photo.data.MediaFile;
import com.brivitro.framework.photo.data.MediaFolder;
import com.brivitro.framework.photo.media.scanner.MediaHandler;
import com.brivitro.framework.photo.media.scanner.MediaScannerCallBack;
import com.brivitro.framework.photo.media.scanner.VideoScanner;

import java.util.ArrayList;
import java.util.List;

public class VideoLoadTask implements Runnable {
    
    private Context mContext;
    
    private MediaScannerCallBack mMediaLoadCallBack;
    
    private VideoScanner mVideoScanner;
    
    public VideoLoadTask(Context context, MediaScannerCallBack mediaLoadCallBack) {
        this.mContext = context;
        this.mMediaLoadCallBack = mediaLoadCallBack;
        this.mVideoScanner = new VideoScanner(context);
    }
    
    @Override
    public void run() {
        // With no callback the result would have nowhere to go, so the scan is skipped entirely
        // and nothing is reported.
        if (mMediaLoadCallBack != null) {
            // 保存扫描的数据
            List<MediaFile> mediaFileList = new ArrayList<>();
            
            // 扫描视频
            if (mVideoScanner != null) {
                // Results are copied into a fresh list, so the list handed to getVideoFolder is
                // never null here.
                mediaFileList.addAll(mVideoScanner.queryMedia());
            }
    
            // 转换成文件夹数据
            List<MediaFolder> mediaFolderList = MediaHandler.getVideoFolder(mContext, mediaFileList);
            
            // 回调结果
            mMediaLoadCallBack.onSuccess(mediaFolderList);
        }
    }
    
}
