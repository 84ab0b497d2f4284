/*
 * Stand-in for NCalendar (not served; README: stand-ins): told when month and week view switch.
 */
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
