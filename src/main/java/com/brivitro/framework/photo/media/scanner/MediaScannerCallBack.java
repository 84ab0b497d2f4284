/*
 * A single-method callback through which the load tasks hand back media grouped into folders.
 */
package com.brivitro.framework.photo.media.scanner;

import com.brivitro.framework.photo.data.MediaFolder;

import java.util.List;

/**
 * 扫描结果回调，在扫描线程上调用
 */
public interface MediaScannerCallBack {

    void onSuccess(List<MediaFolder> mediaFolderList);
}
