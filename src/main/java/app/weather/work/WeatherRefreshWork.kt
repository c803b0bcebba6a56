/*
 * Schedules the weather updater worker when forced or when it is not yet scheduled, using the
 * application context.
 */
package app.weather.work

import android.content.Context
import com.torraria.forecast.services.WeatherUpdaterWorker

internal suspend fun refreshWeather(context: Context, force: Boolean) {
    if (force || !WeatherUpdaterWorker.isScheduled(context.applicationContext)) {
        WeatherUpdaterWorker.schedule(context.applicationContext)
    }
}
