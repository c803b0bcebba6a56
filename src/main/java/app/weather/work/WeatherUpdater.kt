package app.weather.work

import android.content.Context
import app.extras.AppNotifications as AppHelper
import com.torraria.forecast.wearable.WearableWorker
import prefs.AppPreferences
import timber.log.Timber as Logger

/**
 * One background weather refresh (WeatherUpdaterWorker and the updater service): the home
 * location is fetched without the cache (stored, and its notifications refreshed), the favorites
 * are preloaded, then the widgets, the chance-of-rain notification and the watch are brought up
 * to date. False when the home weather could not be loaded.
 */
object WeatherUpdater {

    @JvmStatic
    suspend fun update(context: Context): Boolean {
        val appContext = context.applicationContext
        if (!AppPreferences.getInstance().isSetupComplete) {
            Logger.tag("WeatherUpdaterWorker")
            Logger.i("Setup not complete; nothing to update")
            return true
        }
        val weather = fetchHomeWeather()
        preloadFavorites()
        AstroTimes.update(appContext)
        if (weather != null) {
            AppHelper.DEFAULT.checkChanceNotification(appContext)
        }
        WearableWorker.enqueueAction(appContext, WearableWorker.ACTION_SENDUPDATE)
        refreshImageCache(appContext, false)
        return weather != null
    }
}
