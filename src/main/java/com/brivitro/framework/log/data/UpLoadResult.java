/*
 * Upload checkpoint: the numeric log file name and the line index reached, saved as JSON in
 * uploadResult.txt and read back at the next upload.
 */
package com.brivitro.framework.log.data;

import java.io.Serializable;

public  class UpLoadResult implements Serializable {
    private long fileName;
    private long lineIndex;

    public long getFileName() {
        return fileName;
    }

    public long getLineIndex() {
        return lineIndex;
    }

    public void setFileName(long fileName) {
        this.fileName = fileName;
    }

    public void setLineIndex(long lineIndex) {
        this.lineIndex = lineIndex;
    }
}
