/*
 * Debug screen listing brand and model, Android release and API level, device id, screen size and
 * density, and network state, rebuilt on each resume.
 */
package com.brivitro.framework.zmas.debug.tools;

import android.os.Build;
import android.util.DisplayMetrics;

import com.brivitro.framework.zmas.base.util.DeviceUtil;
import com.brivitro.framework.zmas.base.util.NetworkUtil;

import java.util.Arrays;
import java.util.List;

public class DeviceInfoActivity extends InfoActivity {
    @Override
    protected String title() {
        return "设备信息";
    }

    @Override
    protected List<String> lines() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The screen line reads e.g. "1080x2340 @440dpi"; width and height follow the present
        // orientation.
        return Arrays.asList(
                "品牌型号: " + DeviceUtil.getBrandModel(),
                "系统版本: Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")",
                "设备ID: " + DeviceUtil.getDeviceId(),
                "屏幕: " + metrics.widthPixels + "x" + metrics.heightPixels + " @" + metrics.densityDpi + "dpi",
                "网络: " + NetworkUtil.getNetworkState());
    }
}
