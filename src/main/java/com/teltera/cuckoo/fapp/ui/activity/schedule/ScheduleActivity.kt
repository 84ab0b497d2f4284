/*
 * Shows a stretchable month/week calendar above a vertical list with one row per day, from a start
 * day to the end of the shown month. On start, initViews copies today's date into the year, month
 * and day fields, initUpDateTime writes the header text from them, and getDatas builds the day
 * list and binds it through initRefresh. When the calendar's selected date changes, its listener
 * overwrites those fields, refreshes the header and rebuilds the list from the new day. The header
 * button switches between week and month view, based on a flag the calendar's state listener
 * keeps. The date fields must be set before initUpDateTime or getDatas runs, because both read
 * them.
 */
package com.teltera.cuckoo.fapp.ui.activity.schedule

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.CalendarState
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.adapter.ScheduleAppAdapter
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.watermark.Watermark
import com.teltera.cuckoo.fapp.common.view.datepicker.data.CalendarDate
import com.teltera.cuckoo.fapp.common.view.datepicker.data.Solar
import com.teltera.cuckoo.fapp.common.view.datepicker.utils.CalendarUtils
import com.teltera.cuckoo.fapp.common.view.datepicker.utils.DateUtils
import com.teltera.cuckoo.fapp.databinding.ActivityScheduleBinding

import java.util.Calendar

class ScheduleActivity : BaseActivity<ActivityScheduleBinding, LegoViewModel>() {
    private var year = 0
    /**
     * Holds 1 to 12, not the zero-based value that Calendar uses.
     */
    private var month = 0
    private var day = 0
    private var hour = 0
    private var min = 0
    private var miui: Miui10Calendar? = null
    private var weekday = "周日"
    /**
     * True only while the calendar is in MONTH state, so the button collapses it to week view;
     * otherwise the button expands it to month view.
     */
    private var visibilityView = false
    /**
     * Created in getDatas; initRefresh dereferences it with !!, so getDatas must run first.
     */
    private var dayCount:ArrayList<Solar>? = null
    private var adapter: ScheduleAppAdapter? = null
    private var isChoiceModelSingle = true
    private val mListDate = ArrayList<CalendarDate?>()

    override fun initView(arguments: Bundle?) {
        super.initView(arguments)
        initViews()    //初始化视图
        initUpDateTime("")    //初始化日历选择时间
        // Passing null makes the list start at today's day of the month.
        getDatas(null)      //初始化item内容
        initRefresh()       //初始化item列表
    }

    private fun initViews() {
        binding?.bgScheduleActivity?.background = Watermark.getInstance()
            .setTextSize(15f)
            .setTextColor(0xff999999.toInt())
            .setAlpha(20)
            .showDrawable(perfUtil.getString("userName", "") + " " + perfUtil.getString("personalCode", ""))

        miui = binding?.miui10Calendar
        val cal = Calendar.getInstance()
        year = cal[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so March reads 2 and is stored as 3.
        month = cal[Calendar.MONTH] + 1
        day = cal[Calendar.DAY_OF_MONTH]
        miuiView()
        binding?.scheduleDateTimeBtn?.setOnClickListener {
            if (visibilityView) {
                miui?.toWeek()
            } else {
                miui?.toMonth()
            }
        }
    }

    fun scheduleOnClick(view: View) {
        when (view.id) {
        }
    }

    private fun miuiView() {
        miui?.setDefaultCheckedFirstDate(false)
        // 设置日历可以拉伸，即可以显示星期和月、周视图的切换，false不可以。
        miui?.setStretchCalendarEnable(true)
        // 设置日历的状态，CalendarState.WEEK(星期),CalendarState.MONTH(月),CalendarState.MONTH_STRETCH(月填充)
        miui?.setCalendarState(CalendarState.MONTH)

        // 日历切换监听
        miui?.setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior ->
            this@ScheduleActivity.year = localDate.getValue(0)
            // Indexes 0, 1 and 2 are read as year, month and day; the month this gives is 1-based,
            // which matches what initViews stores.
            this@ScheduleActivity.month = localDate.getValue(1)
            day = localDate.getValue(2)
            initUpDateTime("")    //改变日历选择时间
            // Rebuilds the list so that it starts at the newly selected day.
            getDatas(day)      //初始化item内容
        }
        miui?.setOnCalendarStateChangedListener { state ->
            if (state == CalendarState.MONTH) {
                // Only MONTH sets the flag; both WEEK and MONTH_STRETCH clear it.
                visibilityView = true
            } else if (state == CalendarState.WEEK) {
               visibilityView = false
            } else if (state == CalendarState.MONTH_STRETCH) {
              visibilityView = false
            }
        }

    }

    private fun initUpDateTime(festivalName: String) {
        // Builds the date string without zero padding, such as "2024-3-5".
        weekday = DateUtils.getWeekday("$year-$month-$day")
        binding?.scheduleTextMonth?.text = "${month}月"
        // Every caller passes an empty festivalName, so the text ends with a blank part.
        binding?.scheduleDateTime?.text = "${year}年${month}月${day}日 ${weekday} ${festivalName}"
    }

    /**
     * A null or non-positive ins falls back to today's real day of the month, even when another
     * month is shown.
     */
    private fun getDatas(ins:Int?) {
        if (dayCount == null) {
            dayCount = ArrayList<Solar>()
        }
        val cal = Calendar.getInstance()
        var day = cal[Calendar.DAY_OF_MONTH]
        if(ins != null && ins > 0){
            day = ins
        }
        // max is used as the last day number of the list.
        val max = CalendarUtils.getdataCount(year, month)
        // Clears the list so that a rebuild replaces the rows instead of adding to them.
        dayCount!!.clear()
        // Example: if max is 30 and the start day is 28, the rows are days 28, 29 and 30. If the
        // start day is past max (today is the 31st and the month has 30 days), the list stays
        // empty.
        if (day <= max) {
            do {
               val sld = Solar()
                sld.solarYear = year
                sld.solarMonth = month
                sld.solarDay = day
                dayCount!!.add(sld)
                day++
            } while (day <= max)
        }
        // Builds a new adapter each time, so on start the list is bound twice: once here and once
        // by initView.
        initRefresh()
    }

    private fun initRefresh() {
        // The adapter wraps the same dayCount instance that getDatas fills.
        adapter = ScheduleAppAdapter(dayCount!!, R.layout.schedule_month_item)
        val simpleLinearLayout = LinearLayoutManager(activity)
        simpleLinearLayout.orientation = LinearLayoutManager.VERTICAL
        binding?.scheduleItemBtnRecycler?.layoutManager = simpleLinearLayout
        binding?.scheduleItemBtnRecycler?.adapter = adapter
        adapter?.openLoadAnimation(2)

        adapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, i ->
            val y = dayCount!![i].solarYear.toString()
            val m = dayCount!![i].solarMonth.toString()
            val d = dayCount!![i].solarDay.toString()
            when (view.id) {
            }
        })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_schedule
    }
}
