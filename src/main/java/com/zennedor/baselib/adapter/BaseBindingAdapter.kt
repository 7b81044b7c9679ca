/*
 * Concrete ViewBinding RecyclerView adapter. Data rows come from calling bindingInflater with
 * attachToParent false and are wrapped in ViewBindingHolder, and their content is filled by an
 * OnBindingListener registered through setOnBindViewListener. An empty list with isShowEmptyView
 * on produces one view_empty placeholder row that is never bound. No method here replaces the list
 * or notifies RecyclerView, so callers edit the passed list in place and notify the adapter
 * themselves.
 */
package com.zennedor.baselib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnBindingListener

/**
 * @Description: RecyclerView.Adapter封装-带ViewBinding 
 */
class BaseBindingAdapter<T, VB : ViewBinding>(
    private var mDataList: java.util.ArrayList<T>,
    val bindingInflater: (LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB
) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private val TYPE_EMPTY = 1
    private val TYPE_DATA = 2
    /**
     * Optional. While it is null, onBindViewHolder does nothing and rows keep their inflated
     * content.
     */
    private var onBindViewListener: OnBindingListener<VB>? = null

    fun setOnBindViewListener(listener: OnBindingListener<VB>?) {
        onBindViewListener = listener
    }

    /**
     * 是否显示空布局
     */
    var isShowEmptyView: Boolean = true

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return if (isShowEmptyView) {
            if (viewType == TYPE_EMPTY) { ///没数据的占位
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.view_empty, viewGroup, false)
                ViewHolder2(view)
            } else { ///有数据的占位
                ViewBindingHolder(bindingInflater.invoke(LayoutInflater.from(viewGroup.context), viewGroup,false))
            }
        } else {
            ViewBindingHolder(bindingInflater.invoke(LayoutInflater.from(viewGroup.context), viewGroup,false))
        }
    }

    /**
     * 没数据的占位
     * */
    private inner class ViewHolder2(itemView: View) : BaseViewHolder(itemView) {

    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {

        if (viewHolder is ViewBindingHolder<*>) {
            // Unchecked cast that is valid because every ViewBindingHolder this adapter creates
            // wraps a VB returned by bindingInflater.
            val holder: ViewBindingHolder<VB> = viewHolder as ViewBindingHolder<VB>
            holder.let {
                onBindViewListener?.let { listener ->
                    listener.onItemBinding(
                        holder.holderBinding, position
                    )
                }
            }
        } else {

        }
    }

    /**
     * Example: an empty list with the flag on gives TYPE_EMPTY for the one placeholder row, and a
     * non-empty list gives TYPE_DATA at every position.
     */
    override fun getItemViewType(position: Int): Int {
        //可根据业务自行添加逻辑
        return if (isShowEmptyView && mDataList.size <= 0) TYPE_EMPTY else TYPE_DATA
    }

    override fun getItemCount(): Int {
        return if (isShowEmptyView && mDataList.size <= 0) {
            //可根据业务自行添加逻辑
            1
        } else {
            mDataList.size
        }
    }
}
