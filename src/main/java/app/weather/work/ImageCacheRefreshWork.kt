/*
 * Schedules the image database worker when forced or when it is not yet scheduled, using the
 * application context.
 */
package app.weather.work

import android.content.Context
import com.torraria.forecast.services.ImageDatabaseWorker

internal suspend fun refreshImageCache(context: Context, force: Boolean) {
    if (force || !ImageDatabaseWorker.isScheduled(context.applicationContext)) {
        ImageDatabaseWorker.schedule(context.applicationContext)
    }
}
