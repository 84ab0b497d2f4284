package com.brivitro.framework.webapp.bridge.bean.h5cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The file list of one cached H5 app at one version (the server's answer, and what is kept of it),
 * with the time of the last check.
 */
public class CacheFile {
    private String version;
    private boolean mustUpdate;
    private List<FileBean> files = new ArrayList<>();
    private long syncTime;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public List<FileBean> getFiles() {
        if (files == null) {
            files = new ArrayList<>();
        }
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    /** Forgets the version and the files, so the next answer is applied in full. */
    public void clear() {
        version = null;
        getFiles().clear();
    }

    /** One file: its path in the app, its download URL and MD5, and the change it brings. */
    public static class FileBean {
        private String path;
        private String url;
        private String hash;
        private boolean add;
        private boolean update;
        private boolean delete;

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public String getHash() {
            return hash;
        }

        public boolean isAdd() {
            return add;
        }

        public boolean isUpdate() {
            return update;
        }

        public boolean isDelete() {
            return delete;
        }

        public void copy(FileBean other) {
            path = other.path;
            url = other.url;
            hash = other.hash;
        }
    }
}
