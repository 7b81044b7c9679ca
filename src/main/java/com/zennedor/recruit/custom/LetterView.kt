package com.zennedor.recruit.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils

/**
 * A vertical rail of index letters. Touching or dragging over it reports the letter under the
 * finger; the selected letter is drawn in the select colour. The setters return the view so they
 * can be chained.
 */
class LetterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(letter: String, position: Int)
    }

    private val letters = ArrayList<String>()
    private var selectIndex = -1
    private var bgColor = Color.TRANSPARENT
    private var textColor = Color.parseColor("#666666")
    private var selectTextColor = Color.parseColor("#5C77FA")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = SizeUtils.sp2px(12f).toFloat()
    }
    private var listener: OnTouchingLetterChangedListener? = null

    fun setBgColor(color: Int): LetterView {
        bgColor = color
        invalidate()
        return this
    }

    fun setTextColor(color: Int): LetterView {
        textColor = color
        invalidate()
        return this
    }

    fun setSelectTextColor(color: Int): LetterView {
        selectTextColor = color
        invalidate()
        return this
    }

    /**
     * Letter size in sp.
     */
    fun setTextSize(size: Float): LetterView {
        paint.textSize = SizeUtils.sp2px(size).toFloat()
        requestLayout()
        invalidate()
        return this
    }

    fun setLetters(list: List<String>): LetterView {
        letters.clear()
        letters.addAll(list)
        if (selectIndex >= letters.size) selectIndex = -1
        requestLayout()
        invalidate()
        return this
    }

    /**
     * Highlights the letter at position; a position outside the letters clears the highlight.
     */
    fun selectPosition(position: Int) {
        val index = if (position in letters.indices) position else -1
        if (index != selectIndex) {
            selectIndex = index
            invalidate()
        }
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    private fun itemHeight(): Float {
        if (letters.isEmpty()) return 0f
        return (height - paddingTop - paddingBottom).toFloat() / letters.size
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Wrapped, each letter takes one and a half text heights and the rail two text widths.
        val wantWidth = (paint.textSize * 2).toInt() + paddingLeft + paddingRight
        val wantHeight = (paint.textSize * 1.5f * letters.size).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(wantWidth, widthMeasureSpec),
            resolveSize(wantHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(bgColor)
        val itemHeight = itemHeight()
        if (itemHeight <= 0f) return
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val metrics = paint.fontMetrics
        // Baseline that centres the text vertically in its slot
        val offset = -(metrics.ascent + metrics.descent) / 2f
        letters.forEachIndexed { index, letter ->
            paint.color = if (index == selectIndex) selectTextColor else textColor
            val centerY = paddingTop + itemHeight * index + itemHeight / 2f
            canvas.drawText(letter, x, centerY + offset, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val itemHeight = itemHeight()
        if (itemHeight <= 0f) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, letters.size - 1)
                // A press always reports its letter; a drag reports each new letter once.
                if (event.action == MotionEvent.ACTION_DOWN || index != selectIndex) {
                    selectIndex = index
                    invalidate()
                    listener?.onTouchingLetterChanged(letters[index], index)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
