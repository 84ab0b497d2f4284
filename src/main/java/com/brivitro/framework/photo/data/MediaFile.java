/*
 * Plain record of one scanned media file. Equality and hashing use only the path, so lists and
 * maps treat two scans of one file as the same entry.
 */
package com.brivitro.framework.photo.data;

/**
 * 一个图片或视频文件。两个 MediaFile 路径相同即为同一文件。
 */
public class MediaFile {

    public String path;

    public String mime;

    /**
     * 所在目录名
     */
    public String folderName;

    /**
     * 加入媒体库的时间（秒）
     */
    public long dateToken;

    /**
     * 视频时长（毫秒），图片为 0
     */
    public long duration;

    public MediaFile(String path, String mime, String folderName, long dateToken, long duration) {
        this.path = path;
        this.mime = mime;
        this.folderName = folderName;
        this.dateToken = dateToken;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        // A file with a null path equals nothing, not even itself.
        return o instanceof MediaFile && path != null && path.equals(((MediaFile) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
