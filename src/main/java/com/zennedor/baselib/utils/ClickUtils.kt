package com.zennedor.baselib.utils

import android.os.SystemClock

/**
 * Detects a repeated press (e.g. back twice to leave).
 */
object ClickUtils {

    /** Time of the last unanswered press, -1 when there is none. */
    private var lastClickTime = -1L

    /**
     * True when this press comes within interval ms of the previous one; that pair is then used
     * up, so the next press starts over.
     */
    fun isMultiClick(interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val multi = lastClickTime >= 0 && now - lastClickTime < interval
        lastClickTime = if (multi) -1L else now
        return multi
    }
}
