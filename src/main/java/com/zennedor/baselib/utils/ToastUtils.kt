/*
 * Shows short toasts through the blankj ToastUtils with a fixed background color and white text;
 * every overload returns without showing anything when msg is null or empty.
 */
package com.zennedor.baselib.utils

import android.graphics.Color
import android.text.TextUtils

object ToastUtils {
    fun showShort(msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        // The empty spread picks the library's show that takes a String plus format arguments,
        // here with none.
        com.blankj.utilcode.util.ToastUtils.make()
            .setBgColor(Color.parseColor("#5C77FA"))
            .setTextColor(Color.WHITE)
            .show(msg, *emptyArray<Any>())
    }

    fun showShort(msg: CharSequence?) {
        if (TextUtils.isEmpty(msg)) return
        com.blankj.utilcode.util.ToastUtils.make()
            .setBgColor(Color.parseColor("#5C77FA"))
            .setTextColor(Color.WHITE)
            .show(msg)
    }

    /**
     * obj is forwarded as the format arguments for msg.
     */
    fun showShort(msg: String?, vararg obj: String?) {
        if (TextUtils.isEmpty(msg)) return
        com.blankj.utilcode.util.ToastUtils.make()
            .setBgColor(Color.parseColor("#5C77FA"))
            .setTextColor(Color.WHITE)
            .show(msg, *obj)
    }
}
