/*
 * Shows a bottom-anchored share sheet for one job and hands the share to ShareDialog on one of two
 * channels. A caller passes the job to updateData, which keeps it and builds its share text. The
 * two share buttons read that kept job only when tapped, so updateData must run before a tap for
 * the current job to be shared. Every button, including close, dismisses the sheet afterwards.
 */
package com.zennedor.recruit.popup

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.ShareDialog
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.bean.JobBean

import java.math.BigDecimal

import razerdp.basepopup.BasePopupWindow

class PopupShare : BasePopupWindow {

    var onCallback: OnCallback<String>? = null
    
    private var jobData: JobBean? = null
    /**
     * Filled by String.format with the job id (an empty string when the job or its id is null) and
     * then the current user's id.
     */
    private var shareUrl = "https://share.example/share/index.html#/?id=%s&userId=%s"

    constructor(context: Activity) : super(context) {
        // 设置位置居下
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    constructor(context: Context, width: Int, height: Int) : super(context, width, height) {
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    /**
     * Salary unit "1" gives an hourly label, "2" daily, and "3", any other code or null give
     * monthly; salary 5000 with unit "3" becomes "¥5000/月". The share text joins company name, job
     * name, that label and upperLimit cut down to two decimals, so 1.239 prints as 1.23. A null
     * job clears the kept job and builds nothing.
     */
    fun updateData(jobBean: JobBean?) {
        this.jobData = jobBean
        if (jobBean != null) {
            val salaryUnit = jobBean.salaryUnit
            val salaryUnitStr = if (salaryUnit != null) {
                when (salaryUnit) {
                    "1" -> {
                        String.format("¥%s/小时", jobBean.salary)
                    }
                    "2" -> {
                        String.format("¥%s/天", jobBean.salary)
                    }
                    "3" -> {
                        String.format("¥%s/月", jobBean.salary)
                    }
                    else -> {
                        String.format("¥%s/月", jobBean.salary)
                    }
                }
            } else {
                String.format("¥%s/月", jobBean.salary)
            }
            jobBean.shareContent = String.format("%s,%s,%s,平台再补贴：%s", jobData?.companyName, jobData?.name, salaryUnitStr, jobBean.upperLimit?.setScale(2, BigDecimal.ROUND_DOWN))
        }
    }

    private fun init() {
        // Set first, since the click listeners below look their views up inside this content view.
        setContentView(onCreateContentView())
        // 关闭
        findViewById<LinearLayout>(R.id.linClose).setOnClickListener {
            dismiss()
        }
        //微信
        findViewById<TextView>(R.id.btnWechat).setOnClickListener {
            // Channel 1 sends a fixed title with the share text as body; channel 2 sends the share
            // text as both title and body. Both use the first element of
            // AppUtils.strToList(companyImgs) as the image.
            ShareDialog.showShare(context, 1,"好工作，就上懒猫", jobData?.shareContent, AppUtils.strToList(jobData?.companyImgs)[0], String.format(shareUrl, jobData?.id?:"", MyApp.userBean?.id))
            dismiss()
        }
        //朋友圈
        findViewById<TextView>(R.id.btnPyq).setOnClickListener {
            ShareDialog.showShare(context, 2, jobData?.shareContent, jobData?.shareContent, AppUtils.strToList(jobData?.companyImgs)[0], String.format(shareUrl, jobData?.id?:"", MyApp.userBean?.id))
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_share_2)
    }
}
