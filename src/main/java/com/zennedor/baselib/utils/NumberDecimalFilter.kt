package com.zennedor.baselib.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter for amounts: at most one decimal point and at most `digits` decimals (none when
 * digits is 0). An edit that would break this is rejected; a point typed first becomes "0.".
 */
class NumberDecimalFilter : InputFilter {

    private var digits = 2

    fun setDigits(digits: Int): NumberDecimalFilter {
        this.digits = digits
        return this
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val inserted = source.subSequence(start, end).toString()
        val result = dest.subSequence(0, dstart).toString() + inserted +
                dest.subSequence(dend, dest.length).toString()
        val point = result.indexOf('.')
        if (point < 0) return null
        if (digits <= 0 || result.indexOf('.', point + 1) >= 0) return ""
        if (result.length - point - 1 > digits) return ""
        if (point == 0 && inserted == ".") return "0."
        return null
    }
}
