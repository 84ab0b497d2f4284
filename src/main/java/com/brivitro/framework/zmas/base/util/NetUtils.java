package com.brivitro.framework.zmas.base.util;

import android.net.TrafficStats;
import android.os.Process;

/**
 * Network traffic of the app's uid, as TrafficStats counts it since boot.
 */
public class NetUtils {

    /** {received KB, total KB, sent KB}; the pids share the app's uid, so they are not summed. */
    public static float[] getCurrent(int[] pids) {
        int uid = Process.myUid();
        float rx = Math.max(0, TrafficStats.getUidRxBytes(uid)) / 1024f;
        float tx = Math.max(0, TrafficStats.getUidTxBytes(uid)) / 1024f;
        return new float[]{rx, rx + tx, tx};
    }
}
