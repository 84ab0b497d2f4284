/*
 * Stand-in for NCalendar's Miui10Calendar (not served; README: stand-ins), on joda-time: a month
 * grid (weeks from Sunday) that folds to the week of the checked date. A tap checks a day, a
 * sideways fling pages to the next or previous month (or week), a vertical fling folds and opens
 * the month; the listeners are told the page's year and month, the checked date and why.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/**
 * Unlike NCalendar, which shows month and week pagers and folds by nested scrolling of a child
 * list, this stub rebuilds a plain grid of TextViews on each change and folds only on a vertical
 * fling.
 */
public class Miui10Calendar extends LinearLayout {
    private static final int CHECKED = 0xff8e6de2;
    private static final int OTHER_MONTH = 0xffbbbbbb;

    private LocalDate checked = LocalDate.now();
    private CalendarState state = CalendarState.MONTH;
    private boolean checkFirstDateOnPage = true;
    private boolean stretchEnable;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;
    private final GestureDetector gestures;
    private boolean flung;

    public Miui10Calendar(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to LinearLayout; none of NCalendar's calendar attributes, such as the
     * first day of the week, are read here, so weeks always start on Sunday.
     */
    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                flung = true;
                if (Math.abs(vx) > Math.abs(vy)) {
                    page(vx < 0 ? 1 : -1);
                } else {
                    setCalendarState(vy < 0 ? CalendarState.WEEK : CalendarState.MONTH);
                }
                return true;
            }
        });
        render();
    }

    /** true: paging checks the first date of the new page; false: the same place moved a page. */
    public void setDefaultCheckedFirstDate(boolean checkFirstDate) {
        checkFirstDateOnPage = checkFirstDate;
    }

    public void setStretchCalendarEnable(boolean enable) {
        stretchEnable = enable;
    }

    public void setCalendarState(CalendarState calendarState) {
        if (calendarState == CalendarState.MONTH_STRETCH && !stretchEnable) calendarState = CalendarState.MONTH;
        if (calendarState == state) return;
        state = calendarState;
        render();
        if (onCalendarStateChangedListener != null) onCalendarStateChangedListener.onCalendarStateChange(state);
    }

    public void toWeek() {
        setCalendarState(CalendarState.WEEK);
    }

    public void toMonth() {
        setCalendarState(CalendarState.MONTH);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        onCalendarStateChangedListener = listener;
    }

    /** Pages by whole months in month view, by weeks in week view. */
    private void page(int by) {
        LocalDate to;
        if (state == CalendarState.WEEK) {
            to = checked.plusWeeks(by);
            if (checkFirstDateOnPage) to = weekStart(to);
        } else {
            to = checked.plusMonths(by);
            if (checkFirstDateOnPage) to = to.withDayOfMonth(1);
        }
        check(to, DateChangeBehavior.PAGE);
    }

    private void check(LocalDate date, DateChangeBehavior behavior) {
        checked = date;
        render();
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date, behavior);
        }
    }

    private static LocalDate weekStart(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % DateTimeConstants.SUNDAY);
    }

    private void render() {
        removeAllViews();
        LocalDate first = state == CalendarState.WEEK ? weekStart(checked) : weekStart(checked.withDayOfMonth(1));
        LocalDate last = state == CalendarState.WEEK ? first.plusDays(6)
                : checked.dayOfMonth().withMaximumValue();
        LocalDate today = LocalDate.now();
        for (LocalDate rowStart = first; !rowStart.isAfter(last); rowStart = rowStart.plusWeeks(1)) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                final LocalDate date = rowStart.plusDays(i);
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 16, 0, 16);
                cell.setText(String.valueOf(date.getDayOfMonth()));
                boolean inMonth = date.getMonthOfYear() == checked.getMonthOfYear();
                cell.setTextColor(date.equals(checked) ? Color.WHITE
                        : date.equals(today) ? CHECKED : inMonth || state == CalendarState.WEEK ? Color.BLACK : OTHER_MONTH);
                if (date.equals(checked)) cell.setBackgroundColor(CHECKED);
                cell.setOnClickListener(v -> check(date, DateChangeBehavior.CLICK));
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Watches every touch; takes it from the day cells only once it turns out a fling. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) flung = false;
        gestures.onTouchEvent(ev);
        return flung;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }
}
