/*
 * Builds a title bar by inflating the activity_title_view layout, filling its title, back icon and
 * right-side text and image from styled attributes, and adding the inflated root to this
 * RelativeLayout. The child views are bound once by id into public lateinit fields, so callers and
 * the two setters work on them directly. Only the one- and two-argument constructors inflate
 * anything, and setRoundRadius and setCircular act on the right RoundedImageView alone.
 */
package com.zennedor.baselib.custom

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.R
import com.makeramen.roundedimageview.RoundedImageView

class TitleView : RelativeLayout {
    /**
     * Defaults used when attributes are absent: the title is 17sp dark grey and the right text
     * 14sp lighter grey, with the sizes turned into pixels by sp2px before use.
     */
    val defColor = Color.parseColor("#333333")
    val defSize = 17f
    val rightSize = 14f
    val rightColor = Color.parseColor("#666666")

    /**
     * Views from the inflated layout, bound in the two-argument constructor and left public so
     * callers can read or change them.
     */
    lateinit var btnBack: RelativeLayout
    lateinit var imgBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var rlTitleRoot: RelativeLayout

    /**
     * The right text and right image each have their own button, and each is shown only when its
     * flag equals 1.
     */
    lateinit var btnRightText: RelativeLayout
    lateinit var tvRightText: TextView
    lateinit var btnRightImg: RelativeLayout
    lateinit var imgRight: RoundedImageView

    /**
     * Made in code: the layout is inflated as from XML with no attributes, so the defaults apply.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        var typedArray = context.obtainStyledAttributes(attributes, R.styleable.TitleView)
        var title = typedArray.getString(R.styleable.TitleView_title)
        var titleColor = typedArray.getColor(R.styleable.TitleView_titleColor, defColor)
        // Sizes are read in pixels; the defaults are in sp.
        var titleSize = typedArray.getDimension(R.styleable.TitleView_titleSize, SizeUtils.sp2px(defSize).toFloat())
        var rightText = typedArray.getString(R.styleable.TitleView_rightText)
        var rightTextColor = typedArray.getColor(R.styleable.TitleView_rightTextColor, rightColor)
        var rightTextSize = typedArray.getDimension(R.styleable.TitleView_rightTextSize, SizeUtils.sp2px(rightSize).toFloat())
        var rightImg = typedArray.getDrawable(R.styleable.TitleView_rightImg)
        var backImg = typedArray.getDrawable(R.styleable.TitleView_backImg)
        // All three flags default to 0, so right text, right image and the status-bar margin are
        // off unless an attribute sets them to 1.
        var isShowRightText = typedArray.getInt(R.styleable.TitleView_isShowRightText, 0)
        var isShowRightImg = typedArray.getInt(R.styleable.TitleView_isShowRightImg, 0)
        var isImmerse = typedArray.getInt(R.styleable.TitleView_isImmerse, 0)
        typedArray.recycle()


        // attachToRoot is false so the root's params can be set below before the final addView
        // attaches it.
        var rootView = LayoutInflater.from(context).inflate(R.layout.activity_title_view, this, false)

        tvTitle = rootView.findViewById(R.id.tvTitle)
        imgBack = rootView.findViewById(R.id.imgBack)
        rlTitleRoot = rootView.findViewById(R.id.rlTitleRoot)
        btnBack = rootView.findViewById(R.id.btnBack)

        btnRightImg = rootView.findViewById(R.id.btnRightImg)
        btnRightText = rootView.findViewById(R.id.btnRightText)
        imgRight = rootView.findViewById(R.id.imgTitleRight)
        tvRightText = rootView.findViewById(R.id.tvRightText)

        if (isShowRightText == 1) {
            btnRightText.visibility = View.VISIBLE
        }else{
            btnRightText.visibility = View.GONE
        }
        if (isShowRightImg == 1) {
            btnRightImg.visibility = View.VISIBLE
        }else{
            btnRightImg.visibility = View.GONE
        }

        // Without a title attribute the text from the layout file is kept, but the colour and size
        // are applied either way.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }
        tvTitle.setTextColor(titleColor)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)

        if (!TextUtils.isEmpty(rightText)) {
            tvRightText.text = rightText
        }
        tvRightText.setTextColor(rightTextColor)
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)

        // Without backImg the back image defined in the layout stays.
        if (backImg != null) {
            imgBack.setImageDrawable(backImg)
        }

        if (rightImg != null) {
            imgRight.setImageDrawable(rightImg)
        }

        // Both branches give a full-width 50dp bar; immersion only adds a top margin equal to the
        // status bar height so the bar begins below it.
        if (isImmerse == 1) {
            var layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
            layoutParams.topMargin = BarUtils.getStatusBarHeight()
            rootView.layoutParams = layoutParams
        } else {
            var layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
            rootView.layoutParams = layoutParams
        }

        this.addView(rootView)
    }

    /**
     * This constructor inflates nothing, so the lateinit views stay unset.
     */
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
    }

    /**
     * 圆角度数
     */
    fun setRoundRadius(radius: Float) {
        // Passes the radius straight to the RoundedImageView, so only the right image's corners
        // change.
        imgRight.setCornerRadius(radius)
    }

    /**
     * 是否是圆形
     */
    fun setCircular(isOval: Boolean) {
        // When true the right image is drawn as an oval rather than with rounded corners.
        imgRight.isOval = isOval
    }
}
