/*
 * Checks an 18-character ID number in order: format by regex, then birth date, then the weighted
 * check digit.
 */
package com.teltera.cuckoo.fapp.common.tools

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 身份证号码校验：18位，前17位为数字，出生日期有效，末位为按 GB 11643 计算的校验码（0-9 或 X）
 */
object IdCardCheckUtil {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    @JvmStatic
    fun isIDNumber(idNumber: String?): Boolean {
        // Guarantees length 18, so the substring and index reads below stay in range.
        if (idNumber == null || !Regex("\\d{17}[\\dXx]").matches(idNumber)) return false
        // Non-lenient parsing makes 19990230 throw instead of rolling over into March.
        val birth = SimpleDateFormat("yyyyMMdd", Locale.CHINA).apply { isLenient = false }
        try {
            if (birth.parse(idNumber.substring(6, 14))!!.after(java.util.Date())) return false
        } catch (e: ParseException) {
            return false
        }
        var sum = 0
        for (i in 0 until 17) sum += (idNumber[i] - '0') * WEIGHTS[i]
        // sum % 11 indexes CHECK_CODES, so a remainder of 2 requires X (or x).
        return CHECK_CODES[sum % 11] == idNumber[17].uppercaseChar()
    }
}
