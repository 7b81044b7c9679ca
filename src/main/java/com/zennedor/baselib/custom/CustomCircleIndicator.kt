package com.zennedor.baselib.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

/**
 * Banner indicator: one dot per page in a row, the current page white and the others half
 * transparent. Sizes and spacing come from the banner's IndicatorConfig; nothing is drawn for a
 * single page.
 */
class CustomCircleIndicator : BaseIndicator {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        config.setNormalColor(Color.parseColor("#80FFFFFF"))
        config.setSelectedColor(Color.WHITE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = config.indicatorSize
        if (count <= 1) return
        // Every dot is normalWidth wide except the current one, with indicatorSpace between dots.
        val width = config.normalWidth * (count - 1) + config.selectedWidth +
                config.indicatorSpace * (count - 1)
        setMeasuredDimension(width, maxOf(config.normalWidth, config.selectedWidth))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return
        val centerY = maxOf(config.normalWidth, config.selectedWidth) / 2f
        var left = 0f
        for (i in 0 until count) {
            val selected = i == config.currentPosition
            val diameter = if (selected) config.selectedWidth else config.normalWidth
            mPaint.color = if (selected) config.selectedColor else config.normalColor
            canvas.drawCircle(left + diameter / 2f, centerY, diameter / 2f, mPaint)
            left += diameter + config.indicatorSpace
        }
    }
}
