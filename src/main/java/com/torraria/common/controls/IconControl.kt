package com.torraria.common.controls

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.GlideHolder
import app.text2.Checks

/**
 * Image view showing the drawable for a weather-icon code from the icon pack [iconProvider] (null:
 * the pack in use); a null code clears the image.
 */
class IconControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** Name of the icon provider this view draws with; null means the app's current provider. */
    var iconProvider: String? = null

    var weatherIcon: String? = null
        private set

    private var showAsMonochrome = false
    private var forceDarkMode = false

    fun setWeatherIcon(icon: String?) {
        weatherIcon = icon
        if (icon == null) setImageDrawable(null)
        else setImageResource(GlideHolder.instance().iconProvider().let { it.getProvider(iconProvider ?: it.loadCurrentPack().id) }.getIconResource(icon))
        applyTint()
    }

    /** Monochrome icons are tinted with the primary text colour, or white over a dark background. */
    fun setShowAsMonochrome(monochrome: Boolean) {
        showAsMonochrome = monochrome
        applyTint()
    }

    fun setForceDarkMode(dark: Boolean) {
        forceDarkMode = dark
        applyTint()
    }

    private fun applyTint() {
        if (!showAsMonochrome) {
            clearColorFilter()
            return
        }
        val color = if (forceDarkMode) -1 else Checks.resolveThemeColor(context, android.R.attr.textColorPrimary)
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
