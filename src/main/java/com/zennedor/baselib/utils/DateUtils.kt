/*
 * Formats millisecond timestamps with fixed patterns, returning "" for null. A new
 * SimpleDateFormat is built on each call and uses the default time zone and locale. generateTime
 * instead treats its input as a count of seconds.
 */
package com.zennedor.baselib.utils

import java.text.SimpleDateFormat

object DateUtils {
    fun toMinute(time:Long?):String{
        if (time==null)return ""
        // Formats the minute and second fields of the timestamp's clock time, not the length of a
        // duration.
        return SimpleDateFormat("mm:ss").format(time)
    }

    fun toMonthDay(time: Long?):String{
        if (time==null)return ""
        return SimpleDateFormat("MM-dd").format(time)
    }
    fun toYMD(time: Long?):String{
        if (time==null)return ""
        return SimpleDateFormat("yyyy-MM-dd").format(time)
    }

    fun toYM(time: Long?):String{
        if (time==null)return ""
        return SimpleDateFormat("yyyy-MM").format(time)
    }
    fun toYMDHMS(time: Long?):String{
        if (time==null)return ""
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time)
    }

    /**
     * 格式化时间
     * @param time Long
     * @return String
     */
    fun generateTime(time: Long?): String {
        // Converts seconds to "MM:SS", e.g. 125 gives "02:05". Minutes are not capped at 59, so
        // 3725 gives "62:05". Zero or negative input gives "".
        return if (time!=null && time>0){
            val seconds = time % 60
            val minutes = time / 60
            String.format("%02d:%02d", minutes, seconds)
        }else{
            ""
        }
    }
}
