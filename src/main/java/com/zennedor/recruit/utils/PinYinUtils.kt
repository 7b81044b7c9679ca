package com.zennedor.recruit.utils

import com.zennedor.recruit.bean.CityBean
import net.sourceforge.pinyin4j.PinyinHelper

object PinYinUtils {

    /**
     * Leading characters whose first reading in pinyin4j is not the one used in city names, e.g.
     * 重庆 (Chongqing), 长沙 (Changsha), 厦门 (Xiamen), 蚌埠 (Bengbu).
     */
    private val cityReadings = mapOf('重' to "C", '长' to "C", '厦' to "X", '蚌' to "B")

    /**
     * Sets each city's sortLetters to the upper-case initial of its name's pinyin, e.g. 成都 gives
     * "C". A name starting with a Latin letter gives that letter; any other start, or no name,
     * gives "#".
     */
    fun filledData(citys: List<CityBean>): List<CityBean> {
        val list = ArrayList<CityBean>()
        citys.forEach {
            it.sortLetters = initial(it.name)
            list.add(it)
        }
        return list
    }

    private fun initial(name: String?): String {
        val first = name?.trim()?.firstOrNull() ?: return "#"
        cityReadings[first]?.let { return it }
        val letter = if (first.code < 128) {
            first
        } else {
            PinyinHelper.toHanyuPinyinStringArray(first)?.firstOrNull()?.firstOrNull()
        }
        return if (letter != null && letter.uppercaseChar() in 'A'..'Z') letter.uppercaseChar().toString() else "#"
    }
}
