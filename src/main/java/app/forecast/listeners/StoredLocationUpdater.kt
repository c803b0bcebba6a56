/*
 * Stores a new position index for a named location by running an UpdatePositionCallable on the
 * chart container's dispatcher through Checks.runWithDatabase.
 */
package app.forecast.listeners

import app.database.UpdatePositionCallable
import prefs.AppPreferences
import app.text2.Checks
import kotlin.text.isBlank

class StoredLocationUpdater(private val name: String?, private val index: Int) {
    suspend fun run() {
        val appPreferences = AppPreferences.getInstance()
        val convertLocale = name
        // A null or blank name returns without touching the database.
        if (convertLocale == null || convertLocale.isBlank()) {
            return
        }
        val chartContainer = appPreferences.chartContainer()
        Checks.runWithDatabase(chartContainer.dispatcher, UpdatePositionCallable(index, chartContainer, convertLocale))
    }
}
