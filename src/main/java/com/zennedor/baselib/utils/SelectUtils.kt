/*
 * Shows a single-column options picker over any list and passes the chosen element to an optional
 * callback; the second overload also attaches a dismiss listener. Both attach the picker to the
 * view with id rootView in the given activity, and both pass null for the second and third picker
 * levels.
 */
package com.zennedor.baselib.utils

import android.app.Activity
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnDismissListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback

object SelectUtils {

    fun <T> showSingle(context: Activity, list: List<T>, onCallback: OnCallback<T>?) {
        //条件选择器
        val pvOptions = OptionsPickerBuilder(context) { options1: Int, _, _, _ ->
            // 返回的分别是三个级别的选中位置
            if (list.isNotEmpty() && onCallback != null) {
                // options1 indexes list directly; with an empty list or a null callback, a
                // selection reports nothing.
                onCallback.callback(list[options1])
            }
        }.setDecorView(context.findViewById(R.id.rootView))
                .build<T>()


        //单级数据
        pvOptions.setPicker( list, null, null)
        pvOptions.show()
    }

    fun <T> showSingle(context: Activity, list: List<T>, onCallback: OnCallback<T>?, onDismissListener: OnDismissListener) {
        //条件选择器
        val pvOptions = OptionsPickerBuilder(context) { options1: Int, _, _, _ ->
            // 返回的分别是三个级别的选中位置
            if (list.isNotEmpty() && onCallback != null) {
                onCallback.callback(list[options1])
            }
        }.setDecorView(context.findViewById(R.id.rootView))
                .build<T>()


        //单级数据
        pvOptions.setPicker( list, null, null)
        pvOptions.show()

        // The listener is attached after show() has been called.
        pvOptions.setOnDismissListener(onDismissListener)
    }


}
