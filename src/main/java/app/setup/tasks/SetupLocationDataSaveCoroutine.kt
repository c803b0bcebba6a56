/*
 * Saves the location carried by a search result. It skips silently when the result or its data is
 * null or the data is invalid, and unlike saveSelectedLocation it accepts a null result.
 */
package app.setup.tasks

import com.torraria.forecast.setup.SetupLocationFragment
import app.search.SearchResult

internal suspend fun SetupLocationFragment.saveSelectedSearch(searchResult: SearchResult?) {
    if (searchResult != null) {
        val data = searchResult.data
        if (data != null) {
            val location = if (data.isValid) data else null
            if (location != null) {
                SetupLocationFragment.saveLocation(this, location)
            }
        }
    }
}
