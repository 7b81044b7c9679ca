/*
 * Shows a two-option radio choice over a transparent background, reports the picked option through
 * onCallback and then closes. Both constructors apply the same back-key and background settings
 * before init wires up the group.
 */
package com.zennedor.recruit.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.widget.RadioGroup

import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.recruit.R

import razerdp.basepopup.BasePopupWindow

class PopupZh : BasePopupWindow {

    var onCallback: OnCallback<String>? = null

    constructor(context: Activity) : super(context) {
        // 设置返回键是否可用
        setBackPressEnable(true)
        setAlignBackground(true)
        // 设置window背景色为透明
        setBackgroundColor(Color.TRANSPARENT)
        init()
    }

    constructor(context: Context, width: Int, height: Int) : super(context, width, height) {
        setBackPressEnable(true)
        setAlignBackground(true)
        setBackgroundColor(Color.TRANSPARENT)
        init()
    }

    private fun init() {
        setContentView(onCreateContentView())
        // If the layout has no such group, no listener is set and no choice is ever reported.
        val rgGroup = findViewById<RadioGroup>(R.id.rbGroup)?: return
        // Any check change dismisses the popup. rb1 reports "1" and rb2 reports "2". Any other id,
        // such as the -1 that RadioGroup sends when the check is cleared, reports nothing.
        rgGroup.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rb1 -> onCallback?.callback("1")
                R.id.rb2 -> onCallback?.callback("2")
            }
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.topToBottom()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.bottomToTop()
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_zhong_he)
    }

}
