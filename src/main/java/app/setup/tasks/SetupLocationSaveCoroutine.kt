/*
 * Saves a search result's data as the location only when the data is non-null and valid.
 */
package app.setup.tasks

import com.torraria.forecast.setup.SetupLocationFragment
import app.search.SearchResult

internal suspend fun SetupLocationFragment.saveSelectedLocation(searchResult: SearchResult) {
    val data = searchResult.data
    if (data != null) {
        val location = if (data.isValid) data else null
        if (location != null) {
            SetupLocationFragment.saveLocation(this, location)
        }
    }
}
