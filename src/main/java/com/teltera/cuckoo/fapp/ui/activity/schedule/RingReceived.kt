/*
 * Handles the alarm broadcast: it wakes the screen if needed, posts a high-priority notification
 * that opens RingActivity, starts RingActivity directly, and re-arms the alarm when a repeat
 * interval is present. onReceive first calls isScreenOn, which also creates the wake lock that
 * screenOn acquires, so the two must run in that order. The action, the extra keys and the channel
 * id (the package name) are shared with NewScheduleActivity and RingActivity. The title, location,
 * id and interval are copied into fields in onReceive before initRing reads them.
 */
package com.teltera.cuckoo.fapp.ui.activity.schedule

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.ui.activity.schedule.util.WakeLockUtil

class RingReceived : BroadcastReceiver() {//接收时间广播消息，去执行闹钟提醒
    /**
     * Same literal that NewScheduleActivity sends; a broadcast with any other action only gets the
     * screen wake-up.
     */
    private val AM_ACTION = "AM_ACTION_ABC"

    private var titStr: String = ""
    private var contextStr: String = ""
    private var onReceiveId = 1
    /**
     * Zero means a single reminder; a value above zero makes initRing re-arm the alarm.
     */
    private var intervalMillis: Long = 0//重复时间间隔

    private var pi: PendingIntent? = null
    var pm: PowerManager? = null  //电源管理，主要管理电源以及电源的状态
    var wakeLock: PowerManager.WakeLock? = null   //保持屏幕唤醒

    override fun onReceive(context: Context?, intent: Intent?) {
        //当有广播过来时，发出通知并开启一个Activity显示提醒内容
        Log.d("notificationReceive", "接收到广播了！")
        // Runs before the action check, so any broadcast delivered here can wake the screen.
        if (!isScreenOn(context)) {
            screenOn()
        }
        if (intent != null && AM_ACTION.equals(intent.action)) {
            // !! throws if the title or location extra is missing.
            titStr = intent.getStringExtra("titStr")!!
            contextStr = intent.getStringExtra("contextStr")!!
            onReceiveId = intent.getIntExtra("ringIdStr", 1)
            intervalMillis = intent.getLongExtra("intervalMillis", 0)
            // The notification is posted first, then the activity is started with
            // FLAG_ACTIVITY_NEW_TASK, which a non-activity Context requires.
            initRing(context)
            //开启提醒Activity
            context?.startActivity(
                Intent(context, RingActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("titStr", titStr)
                    .putExtra("contextStr", contextStr)
                    .putExtra("ringIdStr", onReceiveId)
                    .putExtra("intervalMillis", intervalMillis)
            )
        }
    }

    /**
     * 处理通知信息
     */
    private fun initRing(context: Context?) {
        // A null context makes this cast throw, so everything below assumes a non-null context.
        val manager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent_Ring = Intent(context, RingActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("titStr", titStr)
            .putExtra("contextStr", contextStr)
            .putExtra("ringIdStr", onReceiveId)
            .putExtra("intervalMillis", intervalMillis)
        // onReceiveId is the request code; FLAG_UPDATE_CURRENT puts the new extras into a matching
        // PendingIntent, and FLAG_ONE_SHOT lets it be sent only once.
        pi = PendingIntent.getActivity(context, onReceiveId, intent_Ring, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
        // AM_ACTION is given as the channel id here, but setChannelId below replaces it with the
        // package name, matching the channel created on Android 8.0 and later.
        val builder = NotificationCompat.Builder(context!!, AM_ACTION)
        builder.setTicker("快运+")
        builder.setContentTitle(titStr)
        builder.setContentText(contextStr)
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(com.teltera.cuckoo.fapp.R.mipmap.ic_launcher)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, com.teltera.cuckoo.fapp.R.mipmap.ic_launcher))
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setContentIntent(pi)
        builder.setChannelId(context.packageName)
        builder.setAutoCancel(true)
        val notification: Notification = builder.build()

        // Channels exist only from API 26 on; the channel id must equal the one set on the
        // builder, or the notification is not shown there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//兼容Android 8.0
            val channel = NotificationChannel(context.packageName, "快运+", NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(true)
            channel.description = "$titStr\n$contextStr"
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(channel)
        }
        // Using onReceiveId as the notification id means a later alarm with the same id replaces
        // this notification.
        manager.notify(onReceiveId, notification)
        /**
         * 重复提醒时再次设置闹钟
         */
        if (intervalMillis > 0) {
            // Rebuilds the same broadcast NewScheduleActivity sent, so the next firing carries
            // identical extras; the timing is left to WakeLockUtil.
            val intent = Intent()
            intent.action = AM_ACTION
            intent.setPackage(context.packageName)
            intent.putExtra("titStr", titStr)
            intent.putExtra("contextStr", contextStr)
            intent.putExtra("ringIdStr", onReceiveId)
            intent.putExtra("intervalMillis", intervalMillis)
            WakeLockUtil.CalendarAlarmManager(context, onReceiveId, intent)
        }
    }

    // 根据电源管理，判断屏幕是否为黑屏状态
    private fun isScreenOn(context: Context?): Boolean {
        pm = context?.getSystemService(Context.POWER_SERVICE) as PowerManager //电源管理对象
        // FULL_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is
        // acquired; creating it here is what gives screenOn a lock to acquire.
        wakeLock = pm!!.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "matrix"
        ) //获取PowerManager.WakeLock对象,后面的参数是Log tag
        // isInteractive is true when the device is awake for user interaction, which this code
        // treats as the screen being on.
        return pm!!.isInteractive()
    }

    private fun screenOn() {
        // A timeout of 5 * 60 * 1000 = 300000 ms releases the lock on its own after five minutes.
        wakeLock?.acquire(5 * 60 * 1000L);
    }
}
