package app.util

import android.content.Context
import com.torraria.forecast.services.WidgetWorker

/** Entry point for the app and the workers: redraw every widget. */
object WidgetUpdater {
    @JvmStatic
    fun updateWidgets(context: Context, force: Boolean) {
        WidgetWorker.enqueueUpdate(context, IntArray(0), null, force)
    }
}
