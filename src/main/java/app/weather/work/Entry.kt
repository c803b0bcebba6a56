package app.weather.work

import android.content.Context
import app.location2.LocationChanged
import app.location2.LocationHelper
import com.torraria.forecast.notifications.WeatherNotificationWorker
import prefs.AppPreferences

/**
 * The ongoing weather notification's work: the device location is looked up again when GPS is
 * on, then the notification is brought up to date.
 */
class Entry(private val context: Context) {

    suspend fun performWork(): Any? {
        val settings = AppPreferences.getInstance()
        if (settings.isGpsEnabled()) {
            val state = LocationHelper(context.applicationContext).refreshLocation(settings.getLastLocation())
            if (state is LocationChanged) {
                settings.saveLocation(state.data)
            }
        }
        return showNotification(context)
    }

    /** Refreshes the notification with [context] (null: this entry's). */
    suspend fun showNotification(context: Context?): Any? {
        WeatherNotificationWorker.enqueueRefresh(context ?: this.context, false)
        return Unit
    }
}
