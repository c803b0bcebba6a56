/*
 * Fetches weather for the home location with the cache bypassed, saves it, asks for an update
 * notification, and returns the result. Any exception is logged and turns into null.
 */
package app.weather.work

import android.util.Log
import prefs.AppPreferences
import com.torraria.shared_resources.weatherdata.model.WeatherData
import timber.log.Timber as Logger
import weathersync.SyncContext
import weathersync.SyncOptions

internal suspend fun fetchHomeWeather(): WeatherData? {
    Logger.tag("WeatherUpdaterWorker")
    Logger.i("Getting weather data for home...")
    val location = try {
        AppPreferences.locationRepository().getHomeLocation()
    } catch (e: Exception) {
        app.util.ColorMathUtils.log(Log.ERROR, e, "%s: getWeather error", "WeatherUpdaterWorker")
        null
    } ?: return null

    return try {
        val context = SyncContext(location)
        context.fetch(
            SyncOptions().apply {
                useCache = false
                saveResult = true
                notifyUpdate = true
            }
        )
    } catch (e: Exception) {
        app.util.ColorMathUtils.log(Log.ERROR, e, "%s: getWeather error", "WeatherUpdaterWorker")
        null
    }
}
