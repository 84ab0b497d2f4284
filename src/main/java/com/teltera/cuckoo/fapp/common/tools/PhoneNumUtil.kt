/*
 * Checks whether a string is an 11-digit mobile number whose first three digits are on an allowed
 * prefix list, and masks the middle digits of valid numbers for display.
 */
package com.teltera.cuckoo.fapp.common.tools

import java.util.regex.Matcher
import java.util.regex.Pattern

object PhoneNumUtil {
    fun checkIsPhoneNumber(phone: String): Boolean {
        val regExp = "^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}\$"
        val pattern = Pattern.compile(regExp)
        val m: Matcher = pattern.matcher(phone)
        return m.find()
    }

    fun hidePhone(phone: String): String {
        if (checkIsPhoneNumber(phone)) {
             val start = phone.substring(0, 3)
            // A valid number is 11 characters long, so 13812345678 keeps "138" and "5678" and
            // becomes 138****5678. Input that fails the check comes back unchanged.
            val end = phone.substring(7, phone.length)

            return "$start****$end"
        } else {
            return phone
        }
    }
}
