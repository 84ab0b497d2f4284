/*
 * Debug screen listing the package name, version, process name with pid, target SDK, and the ZMAS
 * app key and enabled state, all read fresh on each resume.
 */
package com.brivitro.framework.zmas.debug.tools;

import android.os.Process;

import com.brivitro.framework.zmas.base.util.AppUtil;
import com.brivitro.framework.zmas.manager.ZMASManager;

import java.util.Arrays;
import java.util.List;

public class AppInfoActivity extends InfoActivity {
    @Override
    protected String title() {
        return "应用信息";
    }

    @Override
    protected List<String> lines() {
        // Arrays.asList gives a fixed-size list; each entry is built by string concatenation, so a
        // null app key shows as "null".
        return Arrays.asList(
                "包名: " + getPackageName(),
                "版本: " + AppUtil.getVersion(),
                "进程: " + AppUtil.getProcessName() + " (pid " + Process.myPid() + ")",
                "targetSdk: " + getApplicationInfo().targetSdkVersion,
                "ZMAS appKey: " + ZMASManager.getInstance().getAppKey(),
                "ZMAS 开启: " + ZMASManager.getInstance().isEnable());
    }
}
