package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * Recording result: the audio file as Base64 and its length in seconds.
 */
public class SoundRecordBean {
    private String file;
    private int duration;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
