/*
 * Stand-in for NCalendar (not served; README: stand-ins): told the page and the selected date.
 */
package com.necer.listener;

import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(Miui10Calendar calendar, int year, int month, LocalDate localDate,
                          DateChangeBehavior dateChangeBehavior);
}
