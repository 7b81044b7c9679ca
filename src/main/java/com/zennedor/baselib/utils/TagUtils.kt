/*
 * Builds rows of tag chips at runtime. Each method turns a list of strings into TextViews with
 * fixed text size, padding and background, and appends them to the WarpLinearLayout or
 * LinearLayout the caller passes in. The only state the methods share is the padding sizes held on
 * the object. They never clear the container, so calling one twice on the same layout shows every
 * tag twice. The overloads that take a callback report a click either as the tag's position or as
 * its text.
 */
package com.zennedor.baselib.utils

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.WarpLinearLayout

object TagUtils {

    /**
     * Computed once, when TagUtils is first used, from the screen density at that moment; dp2px
     * rounds, so at density 2 this is 20 px and pdTB is 6 px. pdLR is used as left and right
     * padding, pdTB as top and bottom.
     */
    private val pdLR = SizeUtils.dp2px(10f)
    private val pdTB = SizeUtils.dp2px(3f)

    fun addTag(warpLayout: WarpLinearLayout,
               txtList: List<String>) {
        // Spacing is set again on every call; tags already in the layout stay, and the new ones
        // follow them.
        warpLayout.setGrivate(Gravity.LEFT)
        warpLayout.setHorizontal_Space(SizeUtils.dp2px(10f))
        warpLayout.setVertical_Space(SizeUtils.dp2px(10f))
        for (s in txtList) {
            val txtView = TextView(BaseApp.instance)
            txtView.setTextSize(12f)
            txtView.setTextColor(Color.parseColor("#333333"))
            txtView.setPadding(pdLR, pdTB, pdLR, pdTB)
            txtView.text = s
            txtView.setBackgroundResource(R.drawable.bg_arc_white_10)
            warpLayout.addView(txtView)
        }
    }

    fun addTag(warpLayout: WarpLinearLayout,
               txtList: List<String>,
               onCallback: OnCallback<Int>?) {
        warpLayout.setGrivate(Gravity.LEFT)
        warpLayout.setHorizontal_Space(SizeUtils.dp2px(10f))
        warpLayout.setVertical_Space(SizeUtils.dp2px(10f))
        for (i in txtList.indices) {
            val txtView = TextView(BaseApp.instance)
            txtView.setTextSize(12f)
            txtView.setTextColor(Color.parseColor("#333333"))
            txtView.setPadding(pdLR, pdTB, pdLR, pdTB)
            txtView.text = txtList[i]
            txtView.setBackgroundResource(R.drawable.bg_arc_white_10)
            // The lambda captures this iteration's i, so a click reports the tag's position in
            // txtList, for example 2 for the third entry. A null onCallback still leaves the view
            // clickable, but a click does nothing.
            txtView.setOnClickListener { onCallback?.callback(i) }
            warpLayout.addView(txtView)
        }
    }

    /** 单层 标签数据 */
    fun addSingleTag(linTag: LinearLayout,
                     tagList: List<String>) {
        val px5 = SizeUtils.dp2px(5f)
        for (s in tagList) {
            val txtView = TextView(BaseApp.instance)
            txtView.textSize = 10f
            txtView.text = s
            // One line with an ending ellipsis, so a tag wider than the room left is cut rather
            // than wrapped. Each tag, the last one included, keeps a 5 dp right margin.
            txtView.maxLines = 1
            txtView.ellipsize = TextUtils.TruncateAt.END
            txtView.setTextColor(Color.parseColor("#666666"))
            txtView.setBackgroundColor(Color.parseColor("#F6F6F6"))
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 0, px5, 0)
            txtView.setPadding(px5, 0, px5, 0)
            txtView.layoutParams = lp
            linTag.addView(txtView)
        }
    }

    /**
     * fontColor goes straight to setTextColor, so it must be a color value, not a color resource
     * id; bg is a drawable resource id. A null linTag still builds the views, but they are never
     * added.
     */
    fun addTransFFTag(linTag: LinearLayout?,
                      bg: Int,
                      fontColor: Int,
                      tagList: List<String>) {
        val px5 = SizeUtils.dp2px(5f)
        val px2 = SizeUtils.dp2px(2f)
        for (s in tagList) {
            val txtView = TextView(BaseApp.instance)
            txtView.textSize = 10f
            txtView.text = s
            txtView.maxLines = 1
            txtView.ellipsize = TextUtils.TruncateAt.END
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 0, px5, 0)
            txtView.setPadding(px5, px2, px5, px2)
            txtView.layoutParams = lp
            txtView.setTextColor(fontColor)
            txtView.setBackgroundResource(bg)
            linTag?.addView(txtView)
        }
    }

    fun addTransFFTag(linTag: WarpLinearLayout?,
                      bg: Int,
                      fontColor: Int,
                      tagList: List<String>,
                      onCallback: OnCallback<String>?) {
        // Sizes here are 10 dp and 3 dp, not 5 dp and 2 dp as in the overload above.
        val px10 = SizeUtils.dp2px(10f)
        val px3 = SizeUtils.dp2px(3f)
        for (s in tagList) {
            val txtView = TextView(BaseApp.instance)
            txtView.textSize = 10f
            txtView.text = s
            txtView.maxLines = 1
            txtView.ellipsize = TextUtils.TruncateAt.END
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 0, px10, 0)
            txtView.setPadding(px10, px3, px10, px3)
            txtView.layoutParams = lp
            txtView.setTextColor(fontColor)
            txtView.setBackgroundResource(bg)
            // Reports the tag text, not its position, so the callback can't tell apart two equal
            // strings in tagList.
            txtView.setOnClickListener { onCallback?.callback(s) }
            linTag?.addView(txtView)
        }
    }
}
