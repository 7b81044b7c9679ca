/*
 * A RecyclerView holder whose helpers look up child views by id on the item view it was built with
 * and set their text or click listeners, so adapters need no view fields of their own. Its
 * OnBindViewListener binding step is empty here.
 */
package com.zennedor.baselib.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener

open class BaseViewHolder(item: View) : RecyclerView.ViewHolder(item), OnBindViewListener {

    private var baseView: View = item
    fun <T: View> getCurrentView(id: Int): T {
        return baseView.findViewById(id)
    }
    fun setText(id: Int, content: String) {
        // The safe call skips the assignment when no TextView with this id is found.
        baseView.findViewById<TextView>(id)?.text = content
    }

    fun showImg(id: Int, img: String) {
        var imageView = baseView.findViewById<ImageView>(id)
    }

    fun setOnClickListener(id: Int, clickListener: IClickListener) {
        baseView.findViewById<View>(id).setOnClickListener(clickListener)
    }
    fun setOnClickListener(id: Int, clickListener: View.OnClickListener) {
        baseView.findViewById<View>(id).setOnClickListener(clickListener)
    }
    /**
     * Puts the listener on the whole item view, not on a child.
     */
    fun setOnRootClickListener(clickListener: IClickListener) {
        baseView.setOnClickListener(clickListener)
    }

    override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {

    }
}
