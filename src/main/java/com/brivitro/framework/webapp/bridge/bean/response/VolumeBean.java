/*
 * Holds one int volume that RecordVolumeHandler fills from the running recording.
 */
package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * getRecordVolume answer: 0-100.
 */
public class VolumeBean {
    private int volume;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
