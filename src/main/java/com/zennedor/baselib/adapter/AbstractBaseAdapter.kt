/*
 * Abstract RecyclerView adapter that shows one placeholder row from view_empty when the list is
 * empty, and otherwise one row per element inflated from the subclass's itemLayout. getItemCount
 * and getItemViewType derive the row count and type from the list size and isShowEmptyView.
 * onCreateViewHolder picks the holder class by that type, and onBindViewHolder passes only data
 * holders to onViewBind.
 */
package com.zennedor.baselib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.R
import java.util.ArrayList

/**
 * @Description: RecyclerView.Adapter封装部分代码 
 */
abstract class AbstractBaseAdapter<T>(private var mDataList: ArrayList<T>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * 是否显示空布局
     */
    var isShowEmptyView: Boolean = true

    val TYPE_EMPTY = 1
    val TYPE_DATA = 2

    /**
     * 子类布局
     */
    abstract fun itemLayout(): Int

    /**
     * 子类绑定
     */
    abstract fun onViewBind(viewHolder: BaseViewHolder, position: Int)

    /**
     * onCreateViewHolder绑定
     * */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return if (isShowEmptyView) {
            if (viewType == TYPE_EMPTY) { ///没数据的占位
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.view_empty, viewGroup, false)
                ViewHolder2(view)
            } else { ///有数据的占位
                ViewHolder(LayoutInflater.from(viewGroup.context).inflate(itemLayout(), viewGroup, false))
            }
        } else {
            ViewHolder(LayoutInflater.from(viewGroup.context).inflate(itemLayout(), viewGroup, false))
        }
    }


    /**
     * onBindViewHolder绑定
     * */
    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // The placeholder ViewHolder2 is never bound, so onViewBind only receives positions inside
        // the list.
        if (viewHolder is AbstractBaseAdapter<*>.ViewHolder) {
            onViewBind(viewHolder, position)
        }
    }

    /**
     * 有数据的占位
     * */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {}

    /**
     * 没数据的占位
     * */
    inner class ViewHolder2(itemView: View) : BaseViewHolder(itemView) {

    }

    /**
     * 没数据时
     * */
    override fun getItemViewType(position: Int): Int {
        // Ignores isShowEmptyView. With the flag off and an empty list, getItemCount returns 0, so
        // this is never called.
        return if (mDataList.size <= 0) TYPE_EMPTY else TYPE_DATA
    }

    override fun getItemCount(): Int {
        // Example: an empty list with the flag on gives 1 placeholder row, and with the flag off
        // gives 0 rows; 3 elements give 3 rows either way.
        return if (isShowEmptyView && mDataList.size <= 0) {
            1
        } else {
            mDataList.size
        }
    }


    /**
     * 刷新
     * */
    fun refresh(mDataList: java.util.ArrayList<T>) {
        this.mDataList = mDataList
        notifyDataSetChanged()
    }
}
