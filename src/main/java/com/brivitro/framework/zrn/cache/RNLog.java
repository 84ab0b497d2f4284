package com.brivitro.framework.zrn.cache;

import com.brivitro.framework.zrn.LRNLog;

/**
 * Log of the bundle cache; on and off with the container's log (LRNLog).
 */
class RNLog {
    static void d(String msg) {
        LRNLog.d(msg);
    }
}
