/*
 * Performance screen for the CPU load of this process, read through CpuUtil and toggled by
 * ZDebugManager's CPU flag.
 */
package com.brivitro.framework.zmas.debug.property;

import android.os.Process;

import com.brivitro.framework.zmas.base.util.CpuUtil;
import com.brivitro.framework.zmas.debug.ZDebugManager;

public class CpuActivity extends PropertyActivity {
    @Override
    protected String title() {
        return "CPU";
    }

    @Override
    protected String sample() {
        // Only this process's pid is passed, so element 0 holds its value; "%.2f%%" prints two
        // decimals and a percent sign, e.g. 7.5 becomes "7.50%", using the default locale's
        // decimal mark.
        return String.format("%.2f%%", CpuUtil.getCurrent(new int[]{Process.myPid()})[0]);
    }

    @Override
    protected boolean isShown(ZDebugManager manager) {
        return manager.isCpuEnable();
    }

    @Override
    protected void show(ZDebugManager manager, boolean show) {
        manager.cpuEnable(show);
    }
}
