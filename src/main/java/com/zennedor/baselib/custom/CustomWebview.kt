package com.zennedor.baselib.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView for pages inside a scrolling parent: there it takes the full height of its content
 * instead of scrolling itself. With a bounded height it measures like a plain WebView.
 */
class CustomWebview : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A ScrollView measures its child UNSPECIFIED; AT_MOST with the largest size a spec can
        // carry makes the WebView report its whole content height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, expandSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
