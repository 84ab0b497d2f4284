/*
 * Maps an environment number to the upgrade service base URL and shows short toasts.
 */
package com.brivitro.framework.upgrade.util;

import android.content.Context;
import android.widget.Toast;

import com.brivitro.framework.upgrade.service.UpgradeService;

public class UpgradeUtil {
    /**
     * @param environment 0 开发, 1 测试站点, 2 预发布, 3 生产
     */
    public static String getUrl(int environment) {
        switch (environment) {
            case 0:
                return UpgradeService.DEV_URL;
            case 1:
                return UpgradeService.SITE_URL;
            case 2:
                return UpgradeService.QA_URL;
            // Any value other than 0, 1 or 2, including negatives, selects the production URL.
            default:
                return UpgradeService.PRO_URL;
        }
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
