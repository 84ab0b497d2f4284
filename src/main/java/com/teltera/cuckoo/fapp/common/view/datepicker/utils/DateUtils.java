package com.teltera.cuckoo.fapp.common.view.datepicker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Weekday name of a date written "yyyy-M-d" (padding allowed), e.g. "周五" for "2024-3-15";
     * null when the text is not a date.
     */
    public static String getWeekday(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        format.setLenient(false);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            return null;
        }
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
