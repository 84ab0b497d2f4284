/*
 * Shows a full-window overlay dialog for about one second when it receives a broadcast whose
 * action is SplashReceived_dialog, then hides it.
 */
package com.teltera.cuckoo.fapp.common.rn.rnBridge

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.teltera.cuckoo.fapp.common.R
import com.teltera.cuckoo.fapp.common.base.BaseApplication

class SplashReceived : BroadcastReceiver() {
    private val SplashReceived = "SplashReceived_dialog"

    private var mSplashDialog: Dialog? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (action == SplashReceived) {
            // The view and dialog are built on BaseApplication.activity rather than the receiver's
            // context, so that activity must be set. Each broadcast builds a new dialog and
            // replaces the reference in mSplashDialog.
            val view: View = LayoutInflater.from(BaseApplication.activity)
                .inflate(R.layout.scrollback_view_bg, null)

            mSplashDialog = Dialog(BaseApplication.activity)
            mSplashDialog?.setCancelable(false)
            mSplashDialog?.setContentView(view)
            // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission and is only
            // defined from Android 8.0.
            mSplashDialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            mSplashDialog?.show()

            // A worker thread sleeps for 1000 ms so that onReceive returns at once, then posts
            // hide to the main looper, because the dialog may only be touched there. hide keeps
            // the dialog object instead of dismissing it.
            Thread {
                //设置睡眠时间（延迟时长）
                Thread.sleep(1000)
                //关闭dialog
                Handler(Looper.getMainLooper()).post { mSplashDialog?.hide() }
            }.start()
        }
    }
}
