/*
 * Shows the reminder opened by RingReceived, displaying the title and location text passed as
 * extras and letting the user dismiss it, which also cancels the alarm.
 */
package com.teltera.cuckoo.fapp.ui.activity.schedule

import android.app.NotificationManager
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.databinding.ActivityRingBinding
import com.teltera.cuckoo.fapp.ui.activity.schedule.util.WakeLockUtil

class RingActivity : BaseActivity<ActivityRingBinding,LegoViewModel>() {
    private var mediaPlayer: MediaPlayer? = null//音乐播放
    private var ringId = 1
    private var ringIdStr = 1
    private var titStr = ""
    private var contextStr = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to 1 when the extra is absent.
        ringIdStr = intent.getIntExtra("ringIdStr", 1)

        // toString on a missing extra yields the text "null", which is then displayed.
        titStr = intent.getStringExtra("titStr").toString()
        contextStr = intent.getStringExtra("contextStr").toString()

        binding?.tvTit?.text = titStr
        binding?.tvContentStr?.text = contextStr
    }

    /**
     * Takes a View so it can serve as a layout click handler; it cancels the alarm through
     * WakeLockUtil, deletes the channel whose id is the package name (the one RingReceived
     * creates), then closes the screen.
     */
    fun close(view: View) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        WakeLockUtil.cancelAlarm()
        manager.deleteNotificationChannel(packageName)
        finish()
    }
}
