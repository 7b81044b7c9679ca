package com.zennedor.baselib.utils

import java.util.Calendar

/**
 * Resident ID number check: 18 characters, 17 digits with a valid birth date at positions 7-14,
 * and the ISO 7064 MOD 11-2 check character (0-9 or X) last.
 */
object IDCard {

    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    fun IDCardValidate(idCard: String): Boolean {
        val id = idCard.trim().uppercase()
        if (id.length != 18) return false
        val body = id.substring(0, 17)
        if (!body.all { it in '0'..'9' }) return false
        if (!isValidBirthday(body.substring(6, 14))) return false
        var sum = 0
        for (i in 0 until 17) {
            sum += (body[i] - '0') * WEIGHTS[i]
        }
        return id[17] == CHECK_CODES[sum % 11]
    }

    /**
     * yyyyMMdd must be a real calendar day from 1900 up to today.
     */
    private fun isValidBirthday(date: String): Boolean {
        val year = date.substring(0, 4).toInt()
        val month = date.substring(4, 6).toInt()
        val day = date.substring(6, 8).toInt()
        if (year < 1900 || month !in 1..12 || day < 1) return false
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) return false
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return !calendar.after(Calendar.getInstance())
    }
}
