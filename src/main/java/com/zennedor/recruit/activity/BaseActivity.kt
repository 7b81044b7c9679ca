package com.zennedor.recruit.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zennedor.baselib.AbstractBaseActivity

/**
 * Base of the app's screens.
 */
abstract class BaseActivity<VB : ViewBinding>(bindingInflater: (LayoutInflater) -> VB) :
    AbstractBaseActivity<VB>(bindingInflater)
