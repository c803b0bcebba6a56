package app.forecast.listeners

import com.torraria.forecast.main.LocationsFragment
import prefs.AppPreferences
import app.search.SearchResult

class DataRefreshCoroutine(private val repository: SearchResult, private val fragment: LocationsFragment) {
    suspend fun run() {
        val location = repository.data
        // Only a non-null, valid location is fetched. The adapter is refreshed either way.
        val result = if (location != null && location.isValid()) {
            location
        } else {
            null
        }

        if (result != null) {
            AppPreferences.getInstance().fetchLocation(result)
        }

        fragment.locationsAdapter().refresh()
    }
}
