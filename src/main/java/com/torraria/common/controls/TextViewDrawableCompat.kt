package com.torraria.common.controls

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view whose compound drawables are drawn at the height of one text line, so icons beside
 * the text scale with the text size.
 */
open class TextViewDrawableCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        val size = lineHeight
        for (d in arrayOf(start, top, end, bottom)) d?.setBounds(0, 0, size, size)
        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        val size = lineHeight
        for (d in arrayOf(left, top, right, bottom)) d?.setBounds(0, 0, size, size)
        super.setCompoundDrawables(left, top, right, bottom)
    }
}
