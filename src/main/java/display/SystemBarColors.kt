package display

import android.os.Build
import android.view.Window

/** Paints the window's system bars. */
object SystemBarColors {
    /** statusBar and navigationBar colour the bars; navigationDivider colours the line above the navigation bar (API 28+). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setColors(window: Window, statusBar: Int, navigationBar: Int, navigationDivider: Int) {
        window.statusBarColor = statusBar
        window.navigationBarColor = navigationBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.navigationBarDividerColor = navigationDivider
        }
    }
}
