/*
 * Builds a 50dp title bar in code from styled attributes: a centred title and a left back button
 * inside a ConstraintLayout root, which is then added as a child of this RelativeLayout. initAttr
 * must run first, because it creates the root and the shared right-side layout params that later
 * calls read. On every measure pass, when the right option is set, each child other than that root
 * is given those right-side params so it sits at the end of the bar row. setTitleName,
 * getTvTitleView and toBack find their targets by scanning the root's children for fixed ids.
 */
package com.zennedor.baselib.custom

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.R

/**
 * 标题栏布局
 */
class TitleBarLayout : RelativeLayout {
    /**
     * Read from base_isShowRight with a default of 0; only the value 1 makes init move the
     * non-root children to the right side of the bar.
     */
    private var isShowRight = 0
    /**
     * Both branches of initAttr set it to full width by 50dp, with a top margin only in immersive
     * mode.
     */
    private var rootParams: LayoutParams? = null
    private var titleDefColor = Color.parseColor("#333333")
    val defSize: Float = 17f
    private var defBackColor = Color.parseColor("#333333")
    val defBackSize: Float = 13f
    private var defRightColor = Color.parseColor("#666666")
    val defRightSize: Float = 14f

    /**
     * One LayoutParams instance that init hands to every right-side child; it is set only in
     * initAttr, so init relies on initAttr having run first.
     */
    private lateinit var rightLayoutParams: LayoutParams
    /**
     * The bar row that holds the title and the back button; setTitleName, getTvTitleView and
     * toBack search only its children, not this layout's.
     */
    private lateinit var rootLayout: ConstraintLayout

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initAttr(context, attr)
    }

    constructor(context: Context, attr: AttributeSet, style: Int) : super(context, attr, style) {
        initAttr(context, attr, style)
    }

    /**
     * style is accepted but not passed to obtainStyledAttributes, so only the XML attributes and
     * the defaults below take effect.
     */
    private fun initAttr(context: Context, attr: AttributeSet, style: Int? = null) {
        rootLayout = ConstraintLayout(context)

        var typedArray = context.obtainStyledAttributes(attr, R.styleable.TitleBarLayout)
        var title = typedArray.getString(R.styleable.TitleBarLayout_base_title)
        var titleColor = typedArray.getColor(R.styleable.TitleBarLayout_base_titleColor, titleDefColor)
        // Sizes are read in pixels; the defaults are in sp.
        var titleSize = typedArray.getDimension(R.styleable.TitleBarLayout_base_titleSize, SizeUtils.sp2px(defSize).toFloat())
        var backImg = typedArray.getDrawable(R.styleable.TitleBarLayout_base_backImg)
        var backText = typedArray.getString(R.styleable.TitleBarLayout_base_backText)
        var backColor = typedArray.getColor(R.styleable.TitleBarLayout_base_backColor, defBackColor)
        var backSize = typedArray.getDimension(R.styleable.TitleBarLayout_base_backSize, SizeUtils.sp2px(defBackSize).toFloat())
        // The flags are ints compared with 1: isBackText 1 shows backText instead of an image,
        // while isShowLeft and isImmerse default to 1 and stay on unless set to another value.
        var isBackText = typedArray.getInt(R.styleable.TitleBarLayout_base_isBackText, 0)
        var isShowLeft = typedArray.getInt(R.styleable.TitleBarLayout_base_isShowLeft, 1)
        isShowRight = typedArray.getInt(R.styleable.TitleBarLayout_base_isShowRight, 0)
        var isImmerse = typedArray.getInt(R.styleable.TitleBarLayout_base_isImmerse, 1)
        // Recycled once every value has been copied into locals; the typed array is not read after
        // this.
        typedArray.recycle()

        // The fixed id lets the title and back-button constraints, and the right-side ALIGN_BOTTOM
        // rule, refer to this root.
        rootLayout.id = R.id.title_root_id
        var textView: TextView
        if (isImmerse == 1) {
            // The bar is full width and 50dp tall. In immersive mode the top margin equals
            // the status bar height, so the bar sits just below the status bar.
            rootParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
            rootParams?.topMargin = BarUtils.getStatusBarHeight()
            rootLayout.layoutParams = rootParams

            // Right-side children wrap their width and share the bar's 50dp height and top
            // margin, so they line up with the bar row.
            rightLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(50f))
            rightLayoutParams.topMargin = BarUtils.getStatusBarHeight()
            rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            rightLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.title_root_id)
        } else {
            rootParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
            rootLayout.layoutParams = rootParams

            // Without immersion no top margin is set, so the bar and the right-side children start
            // at the top of this layout.
            rightLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(50f))
            rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            rightLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.title_root_id)
        }

        // With a null or empty title no TextView is created, so setTitleName then does nothing and
        // getTvTitleView returns null.
        if (!TextUtils.isEmpty(title)) {
            textView = TextView(context)
            textView.id = R.id.title_name_id
            // Constraining all four edges to the root centres the wrapped title both ways in the
            // 50dp row.
            var layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.startToStart = R.id.title_root_id
            layoutParams.endToEnd = R.id.title_root_id
            layoutParams.topToTop = R.id.title_root_id
            layoutParams.bottomToBottom = R.id.title_root_id
            textView.layoutParams = layoutParams
            textView.text = title
            textView.setTextColor(titleColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
            textView.gravity = Gravity.CENTER
            rootLayout.addView(textView)
        }


        val btnBack = LinearLayout(context)
        btnBack.id = R.id.btn_back_id
        if (isShowLeft == 1) {
            btnBack.visibility = View.VISIBLE
            // A fixed 35dp square at the start edge, centred vertically in the row, with its
            // content centred inside it.
            var layoutParams = ConstraintLayout.LayoutParams(SizeUtils.dp2px(35f), SizeUtils.dp2px(35f))
            layoutParams.startToStart = R.id.title_root_id
            layoutParams.topToTop = R.id.title_root_id
            layoutParams.bottomToBottom = R.id.title_root_id
            btnBack.layoutParams = layoutParams
            btnBack.gravity = Gravity.CENTER

            if (isBackText == 1) {
                var layoutParams2: LinearLayout.LayoutParams
                var textView = TextView(context)
                layoutParams2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The 10dp start margin shifts the back text right inside the 35dp button.
                layoutParams2.setMargins(SizeUtils.dp2px(10f), 0, 0, 0)

                textView.text = backText
                textView.setTextColor(backColor)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, backSize)
                textView.layoutParams = layoutParams2
                btnBack.addView(textView)
            } else {
                var imageView = ImageView(context)
                // A backImg attribute takes priority; otherwise the library's icon_return drawable
                // is shown.
                if (backImg != null)
                    imageView.setImageDrawable(backImg)
                else
                    imageView.setImageResource(R.drawable.icon_return)
                btnBack.addView(imageView)
            }
        } else {
            // The hidden button is still added below, so toBack can find it by id.
            btnBack.visibility = View.GONE
        }
        rootLayout.addView(btnBack)

        // Added only after its children are built; init recognises it by type and id and leaves it
        // out of the right-side move.
        this.addView(rootLayout)

        invalidate()
    }

    /**
     * Runs after every measure pass; with no children, or isShowRight not equal to 1, it changes
     * nothing.
     */
    private fun init() {
        if (childCount <= 0) {
            return
        }
        if (isShowRight == 1) {
            // every child other than the title root is placed on the right side
            (0 until childCount).forEach {
                var view = getChildAt(it)
                // The root is skipped so it keeps its own full-width params.
                if (view is ConstraintLayout && view.id == R.id.title_root_id) {

                } else {
                    // Each child receives the same params object, so all right-side children share
                    // its size and rules and stack at the same end position.
                    view.layoutParams = rightLayoutParams
                }
            }
        }

    }

    /**
     * 修改标题
     */
    fun setTitleName(name: String?) {
        // Null or empty names are ignored, so the title cannot be cleared to empty through this
        // method.
        if (TextUtils.isEmpty(name)) {
            return
        }

        (0 until rootLayout.childCount).forEach {
            var view = rootLayout.getChildAt(it)

            if (view.id == R.id.title_name_id) {
                // Only the first child with the title id is changed, then the scan stops.
                var textView = view as TextView? ?: return
                textView.text = name
                return
            }

        }

    }

    /**
     * 获取标题TextView控件
     */
    fun getTvTitleView(): TextView? {
        (0 until rootLayout.childCount).forEach {
            var view = rootLayout.getChildAt(it)

            if (view.id == R.id.title_name_id) {
                // The cast assumes the title id is carried only by the TextView created in
                // initAttr.
                return view as TextView
            }

        }
        // Reached when no title attribute was given, since then no title TextView exists.
        return null
    }

    /**
     * Attaches a click listener to the back button that finishes act; with a null act the listener
     * does nothing, and before this call the button has no click handler.
     */
    fun toBack(act: Activity?) {
        (0 until rootLayout.childCount).forEach {
            var view = rootLayout.getChildAt(it)

            if (view.id == R.id.btn_back_id) {
                var linearLayout = view as LinearLayout? ?: return
                linearLayout.setOnClickListener {
                    act?.finish()
                }
                return
            }

        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // init runs after the children are measured; setting layoutParams requests a new layout,
        // so moved children are placed by the following pass.
        init()
    }

}
