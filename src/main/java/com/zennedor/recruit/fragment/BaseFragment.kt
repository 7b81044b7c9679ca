package com.zennedor.recruit.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zennedor.baselib.fragment.AbstractBaseFragment

/**
 * Base of the app's tab and page fragments.
 */
abstract class BaseFragment<VB : ViewBinding>(
    layoutId: Int,
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : AbstractBaseFragment<VB>(layoutId, bindingInflater)
