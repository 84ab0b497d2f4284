/*
 * Performance screen for this process's memory: MemUtils returns two values, shown as pss and
 * privateDirty, and the switch toggles ZDebugManager's memory flag.
 */
package com.brivitro.framework.zmas.debug.property;

import android.os.Process;

import com.brivitro.framework.zmas.base.util.MemUtils;
import com.brivitro.framework.zmas.debug.ZDebugManager;

public class MemActivity extends PropertyActivity {
    @Override
    protected String title() {
        return "内存";
    }

    @Override
    protected String sample() {
        long[] mem = MemUtils.getCurrent(this, Process.myPid());
        // Integer division by 1024 drops the remainder, e.g. 153600 shows as 150 and 1023 as 0.
        return "pss:" + mem[0] / 1024 + "MB/privateDirty:" + mem[1] / 1024 + "MB";
    }

    @Override
    protected boolean isShown(ZDebugManager manager) {
        return manager.isMemEnable();
    }

    @Override
    protected void show(ZDebugManager manager, boolean show) {
        manager.memEnable(show);
    }
}
