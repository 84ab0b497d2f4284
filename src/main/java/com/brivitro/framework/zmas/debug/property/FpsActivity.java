/*
 * Performance screen for frame rate: it samples FpsUtil with this class name and the package name
 * for both remaining arguments, appends "fps", and toggles ZDebugManager's fps flag.
 */
package com.brivitro.framework.zmas.debug.property;

import com.brivitro.framework.zmas.base.util.AppUtil;
import com.brivitro.framework.zmas.base.util.FpsUtil;
import com.brivitro.framework.zmas.debug.ZDebugManager;

public class FpsActivity extends PropertyActivity {
    @Override
    protected String title() {
        return "帧率";
    }

    @Override
    protected String sample() {
        return FpsUtil.loadFpsDataForProc(getClass().getName(), AppUtil.getPackageName(), AppUtil.getPackageName()) + "fps";
    }

    @Override
    protected boolean isShown(ZDebugManager manager) {
        return manager.isFpsEnable();
    }

    @Override
    protected void show(ZDebugManager manager, boolean show) {
        manager.fpsEnable(show);
    }
}
