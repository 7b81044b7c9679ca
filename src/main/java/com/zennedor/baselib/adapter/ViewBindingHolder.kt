package com.zennedor.baselib.adapter

import androidx.viewbinding.ViewBinding

/**
 * Row holder that keeps the row's view binding; its item view is the binding's root.
 */
class ViewBindingHolder<VB : ViewBinding>(val holderBinding: VB) : BaseViewHolder(holderBinding.root)
