/*
 * Performance screen for the battery: it samples the present current from BatteryUtil with an "mA"
 * suffix, and its switch maps to ZDebugManager's battery flag.
 */
package com.brivitro.framework.zmas.debug.property;

import com.brivitro.framework.zmas.base.util.BatteryUtil;
import com.brivitro.framework.zmas.debug.ZDebugManager;

public class BatteryActivity extends PropertyActivity {
    @Override
    protected String title() {
        return "电量";
    }

    @Override
    protected String sample() {
        return BatteryUtil.getCurrentByAm(this) + "mA";
    }

    @Override
    protected boolean isShown(ZDebugManager manager) {
        return manager.isBatteryEnable();
    }

    @Override
    protected void show(ZDebugManager manager, boolean show) {
        manager.batteryEnable(show);
    }
}
