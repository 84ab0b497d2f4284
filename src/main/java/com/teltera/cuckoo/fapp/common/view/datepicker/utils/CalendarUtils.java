package com.teltera.cuckoo.fapp.common.view.datepicker.utils;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * Number of days of a month, e.g. 29 for 2024, 2.
     *
     * @param month 1..12
     */
    public static int getdataCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
