/*
 * Checks for WeChat through the SDK and, failing that, by scanning installed packages for its
 * package name, then launches a mini program. The launch goes through an IWXAPI that is created on
 * the first launch and kept in wxApi for later calls.
 */
package com.teltera.cuckoo.fapp.common.tools

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.brivitro.framework.upgrade.util.UpgradeUtil

object WxUtil {
    const val APP_ID = "YOUR_WX_APP_ID"
    private var wxApi: IWXAPI? = null
    /**
     * 判断微信是否安装
     */
    fun isWxAppInstalledAndSupported(context: Context): Boolean {
        // A separate API instance is built only for this check, and wxApi is left untouched.
        val wxapi = WXAPIFactory.createWXAPI(context, APP_ID)
        if (!wxapi.isWXAppInstalled) {
            val pageManager: PackageManager = context.getPackageManager()
            val pinfo: List<PackageInfo> = pageManager.getInstalledPackages(0)
            for (i in pinfo.indices) {
                val pn: String = pinfo[i].packageName
                // Matching the package name catches an install that the SDK check reports as
                // missing.
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * 跳转到微信小程序
     */
    fun startWx(context: Activity, sid:String?, url:String?) {
        if (!isWxAppInstalledAndSupported(context)) {
            UpgradeUtil.toast(context, "请先安装微信！")
            return
        }
        if (wxApi==null)
            wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true)
        val req = WXLaunchMiniProgram.Req()
        req.userName = sid
        req.path = url
        // An empty or null path always opens the release version, and with a path
        // IsDeBug.isDebuggable(context) chooses preview over release.
        if (url == "" || url == null) req.miniprogramType =
            WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE else if (IsDeBug.isDebuggable(context)) req.miniprogramType =
            WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW else req.miniprogramType =
            WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE

        if (wxApi != null) {
            wxApi!!.sendReq(req)
        }
    }
}
