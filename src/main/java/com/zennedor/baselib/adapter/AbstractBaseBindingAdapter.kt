/*
 * Abstract RecyclerView adapter whose data rows are ViewBinding objects, created by calling
 * bindingInflater with the parent and attachToParent false, then wrapped in ViewBindingHolder. An
 * empty list with isShowEmptyView on yields a single view_empty placeholder row instead.
 * onBindViewHolder unwraps each data holder's binding and hands it to the subclass's onViewBind.
 * refresh swaps the list and redraws all rows.
 */
package com.zennedor.baselib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zennedor.baselib.R
import java.util.ArrayList

/**
 * 封装部分代码-带ViewBinding，创建adapter记得加@SuppressLint("NotifyDataSetChanged")
 * */
abstract class AbstractBaseBindingAdapter<T, VB : ViewBinding>(
    private var mDataList: ArrayList<T>,
    private val bindingInflater: (LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * 是否显示空布局
     */
    var isShowEmptyView: Boolean = true

    val TYPE_EMPTY = 1
    val TYPE_DATA = 2

    /**
     * 子类绑定
     */
    abstract fun onViewBind(vb: VB, position: Int)

    /**
     * onCreateViewHolder绑定
     * */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return if (isShowEmptyView) {
            if (viewType == TYPE_EMPTY) { ///没数据的占位
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.view_empty, viewGroup, false)
                ViewHolder2(view)
            } else {
                // RecyclerView attaches the row view itself, so the binding is inflated with
                // attachToParent false.
                ViewBindingHolder(bindingInflater.invoke(LayoutInflater.from(viewGroup.context), viewGroup,false))
            }
        } else {
            ViewBindingHolder(bindingInflater.invoke(LayoutInflater.from(viewGroup.context), viewGroup,false))
        }
    }

    /**
     * onBindViewHolder绑定
     * */
    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        if (viewHolder is ViewBindingHolder<*>) {
            // Unchecked cast that holds because every ViewBindingHolder this adapter creates wraps
            // a binding returned by bindingInflater, whose type is VB.
            onViewBind(viewHolder.holderBinding as VB, position)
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
        return if (mDataList.size <= 0) TYPE_EMPTY else TYPE_DATA
    }

    override fun getItemCount(): Int {
        return if (isShowEmptyView && mDataList.size <= 0) {
            1
        } else {
            mDataList.size
        }
    }


    /**
     * 刷新
     * */
    fun refresh(mDataList: ArrayList<T>) {
        // Keeps the caller's list object itself, so later edits to it reach the screen only after
        // another notify call.
        this.mDataList = mDataList
        notifyDataSetChanged()
    }
}
