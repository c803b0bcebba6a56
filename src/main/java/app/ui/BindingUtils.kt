package app.ui

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * Colour decisions of the widgets: whether a background colour counts as dark, which picks the
 * night (light-on-dark) or day resources for the icons drawn over it. A mostly transparent
 * background shows the wallpaper and is taken as dark, like the default white widget text.
 */
object BindingUtils {
    @JvmStatic
    fun isDarkColor(color: Int): Boolean =
        Color.alpha(color) < 0x80 || ColorUtils.calculateLuminance(color) < 0.5

    @JvmStatic
    fun themeFor(backgroundColor: Int): Boolean = isDarkColor(backgroundColor)

    @JvmStatic
    fun toColor(backgroundColor: Int): Boolean = isDarkColor(backgroundColor)
}
