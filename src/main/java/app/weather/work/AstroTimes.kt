package app.weather.work

import android.content.Context
import prefs.AppPreferences

/**
 * The widget refresh of WidgetUpdaterWorker: once setup is done, every widget is redrawn from the
 * stored weather (time-dependent parts such as the hourly forecast and the sun phase move on).
 */
object AstroTimes {

    @JvmStatic
    suspend fun update(context: Context) {
        refresh(context.applicationContext)
    }

    /** [context] is the application context (null: the app environment's). */
    suspend fun refresh(context: Any?): Any? {
        val ctx = context as? Context ?: AppPreferences.environment().context
        val settings = AppPreferences.getInstance()
        if (settings.isSetupComplete) {
            app.util.WidgetUpdater.updateWidgets(ctx, false)
        }
        return Unit
    }
}
