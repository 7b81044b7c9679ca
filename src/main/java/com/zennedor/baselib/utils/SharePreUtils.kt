package com.zennedor.baselib.utils

import android.content.Context
import android.content.SharedPreferences
import com.zennedor.baselib.BaseApp

/**
 * String settings kept in one SharedPreferences file; a missing key reads as "".
 */
open class SharePreFile(private val fileName: String) {

    private fun preferences(): SharedPreferences =
        BaseApp.instance.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    fun saveString(key: String, value: String) {
        preferences().edit().putString(key, value).apply()
    }

    fun getString(key: String): String {
        return preferences().getString(key, "") ?: ""
    }

    fun clearAll() {
        preferences().edit().clear().apply()
    }
}

/**
 * App settings that outlive a login (e.g. the chosen city).
 */
object SharePreUtils : SharePreFile("share_pre_app")
