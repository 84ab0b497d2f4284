package com.brivitro.framework.sound.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.SystemClock;

import java.io.File;

/**
 * One voice recording at a time (AAC in an .m4a file in the cache folder), ended by its time
 * limit or by stop(); cancel() drops it. After an end the file stays until deleteLastRecordAudio.
 */
public class AudioRecordManager {
    private static final int DEFAULT_SECONDS = 60;
    private static final AudioRecordManager instance = new AudioRecordManager();

    private MediaRecorder recorder;
    private CountDownTimer timer;
    private AudioRecordCountDownListener listener;
    private String lastFullName;
    private long startTime;
    private int secondsTime;
    private boolean needCallRecordEnd;

    public static AudioRecordManager getInstance() {
        return instance;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /**
     * @param maxSeconds the longest recording; 0 or less means a minute
     */
    public void start(Context context, int maxSeconds, AudioRecordCountDownListener listener) {
        if (isRecording()) return;
        File file = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getPath());
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            throw new IllegalStateException("record failed", e);
        }
        recorder = r;
        lastFullName = file.getPath();
        this.listener = listener;
        startTime = SystemClock.elapsedRealtime();
        needCallRecordEnd = true;
        long millis = (maxSeconds > 0 ? maxSeconds : DEFAULT_SECONDS) * 1000L;
        timer = new CountDownTimer(millis, millis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stop();
            }
        }.start();
    }

    /** Ends the recording and tells the listener; the file is kept. */
    public void stop() {
        if (!release()) return;
        if (listener != null) {
            AudioRecordCountDownListener l = listener;
            listener = null;
            l.onFinish();
        }
    }

    /** Drops the running recording and its file; false when none runs. */
    public boolean cancel() {
        if (!release()) return false;
        needCallRecordEnd = false;
        listener = null;
        deleteLastRecordAudio();
        return true;
    }

    private boolean release() {
        if (recorder == null) return false;
        timer.cancel();
        secondsTime = (int) ((SystemClock.elapsedRealtime() - startTime + 500) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio came: the file is empty
        }
        recorder.release();
        recorder = null;
        return true;
    }

    /** Loudness of the running recording, 0-100. */
    public int getVolume() {
        return recorder == null ? 0 : recorder.getMaxAmplitude() * 100 / 32767;
    }

    /** Whether the ended recording still owes the page its result. */
    public boolean getNeedCallRecordEnd() {
        return needCallRecordEnd;
    }

    public String getLastFullName() {
        return lastFullName;
    }

    public int getSecondsTime() {
        return secondsTime;
    }

    public void deleteLastRecordAudio() {
        if (lastFullName != null) {
            new File(lastFullName).delete();
        }
        needCallRecordEnd = false;
    }
}
