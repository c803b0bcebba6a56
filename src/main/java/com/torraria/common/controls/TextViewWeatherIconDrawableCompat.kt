package com.torraria.common.controls

import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.torraria.forecast.R

/**
 * Text view with a weather icon as its start drawable, optionally rotated (e.g. a wind direction
 * arrow). The app's icon provider is not in the build yet, so every icon code shows the
 * placeholder R.drawable.wi_cloudy; a null code removes the icon.
 */
class TextViewWeatherIconDrawableCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextViewDrawableCompat(context, attrs) {

    var weatherIcon: String? = null
        private set

    var iconRotation: Int = 0
        private set

    fun setWeatherIcon(icon: String?) {
        weatherIcon = icon
        updateIcon()
    }

    /** Rotates the icon by the given degrees clockwise. */
    fun setIconRotation(degrees: Int) {
        iconRotation = degrees
        updateIcon()
    }

    private fun updateIcon() {
        val icon = if (weatherIcon != null) ContextCompat.getDrawable(context, R.drawable.wi_cloudy) else null
        val drawable = if (icon != null && iconRotation != 0) {
            RotateDrawable().apply {
                this.drawable = icon
                fromDegrees = iconRotation.toFloat()
                toDegrees = iconRotation.toFloat()
                level = 10000
            }
        } else icon
        val relative = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawable, relative[1], relative[2], relative[3])
    }
}
