package com.zennedor.recruit.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A rounded line at the bottom of the tab row under the selected title, sliding with the pager.
 * mode sets its width: MODE_MATCH_EDGE the whole title, MODE_WRAP_CONTENT the title's text,
 * MODE_EXACTLY lineWidth, centred under the title.
 */
class CustomPagerIndicator(context: Context?) : View(context), IPagerIndicator {

    companion object {
        private const val MODE_MATCH_EDGE = 0
        private const val MODE_WRAP_CONTENT = 1
        private const val MODE_EXACTLY = 2
    }

    var mode = MODE_MATCH_EDGE
    var lineWidth = 0f
    var lineHeight = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#5C77FA") }
    private val lineRect = RectF()
    private var positions: List<PositionData> = emptyList()
    private var lastPosition = 0
    private var lastOffset = 0f

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        lastPosition = position
        lastOffset = positionOffset
        if (positions.isEmpty()) return
        // The line moves from the title at position towards the next one as the page is dragged.
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val startLeft = lineLeft(current)
        val startRight = lineRight(current)
        val endLeft = lineLeft(next)
        val endRight = lineRight(next)
        lineRect.left = startLeft + (endLeft - startLeft) * positionOffset
        lineRect.right = startRight + (endRight - startRight) * positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
        onPageScrolled(lastPosition, lastOffset, 0)
    }

    private fun lineLeft(data: PositionData): Float {
        return when (mode) {
            MODE_WRAP_CONTENT -> data.contentLeft.toFloat()
            MODE_EXACTLY -> data.horizontalCenter() - lineWidth / 2
            else -> data.left.toFloat()
        }
    }

    private fun lineRight(data: PositionData): Float {
        return when (mode) {
            MODE_WRAP_CONTENT -> data.contentRight.toFloat()
            MODE_EXACTLY -> data.horizontalCenter() + lineWidth / 2
            else -> data.right.toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (positions.isEmpty() || lineHeight <= 0f) return
        // Drawn along the bottom edge of the title row
        lineRect.bottom = height.toFloat()
        lineRect.top = lineRect.bottom - lineHeight
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint)
    }
}
