package com.zennedor.baselib.utils

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

object MyBarUtils {

    /**
     * Makes the status bar transparent over the page; isLight true gives dark status-bar icons
     * for light pages, false light icons for dark pages.
     */
    fun setTitle(activity: Activity, isLight: Boolean) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, isLight)
    }
}
