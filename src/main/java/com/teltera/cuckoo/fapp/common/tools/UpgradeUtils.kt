/*
 * Connects UpgradeManager's upgrade check to the app's upgrade dialog. initUpgrade builds a
 * view-bind listener and registers an UpgradeListener. When an upgrade is found, onUpgrade stores
 * the version, description, download address and force flag in this object's fields and then shows
 * a dialog that cannot be dismissed. The bind listener reads those fields to fill in the texts and
 * to set up the update and cancel buttons. The fields are shared object state, so each onUpgrade
 * overwrites them for any dialog bound after it.
 */
package com.teltera.cuckoo.fapp.common.tools

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.utils.TextUtils
import com.brivitro.framework.ui.dialog.IDialog
import com.brivitro.framework.ui.dialog.ZTPDialog
import com.brivitro.framework.upgrade.UpgradeManager
import com.brivitro.framework.upgrade.entity.HotFix
import com.brivitro.framework.upgrade.listener.UpgradeListener
import com.brivitro.framework.upgrade.util.UpgradeUtil
import com.teltera.cuckoo.fapp.common.R

/**
 * @description 应用升级逻辑
 *
 */

object UpgradeUtils {

    /**
     * When true, the cancel button shows a toast and leaves the dialog open instead of closing it.
     */
    private var mIsForceUpgrade = false
    private var mVersionDesc = ""
    private var mVersion = ""
    private var mDownloadUrl = ""
    var according: Boolean
        get() = toAccording
        set(value) {
            toAccording = value
        }
    private var toAccording = false
    fun initUpgrade(activity: Activity) {
        // The texts are filled in when the dialog binds its view, not when this listener is
        // created, so they reflect the most recent onUpgrade. An empty description gets a generic
        // message, and the download line is set only when an address exists.
        val listener = IDialog.OnBindChildViewListener { dialog, dialogView, position ->
            //更改标题文字
            (dialogView.findViewById<View>(R.id.dialog_tit) as TextView).text =
                "版本V" + mVersion + "发布"


            //带有更新说明的
            if (!TextUtils.isEmpty(mVersionDesc)) {
                (dialogView.findViewById<View>(R.id.dialog_new_text) as TextView).text =
                    "新功能有更新了，快来体验一下新功能把！\n描述：$mVersionDesc"
            }
            //如果没有功能说明
            else {
                (dialogView.findViewById<View>(R.id.dialog_new_text) as TextView).text =
                    "新功能已更新，请自行体验一下具体新功能把！"
            }
            //是否有下载地址
            if (!TextUtils.isEmpty(mDownloadUrl)) {
                (dialogView.findViewById<View>(R.id.dialog_function_text) as TextView).text =
                    "功能优化有更新了，快来体验一下把！\n下载地址：$mDownloadUrl"
            }

            //设置按钮点击事件
            //立即更新
            (dialogView.findViewById<View>(R.id.dialog_button_up) as Button).setOnClickListener {
                // This starts the download through UpgradeManager, and the dialog stays on screen.
                UpgradeManager.getInstance().onDownloadAction(activity)
            }
            //取消
            (dialogView.findViewById<View>(R.id.dialog_button_out) as Button).setOnClickListener {
                // UpgradeManager is told about the cancel even when the upgrade is forced; only
                // after that does the force flag decide whether the dialog closes.
                UpgradeManager.getInstance().onCancelAction()
                if (mIsForceUpgrade) {
                    UpgradeUtil.toast(activity, "强制更新，无法取消")
                } else {
                    dialog.dismiss()
                }
            }
        }
        //设置升级监听
        UpgradeManager.getInstance().setUpgradeListener(object : UpgradeListener {
            /**
             * 版本升级
             *
             * @param isWeakUpgrade  是否提醒用户升级
             * @param isForceUpgrade 是否强制升级
             * @param versionDesc    更新内容
             * @param version        版本号
             * @param downloadUrl    下载地址
             * @param hotFixes       热修复列表
             */
            override fun onUpgrade(
                isWeakUpgrade: Boolean,
                isForceUpgrade: Boolean,
                versionDesc: String?,
                version: String?,
                downloadUrl: String?,
                hotFixes: List<HotFix>?
            ) {
                // These must be stored before the dialog is built, since the bind listener reads
                // them. A null value is stored as an empty string.
                mIsForceUpgrade = isForceUpgrade
                mVersionDesc = versionDesc ?: ""
                mVersion = version ?: ""
                mDownloadUrl = downloadUrl ?: ""
                // The back key and taps outside the dialog are both disabled, so the cancel button
                // on a non-forced upgrade is the only way to close it.
                ZTPDialog.Builder(activity)
                    .setDialogView(R.layout.dialog_layout_upgrade)
                    .setCancelable(false)
                    .setCancelableOutSide(false)
                    .setOnBindChildViewListener(listener)
                    .show()
            }

            /**
             * 无新版本
             *
             * @param msg 无新版本提示
             */
            override fun onNoNewVersion(msg: String) {
                // On the menu and login screens, "no new version" stays silent; everywhere else
                // the message is shown as a toast.
                if (activity.localClassName == "ui.activity.menu.MenuActivity" || activity.localClassName == "ui.activity.login.LoginActivity") return
                UpgradeUtil.toast(activity, msg)
            }
        })
    }
}
