/*
 * Lets the user enter a title and a location, pick a time of day, and schedule a broadcast alarm
 * for the chosen date through WakeLockUtil. initTime fills the year, month and day fields from
 * string extras of the launching intent, falling back to today, and shows the start and end
 * labels. scheduleNewOnClick reads the two text fields, checks them, opens a 24-hour time picker
 * seeded with the current hour and minute, and hands the combined Calendar to
 * CalendarAlarmManager. The month is stored 1-based, so it is shifted back by one whenever a
 * Calendar is built. The broadcast action string has to equal the one RingReceived compares
 * against.
 */
package com.teltera.cuckoo.fapp.ui.activity.schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.view.datepicker.utils.DateUtils
import com.teltera.cuckoo.fapp.databinding.ActivityScheduleNewBinding
import com.teltera.cuckoo.fapp.ui.activity.schedule.util.WakeLockUtil
import java.util.Calendar

class NewScheduleActivity : BaseActivity<ActivityScheduleNewBinding, LegoViewModel>() {
    /**
     * Must match the action literal RingReceived checks, otherwise the broadcast arrives but no
     * reminder is shown.
     */
    val AM_ACTION: String = "AM_ACTION_ABC"
    var titStr: String = ""
    var contextStr: String = ""
    var ringIdStr: Int = 1
    /**
     * Unregistered in onDestroy only if it holds a receiver.
     */
    var timeChangeReceiver: RingReceived? = null//接收广播

    var aManager: AlarmManager? = null
    var pi: PendingIntent? = null
    /**
     * Date and time parts are set by initTime; the month is kept 1-based (January = 1), unlike
     * Calendar.MONTH.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    private var hour: Int = 0
    private var min: Int = 0
    private var second: Int = 0
    private var weekday: String = "周日"

    fun initChange() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTime()
    }

    /**
     * The title is checked before the location, so with both empty only the title message appears;
     * the alarm is set only after both are non-empty and a time is confirmed.
     */
    fun scheduleNewOnClick(view: View) {
        when (view.id) {
            R.id.btn_schedule_new_time_left -> {
                contextStr = binding?.editScheduleNewLocation?.text.toString()
                titStr = binding?.editScheduleNewText?.text.toString()
                if (titStr == "") {
                    toast("标题不能为空！")
                } else {
                    if (contextStr == "") {
                        toast("地点不能为空！")
                    } else {
                        // The picker starts at the hour and minute captured by initTime and uses
                        // 24-hour mode; its callback keeps the stored date and replaces only the
                        // hour and minute, zeroing the seconds.
                        val tD = TimePickerDialog(this@NewScheduleActivity, { timePicker, i, i1 ->
                            val c = Calendar.getInstance()
                            c.set(Calendar.YEAR, year)
                            // Converts the 1-based stored month back to Calendar's 0-based value,
                            // e.g. a stored 3 becomes 2 for March.
                            c.set(Calendar.MONTH, month - 1)
                            c.set(Calendar.DATE, day)
                            c.set(Calendar.HOUR_OF_DAY, i)
                            c.set(Calendar.MINUTE, i1)
                            c.set(Calendar.SECOND, 0)
                            // 1 * 60 * 1000 = 60000 ms is passed on as the repeat interval;
                            // RingReceived re-arms the alarm whenever this is above zero.
                            CalendarAlarmManager(c, 1 * 60 * 1000)
                        }, hour, min, true)
                        tD.show()
                    }
                }
            }
            // Cancels through WakeLockUtil whether or not an alarm was set from this screen.
            R.id.schedule_new_add_alarm -> {
                cancelAlarm()
            }
        }
    }

    /**
     * 设置日历提醒
     */
    private fun CalendarAlarmManager(c: Calendar, intervalMillis: Long) {
        aManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        var intent = Intent()
        // Builds the request code by joining the unpadded year, month and day digits and parsing
        // the result, so two alarms on the same date share one code.
        ringIdStr = ("" + year + month + day).toInt()
        intent.action = AM_ACTION
        // Restricts the broadcast to this app's package.
        intent.setPackage(packageName)
        intent.putExtra("titStr", titStr)
        intent.putExtra("contextStr", contextStr)
        intent.putExtra("ringIdStr", ringIdStr)
        intent.putExtra("intervalMillis", intervalMillis)
        // Scheduling is handled in WakeLockUtil; c carries the chosen moment and ringIdStr the
        // request code.
        WakeLockUtil.calenderAlarm(this@NewScheduleActivity, c, intent, ringIdStr)
        toast("闹铃设置成功（Q~V~Q）")
    }


    private fun cancelAlarm() {
        WakeLockUtil.cancelAlarm()
        toast("已关闭")
    }

    override fun onDestroy() {
        super.onDestroy()
        // let skips the call when no receiver was stored, since unregistering needs a receiver
        // instance.
        timeChangeReceiver?.let { unregisterReceiver(it) }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_schedule_new
    }


    /**
     * Re-runs initTime on any broadcast it receives, refreshing the date fields and the two
     * labels.
     */
    inner class TimeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            initTime()
        }
    }

    /**
     * 初始化时间
     */
    fun initTime() {
        // Extras arrive as strings; a present but non-numeric value makes toInt throw
        // NumberFormatException.
        val year = intent.getStringExtra("solarYear")
        val month = intent.getStringExtra("solarMonth")
        val day = intent.getStringExtra("solarDay")
        // The current time is read first, so any missing extra keeps today's value; the hour,
        // minute and second always come from now.
        val c = Calendar.getInstance()
        this.year = c.get(Calendar.YEAR) // 获取年
        this.month = c.get(Calendar.MONTH) + 1 // 获取月份，0表示1月份
        this.day = c.get(Calendar.DATE) // 获取日
        this.hour = c.get(Calendar.HOUR_OF_DAY) // 获取时
        this.min = c.get(Calendar.MINUTE) // 获取分
        this.second = c.get(Calendar.SECOND) // 获取秒

        if (year != null) {
            this.year = year.toInt()
        }
        if (month != null) {
            this.month = month.toInt()
        }
        if (day != null) {
            this.day = day.toInt()
        }

        // The date string is built unpadded, e.g. month 3 and day 9 give "-3-9" after the year.
        weekday = DateUtils.getWeekday("${this.year}-${this.month}-${this.day}")

        binding?.tvScheduleNewStartingPoint?.text =
            "${this.intToString(this.month)}月${this.intToString(this.day)}日\n${this.intToString(this.hour)}:${this.intToString(this.min)}:${this.intToString(this.second)}"
        // The end label shows the same date with hour + 1, e.g. 14:05:30 becomes 15:05:30.
        binding?.tvScheduleNewDestination?.text =
            "${this.intToString(this.month)}月${this.intToString(this.day)}日\n${this.intToString(this.hour + 1)}:${this.intToString(this.min)}:${this.intToString(this.second)}"
    }

    /**
     * Pads 0 through 9 to two digits, e.g. 7 becomes "07"; negatives and values of 10 or more
     * print as they are. It never returns null despite the nullable type.
     */
    fun intToString(int: Int): String? {
        return if (int in 0..9) {
            "0${int}"
        } else {
            "$int"
        }
    }
}
