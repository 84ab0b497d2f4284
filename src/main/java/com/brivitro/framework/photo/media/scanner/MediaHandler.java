/*
 * Groups scanned files into folders for the picker's folder list. The three public methods differ
 * only in the localized name of the all-files folder, and all three go through getFolder.
 */
package com.brivitro.framework.photo.media.scanner;

import android.content.Context;

import com.brivitro.framework.photo.R;
import com.brivitro.framework.photo.data.MediaFile;
import com.brivitro.framework.photo.data.MediaFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把扫描到的文件分成目录：第一个是包含全部文件的目录，其后每个所在目录一个（按首次出现的顺序）。
 * 没有文件时返回空列表。
 */
public class MediaHandler {

    public static List<MediaFolder> getImageFolder(Context context, List<MediaFile> mediaFileList) {
        return getFolder(context.getString(R.string.all_photo), mediaFileList);
    }

    public static List<MediaFolder> getVideoFolder(Context context, List<MediaFile> mediaFileList) {
        return getFolder(context.getString(R.string.all_video), mediaFileList);
    }

    public static List<MediaFolder> getMediaFolder(Context context, List<MediaFile> mediaFileList) {
        return getFolder(context.getString(R.string.all_media), mediaFileList);
    }

    private static List<MediaFolder> getFolder(String allName, List<MediaFile> mediaFileList) {
        List<MediaFolder> mediaFolderList = new ArrayList<>();
        if (mediaFileList.isEmpty()) {
            return mediaFolderList;
        }
        // The all-files folder gets its own copy of the list, so later edits to the input do not
        // change it; files keep the input order.
        mediaFolderList.add(new MediaFolder(allName, new ArrayList<>(mediaFileList)));
        // LinkedHashMap keeps folders in first-seen order; for example, input [a/1, b/2, a/3]
        // yields [All: 1,2,3], [a: 1,3], [b: 2].
        Map<String, MediaFolder> folderMap = new LinkedHashMap<>();
        for (MediaFile mediaFile : mediaFileList) {
            // A null folderName is a valid key here, and it groups those files under a folder
            // whose name is null.
            MediaFolder mediaFolder = folderMap.get(mediaFile.folderName);
            if (mediaFolder == null) {
                mediaFolder = new MediaFolder(mediaFile.folderName, new ArrayList<MediaFile>());
                folderMap.put(mediaFile.folderName, mediaFolder);
            }
            mediaFolder.mediaFileList.add(mediaFile);
        }
        mediaFolderList.addAll(folderMap.values());
        return mediaFolderList;
    }
}
