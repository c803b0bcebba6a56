package app.widget.compat

import android.os.Build

/**
 * Guard before building size-mapped RemoteViews (RemoteViews(Map<SizeF, RemoteViews>)), which only
 * exists from Android 12.
 */
object SizedWidgetSupport {
    @JvmStatic
    fun ensureAvailable() {
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { "Size-mapped RemoteViews need Android 12" }
    }
}
