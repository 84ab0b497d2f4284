package com.brivitro.framework.zmas.base.util;

import android.content.Context;
import android.os.BatteryManager;

/**
 * Battery current as the system's BatteryManager reports it.
 */
public class BatteryUtil {

    /** The present current in mA (negative while discharging), 0 when the device gives none. */
    public static float getCurrentByAm(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager == null) {
            return 0;
        }
        long microAmps = manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        return microAmps == Long.MIN_VALUE ? 0 : microAmps / 1000f;
    }
}
