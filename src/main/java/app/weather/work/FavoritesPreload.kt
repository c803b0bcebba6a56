/*
 * Refreshes stored weather for each favorite location that WidgetDefaults.isSupported accepts,
 * bypassing the cache and saving each result. A failure on one location is logged, and the loop
 * goes on to the rest.
 */
package app.weather.work

import android.util.Log
import prefs.AppPreferences
import app.widget.WidgetDefaults
import timber.log.Timber as Logger
import weathersync.SyncContext
import weathersync.SyncOptions

internal suspend fun preloadFavorites() {
    // A null favorites list becomes empty, so nothing is fetched and no error follows.
    val favs = AppPreferences.locationRepository().getFavorites().orEmpty()
    Logger.tag("WeatherUpdaterWorker")
    Logger.i("Preloading weather data for favorites...")
    favs.forEach { loc ->
        if (WidgetDefaults.isSupported(loc.id)) {
            try {
                val context = SyncContext(loc)
                context.fetch(
                    SyncOptions().apply {
                        useCache = false
                        saveResult = true
                    }
                )
            } catch (e: Exception) {
                app.util.ColorMathUtils.log(Log.ERROR, e, "%s: preloadWeather error", "WeatherUpdaterWorker")
            }
        }
    }
}
