package com.brivitro.framework.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期格式化: epoch milliseconds to text in the device's time zone; null gives "".
 */
public class DateUtil {

    public static String formatDate(Long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String formatYMD(Long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String formatHM(Long time) {
        return format("HH:mm", time);
    }

    /** UTC time without separators, fit for a file name, e.g. 20240102030405 */
    public static String formatUTC(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String format(String pattern, Long time) {
        return time == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
