package com.torraria.forecast.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * Grid that does not scroll by itself: it grows to the full height of all its rows, so it can sit
 * inside a scrolling parent.
 */
class ExpandingGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest size a measure spec can carry, asked as AT_MOST, makes GridView measure every row.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
