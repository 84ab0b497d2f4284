package com.brivitro.framework.zrn.utils;

import android.os.SystemClock;

import com.brivitro.framework.zmas.ZMASCat;
import com.brivitro.framework.zrn.bean.TrackInfo;

import java.util.Map;

/**
 * Times the three phases of a React Native page (page view, JS load, render) and reports each
 * ended phase, with its duration, as a ZMAS event.
 */
public class TrackHelper {
    private long pageViewStart;
    private long jsLoadStart;
    private long pageRenderStart;

    public void recordPageViewStart() {
        pageViewStart = SystemClock.elapsedRealtime();
    }

    public void recordPageViewEnd(TrackInfo info) {
        report(info, pageViewStart);
    }

    public void recordJsLoadStart() {
        jsLoadStart = SystemClock.elapsedRealtime();
    }

    public void recordJsLoadEnd(TrackInfo info) {
        report(info, jsLoadStart);
    }

    public void recordPageRenderStart() {
        pageRenderStart = SystemClock.elapsedRealtime();
    }

    public void recordPageRenderEnd(TrackInfo info) {
        report(info, pageRenderStart);
    }

    private void report(TrackInfo info, long start) {
        Map<String, Object> params = info.toMap();
        params.put("duration", start == 0 ? 0 : SystemClock.elapsedRealtime() - start);
        ZMASCat.event(info.event, params);
    }
}
