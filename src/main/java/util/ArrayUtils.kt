package util

import android.view.Window
import androidx.core.view.WindowCompat

object ArrayUtils {
    /** light = true draws dark status- and navigation-bar icons (for a light background). */
    @JvmStatic
    fun setLightSystemBars(window: Window, light: Boolean) {
        val controller: androidx.core.view.WindowInsetsControllerCompat? = WindowCompat.getInsetsController(window, window.decorView)
        controller?.isAppearanceLightStatusBars = light
        controller?.isAppearanceLightNavigationBars = light
    }
}
