package com.zennedor.baselib.callback;

import com.zennedor.baselib.adapter.BaseViewHolder;

/**
 * Binds one data row of BaseAdapter; gets the holder and position, never the item.
 */
public interface OnBindViewListener {
    void onItemViewBinding(BaseViewHolder viewHolder, int position);
}
