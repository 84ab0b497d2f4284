/*
 * Shows one row per Solar day with its day number and weekday and highlights the row matching the
 * current date. convert stores the day's year, month and day and the row's views in fields, then
 * initViewName reads those fields, so it only gives correct results when called right after
 * convert fills them for the same row.
 */
package com.teltera.cuckoo.fapp.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.view.datepicker.data.Solar
import com.teltera.cuckoo.fapp.common.view.datepicker.utils.DateUtils
import java.util.Calendar

class ScheduleAppAdapter(data: ArrayList<Solar>, layoutId: Int) :
    BaseQuickAdapter<Solar, BaseViewHolder>(layoutId, data) {

    private var tvDay: TextView? = null
    private var tvWeekday: TextView? = null
    private var tltContent: TextView? = null
    private var imageDot: ImageView? = null

    private var year = 0
    private var month = 0
    private var day = 0

    override fun convert(holder: BaseViewHolder, item: Solar?) {
        // A null item falls back to the constant year, month and day on these lines.
        year = item?.solarYear ?: 2021
        month = item?.solarMonth ?: 1
        day = item?.solarDay ?: 1
        // The string is built without zero padding, so month 3, day 7 gives "-3-7"; the weekday
        // text is only set when getWeekday returns non-null.
        val weekday = DateUtils.getWeekday(
            "${year}-${month}-${day}"
        )
        tvDay = holder.getView(R.id.schedule_month_day)
        tvWeekday = holder.getView(R.id.schedule_month_weekday)
        tltContent = holder.getView(R.id.schedule_month_day_content_tlt)
        imageDot = holder.getView(R.id.schedule_month_day_image)
        imageDot?.visibility = View.GONE
        tvDay?.text = day.toString()
        if (weekday != null) {
            tvWeekday?.text = weekday
        }
        initViewName()

        holder.addOnClickListener(R.id.schedule_month_day_btn_time)
        holder.addOnClickListener(R.id.la_constrain)
    }

    fun initViewName() {
        val calendar: Calendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so March is 2 and the +1 gives 3 to match solarMonth; only
        // the matching row gets the purple text and the fixed content label.
        if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1 && day == calendar.get(
                Calendar.DAY_OF_MONTH
            )
        ) {
            tvDay?.setTextColor(Color.parseColor("#8e6de2"))
            tvWeekday?.setTextColor(Color.parseColor("#8e6de2"))
            tltContent?.text = "[今日]暂无日程"
        }

    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for the same position and the highlight set for the current day never carries over to
     * another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
