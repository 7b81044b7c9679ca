package com.zennedor.baselib.callback

import com.zennedor.baselib.adapter.BaseViewHolder

/**
 * Binds one data row of BaseBindingAdapter through its view binding; the adapter only calls
 * onItemBinding. VB is `in` so a listener for XBinding? also serves an adapter of XBinding.
 */
interface OnBindingListener<in VB> {

    fun onItemBinding(binding: VB?, position: Int)

    /**
     * Holder-based binding kept for older listeners; BaseBindingAdapter never calls it.
     */
    @Deprecated("使用viewbind")
    fun onItemViewBinding(holder: BaseViewHolder?, position: Int) {
    }
}
