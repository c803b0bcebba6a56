package com.torraria.forecast.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Host of the widget configure screen's live preview. Children keep the size they ask for (the
 * widget's real size); a child larger than the space here is shrunk about its centre to fit.
 */
class WidgetPreviewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val availableWidth = (right - left - paddingLeft - paddingRight).toFloat()
        val availableHeight = (bottom - top - paddingTop - paddingBottom).toFloat()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.width <= 0 || child.height <= 0) continue
            val scale = minOf(1f, availableWidth / child.width, availableHeight / child.height).coerceAtLeast(0f)
            child.pivotX = child.width / 2f
            child.pivotY = child.height / 2f
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
