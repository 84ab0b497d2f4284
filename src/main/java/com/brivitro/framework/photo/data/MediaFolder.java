/*
 * Pairs a folder name with its files; MediaHandler adds files to the list after construction, so
 * the list passed in must be mutable.
 */
package com.brivitro.framework.photo.data;

import java.util.List;

/**
 * 媒体目录
 */
public class MediaFolder {

    public String folderName;

    public List<MediaFile> mediaFileList;

    public MediaFolder(String folderName, List<MediaFile> mediaFileList) {
        this.folderName = folderName;
        this.mediaFileList = mediaFileList;
    }
}
