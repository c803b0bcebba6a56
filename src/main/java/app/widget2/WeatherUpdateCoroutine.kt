/*
 * Picks the location a widget should show. A disabled widget either starts a WidgetUpdater for its
 * own id and gets no location, or, when prefs are locked, gets the repository's fetched location.
 */
package app.widget2

import kotlin.collections.listOf
import app.util.CoroutineUtils
import app.widget.WidgetDefaults
import app.widget.WidgetUpdater
import location.Location2
import location.WeatherRepository

class WeatherUpdateCoroutine(
    private val appWidgetId: Int,
    private val repository: WeatherRepository
) {
    suspend fun run(): Location2? {
        return if (WidgetDefaults.isDisabled(appWidgetId)) {
            if (!repository.prefs.isLocked) {
                val ids = listOf(appWidgetId)
                CoroutineUtils.execute(
                    WidgetUpdater(repository.state, ids, null)
                )
                // Null tells the caller there is no location; the update runs through
                // CoroutineUtils instead.
                null
            } else {
                repository.prefs.fetchLocation()
            }
        } else {
            WidgetDefaults.defaultLocation(appWidgetId)
        }
    }

}
