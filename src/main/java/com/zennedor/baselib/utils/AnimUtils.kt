package com.zennedor.baselib.utils

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Popup show/dismiss animations and the arrow turn of the filter buttons.
 */
object AnimUtils {

    private const val DURATION = 300L

    /**
     * Slides in from above its own position (popup under a filter bar opening).
     */
    fun topToBottom(): Animation {
        return getTranslateVerticalAnimation(-1f, 0f, DURATION.toInt())
    }

    /**
     * Slides up out of its own position (the same popup closing).
     */
    fun bottomToTop(): Animation {
        return getTranslateVerticalAnimation(0f, -1f, DURATION.toInt())
    }

    /**
     * Vertical move in multiples of the view's own height, e.g. 1 to 0 slides in from below.
     */
    fun getTranslateVerticalAnimation(fromY: Float, toY: Float, duration: Int): Animation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY,
            Animation.RELATIVE_TO_SELF, toY
        )
        animation.duration = duration.toLong()
        animation.fillAfter = true
        return animation
    }

    /**
     * Rotates the view from one angle to another in degrees (an arrow flips with 0 to 180). A null
     * view is ignored.
     */
    fun expandAnim(view: View?, from: Float, to: Float) {
        if (view == null) return
        ObjectAnimator.ofFloat(view, "rotation", from, to).apply {
            duration = DURATION
            start()
        }
    }
}
