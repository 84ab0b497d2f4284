/*
 * Formats epoch milliseconds into Chinese-labelled date strings, using a new SimpleDateFormat per
 * call in the default time zone, and inserts dots into a compact digit string.
 */
package com.teltera.cuckoo.fapp.common.tools

import java.text.SimpleDateFormat
import java.util.Date

object ZDateUtil {
    private const val FORMAT_PATTERN_MD_CHN = "MM月dd日 HH:mm"
    private const val FORMAT_PATTERN_YMD_CHN = "yyyy年MM月dd日"

    fun formatMDHM(dateLong: Long): String {
        return format(getDate(dateLong), FORMAT_PATTERN_MD_CHN)
    }

    fun formatYMD_CHN(dateLong: Long): String {
        return format(getDate(dateLong), FORMAT_PATTERN_YMD_CHN)
    }

    fun formatYMD_Point(dateStr: String): String? {
        // Needs at least 8 characters or substring throws, and "12345678" becomes "1234.56.78".
        return dateStr.substring(0, 4) + "." + dateStr.substring(4, 6) + "." + dateStr.substring(6, 8)
    }

    private fun getDate(dateLong: Long): Date? {
        return try {
            Date(dateLong)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun format(date: Date?, patten: String): String {
        // A null date gives an empty string.
        return if (date == null) {
            ""
        } else SimpleDateFormat(patten).format(date)
    }
}
