/*
 * Schedules exact wake-up alarms that broadcast to RingReceived, and cancels them. Each scheduling
 * call gives its intent a "tel:" URI and a request code built from the ring id, so each id gets
 * its own PendingIntent. The alarm manager and the last PendingIntent live in static fields shared
 * by all methods. The no-argument cancel therefore only affects the most recent alarm, and does
 * nothing before any scheduling call.
 */
package com.teltera.cuckoo.fapp.ui.activity.schedule.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import com.teltera.cuckoo.fapp.common.base.BaseApplication;
import com.teltera.cuckoo.fapp.ui.activity.schedule.RingReceived;

import java.util.Calendar;

public class WakeLockUtil {

    private static PowerManager.WakeLock wakeLock;


    private static String AM_ACTION = "AM_ACTION_ABC";
    private static AlarmManager aManager;
    /**
     * Each scheduling call overwrites this, so earlier alarms stay set but can no longer be
     * reached through this field.
     */
    private static PendingIntent pi;

    @SuppressLint("WrongConstant")
    public static void CalendarAlarmManager(Context context, int ringIdStr, Intent intent) {
        aManager = (AlarmManager) BaseApplication.context.getSystemService(Context.ALARM_SERVICE);
        // A missing extra gives 0, so the alarm fires at once.
        long interval = intent.getLongExtra("intervalMillis", 0);
        intent.setClass(BaseApplication.context, RingReceived.class);
        intent.setData(Uri.parse("tel:" + ringIdStr));
        pi = PendingIntent.getBroadcast(BaseApplication.context, ringIdStr, intent, PendingIntent.FLAG_ONE_SHOT);
        // Fires interval milliseconds after the current time.
        aManager.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + interval, pi);
    }

    @SuppressLint("WrongConstant")
    public static void calenderAlarm(Context context, Calendar calendar, Intent intent, int ringIdStr) {
        aManager = (AlarmManager) BaseApplication.context.getSystemService(Context.ALARM_SERVICE);
        long interval = intent.getLongExtra("intervalMillis", 0);
        intent.setData(Uri.parse("tel:" + ringIdStr));
        intent.setClass(BaseApplication.context, RingReceived.class);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent for this
        // id with those of the new intent.
        pi = PendingIntent.getBroadcast(BaseApplication.context, ringIdStr, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        // Fires interval before the given time: for 09:00 with intervalMillis 600000, the alarm is
        // set for 08:50.
        aManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() - interval, pi);
    }

    public static void cancelAlarm()
    {
        if(aManager==null){
            return;
        }
        aManager.cancel(pi);
    }

    /**
     * Builds a PendingIntent from the id alone, using the same receiver class, "tel:" data and
     * request code, so no stored pi is needed.
     */
    public static void cancelAlarm(int ringId){
        Intent intent1 = new Intent(AM_ACTION);
        intent1.setPackage(BaseApplication.context.getPackageName());
        intent1.setClass(BaseApplication.context, RingReceived.class);
        intent1.setData(Uri.parse("tel:" + ringId));
        PendingIntent   pi = PendingIntent.getBroadcast(BaseApplication.context, ringId, intent1, PendingIntent.FLAG_ONE_SHOT);

        //取消闹钟
        if(aManager==null){
            // aManager is set only by the scheduling methods, so fetch it here when none of them
            // has run in this process.
            aManager = (AlarmManager) BaseApplication.context.getSystemService(Context.ALARM_SERVICE);
        }
        aManager.cancel(pi);
    }


}
