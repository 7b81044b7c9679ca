/*
 * Collects a salary range from two numeric fields and reports it as one string through onCallback.
 * Cancel clears both fields and reports an empty string. Confirm checks that both ends are present
 * and correctly ordered, then reports "start-end" and dismisses.
 */
package com.zennedor.recruit.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.EditText

import com.blankj.utilcode.util.KeyboardUtils
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.R
import com.qmuiteam.qmui.layout.QMUIButton

import razerdp.basepopup.BasePopupWindow

class PopupSalary : BasePopupWindow {

    var onCallback: OnCallback<String>? = null


    constructor(context: Activity) : super(context) {
        setBackPressEnable(true)
        setAlignBackground(true)
        setBackgroundColor(Color.TRANSPARENT)
        init()
    }

    constructor(context: Context, w: Int, h: Int) : super(context, w, h) {
        setBackPressEnable(true)
        setAlignBackground(true)
        setBackgroundColor(Color.TRANSPARENT)
        init()
    }


    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.topToBottom()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.bottomToTop()
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_salary)
    }


    private fun init() {
        setContentView(onCreateContentView())
        val btnCancel = findViewById<QMUIButton>(R.id.btnCancel)
        val btnSure = findViewById<QMUIButton>(R.id.btnSure)
        val editStartNum = findViewById<EditText>(R.id.editStartNum)
        val editEndNum = findViewById<EditText>(R.id.editEndNum)

        // Both fields get the same filter settings, so the start and end values are limited in the
        // same way.
        AppUtils.setFilterMaxNum2(editStartNum, 8, 0)
        AppUtils.setFilterMaxNum2(editEndNum, 8, 0)

        // The empty string tells the listener that the range was cleared, which is distinct from
        // any "start-end" value.
        btnCancel.setOnClickListener {
            editStartNum.setText("")
            editEndNum.setText("")
            onCallback?.callback("")
            dismiss()
        }

        btnSure.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                // The keyboard is hidden first, even when a check below then fails with a toast.
                KeyboardUtils.hideSoftInput(contentView)

                val startNum = editStartNum.text.toString().trim()
                val endNum = editEndNum.text.toString().trim()
                if (TextUtils.isEmpty(startNum)) {
                    ToastUtils.showShort("请输入起始金额")
                    return
                }
                if (TextUtils.isEmpty(endNum)) {
                    ToastUtils.showShort("请输入截止金额")
                    return
                }
                // The values are compared as integers and equal values pass: start 5000 with end
                // 3000 is rejected, while 5000 and 5000 gives "5000-5000".
                if (endNum.toInt() < startNum.toInt()) {
                    ToastUtils.showShort("截止金额不能小于起始金额")
                    return
                }
                // The trimmed texts are joined by a hyphen, so inputs of 3000 and 8000 give
                // "3000-8000".
                onCallback?.callback(String.format("%s-%s", startNum, endNum))
                dismiss()
            }
        })

    }

}
