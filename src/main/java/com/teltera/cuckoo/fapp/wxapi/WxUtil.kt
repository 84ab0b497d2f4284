/*
 * Checks whether WeChat is installed, asking the WeChat SDK first and, only if that says no,
 * scanning installed package names; either positive check returns true.
 */
package com.teltera.cuckoo.fapp.wxapi

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxUtil {
    const val APP_ID = "YOUR_WECHAT_APP_ID"
    fun isWxAppInstalledAndSupported(context: Context): Boolean {
        // 通过API获取微信是否安装
        val iwxapi = WXAPIFactory.createWXAPI(context, APP_ID)
        if (iwxapi.isWXAppInstalled) {
            return true
        }
        // 通过包查询，兼容
        val packageManager: PackageManager = context.getPackageManager() // 获取packagemanager
        val pinfo: List<PackageInfo> = packageManager.getInstalledPackages(0) // 获取所有已安装程序的包信息
        for (i in pinfo.indices) {
            val pn: String? = pinfo[i].packageName
            // An exact name match ends the scan at once; without any match the method falls
            // through to false.
            if (pn == "com.tencent.mm") {
                return true
            }
        }
        return false
    }
}
