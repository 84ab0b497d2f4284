/*
 * Holds the vibration length as a long number of milliseconds, 0 when unset.
 */
package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * vibrate request: length in ms.
 */
public class VibratorInfo {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
