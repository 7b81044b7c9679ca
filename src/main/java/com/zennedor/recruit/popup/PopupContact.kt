/*
 * Shows a bottom-anchored contact sheet that lists customer numbers, and for each one either
 * copies the number or places a phone call, depending on a mode. The constructor calls init, which
 * inflates the layout, wires the close button and builds the list adapter over customerList.
 * updateType then sets the mode and the title, replaces the list contents and refreshes the rows.
 * A row tap first notifies onCallback and then follows the copy path or the permission, number
 * check and confirm dialog path before calling.
 */
package com.zennedor.recruit.popup

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.bean.CustomerBean
import com.zennedor.recruit.databinding.ViewCustomerListBinding

import razerdp.basepopup.BasePopupWindow

class PopupContact : BasePopupWindow {


    //等于1，复制微信，否则拨打电话
    private var type = 0
    /**
     * The adapter is given this same list instance in init, so the contents are changed in place
     * with clear and addAll and the list is never reassigned.
     */
    private val customerList = ArrayList<CustomerBean>()

    private var customerAdapter: BaseBindingAdapter<CustomerBean, ViewCustomerListBinding>? = null

    /**
     * Receives "1" on every button tap, before the copy or call branch runs, even when the tap
     * then ends on a permission request or an empty number.
     */
    var onCallback: OnCallback<String>? = null


    constructor(context: Activity) : super(context) {
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    constructor(context: Context, w: Int, h: Int) : super(context, w, h) {
        setPopupGravity(Gravity.BOTTOM)
        init()
    }


    /**
     * The title is chosen by type, datas is copied into customerList, and the notify call rebinds
     * every row, so the button labels switch to the new mode as well.
     */
    fun updateType(type: Int, datas: ArrayList<CustomerBean>) {
        this.type = type
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        if (type == 1) {
            tvTitle.text = "微信报名"
        } else {
            tvTitle.text = "电话报名"
        }
        customerList.clear()
        customerList.addAll(datas)
        customerAdapter?.notifyDataSetChanged()

    }


    /**
     * Show and dismiss use mirrored translate values, 1f to 0f and then 0f to 1f, with the same
     * 500 argument, so the sheet leaves along the path it came in on.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_contact)
    }


    private fun init() {
        // The content view must be set first, because the findViewById calls below look inside it.
        setContentView(onCreateContentView())
        val rvCustomer = findViewById<RecyclerView>(R.id.rvCustomer)
        val linClose = findViewById<LinearLayout>(R.id.linClose)
        linClose.setOnClickListener { dismiss() }

        rvCustomer.layoutManager = LinearLayoutManager(context)
        customerAdapter = BaseBindingAdapter(customerList) { inflater, parent, attachToParent ->
            ViewCustomerListBinding.inflate(
                inflater,
                parent,
                attachToParent
            )
        }
        rvCustomer.adapter = customerAdapter
        rvCustomer.isFocusable = false
        customerAdapter?.setOnBindViewListener(object : OnBindingListener<ViewCustomerListBinding> {
            override fun onItemBinding(holderBinding: ViewCustomerListBinding?, position: Int) {
                holderBinding?.tvNumber?.text = customerList[position].number
                if (type == 1) {
                    holderBinding?.btnSure?.text = "复制"
                } else {
                    holderBinding?.btnSure?.text = "点击拨打"
                }
                holderBinding?.btnSure?.setOnClickListener(View.OnClickListener {
                    onCallback?.callback("1")
                    if (type == 1) {
                        ClipboardUtils.copyText(customerList[position].number ?: "")
                        ToastUtils.showShort("已复制到剪切板")
                        return@OnClickListener
                    }
                    // When the call permission is missing it is only requested and the tap ends,
                    // so the user must tap again after granting it to reach the dialog.
                    if (!PermissionUtils.isPermission(
                            context,
                            *PermissionUtils.callPermission
                        )
                    ) {
                        PermissionUtils.requestPermission(*PermissionUtils.callPermission)
                        return@OnClickListener
                    }

                    // The number is read back from the row's text, which was filled from the
                    // bean's number, so a null number shows as empty text and ends in the toast
                    // below.
                    val phone = holderBinding.tvNumber.text.toString()
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort("电话号码不存在")
                        return@OnClickListener
                    }

                    CustomDialog.showAlert(
                        context,
                        "确认拨打客服电话？",
                        2,
                        OnCallback {
                            // Only a result of 1 from the alert places the call; null or any other
                            // value does nothing.
                            if (it != null && it == 1) {
                                PhoneUtils.call(phone)
                            }
                        })

                })
            }
        })
    }


}
