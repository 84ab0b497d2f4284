package com.brivitro.framework.sound.record;

/**
 * Told when a recording ends: its time ran out, or it was stopped.
 */
public interface AudioRecordCountDownListener {
    void onFinish();
}
