/*
 * Concrete RecyclerView adapter that takes its row layout id in the constructor and leaves binding
 * to an OnBindViewListener instead of a subclass. An empty list with isShowEmptyView on yields a
 * single view_empty placeholder row. Otherwise each list element gets a row inflated from
 * itemLayout. The list object is kept for the adapter's lifetime, so callers change its contents
 * in place and then signal the change, for example through updateData.
 */
package com.zennedor.baselib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnBindViewListener

/**
 * @Description: RecyclerView.Adapter封装 
 */
class BaseAdapter<T>(private var mDataList: java.util.ArrayList<T>, private val itemLayout: Int) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private val TYPE_EMPTY = 1
    private val TYPE_DATA = 2
    /**
     * Null until setOnBindViewListener is called. While it is null, data rows are shown exactly as
     * inflated.
     */
    private var onBindViewListener: OnBindViewListener? = null

    fun setOnBindViewListener(listener: OnBindViewListener?) {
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
                ViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(itemLayout, viewGroup, false)
                )
            }
        } else {
            ViewHolder(LayoutInflater.from(viewGroup.context).inflate(itemLayout, viewGroup, false))
        }
    }

    /**
     * 有数据的占位
     * */
    private inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {}

    /**
     * 没数据的占位
     * */
    private inner class ViewHolder2(itemView: View) : BaseViewHolder(itemView) {

    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        when (viewHolder) {
            is BaseAdapter<*>.ViewHolder -> {
                //可根据业务自行添加逻辑
                onBindViewListener?.onItemViewBinding(viewHolder, position);
            }

            else -> {

            }
        }
    }

    /**
     * Uses the same two checks as getItemCount, so the placeholder type is returned only when that
     * single placeholder row exists.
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


    /*
    * 刷新
    * */
    fun updateData(position: Int) {
        // Rebinds only the row at position. Changes in list size are not announced by this call.
        notifyItemChanged(position)
    }

}
