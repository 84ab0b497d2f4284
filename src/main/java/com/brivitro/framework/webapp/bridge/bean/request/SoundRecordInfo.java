package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * startRecord request: the longest recording, in seconds.
 */
public class SoundRecordInfo {
    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
