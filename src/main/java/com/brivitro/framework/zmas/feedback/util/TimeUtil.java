/*
 * Formats the present time in the default time zone, using a new SimpleDateFormat on each call,
 * since that class is not thread-safe.
 */
package com.brivitro.framework.zmas.feedback.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** Now as "yyyy-MM-dd HH:mm:ss.SSS". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
