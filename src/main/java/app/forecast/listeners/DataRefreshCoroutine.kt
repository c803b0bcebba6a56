/*
 * Runs as a coroutine block for the locations screen. When the search result holds a valid
 * location, that location goes to the app preferences' fetchLocation. The locations adapter is
 * then refreshed whether or not a fetch happened.
 */
package app.forecast.listeners

import com.torraria.forecast.main.LocationsFragment
import prefs.AppPreferences
import app.search.SearchResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DataRefreshCoroutine(private val repository: SearchResult, private val fragment: LocationsFragment) : suspend (CoroutineScope) -> Unit {
    /** As the locations screen launches it; the continuation is not used. */
    constructor(repository: SearchResult, fragment: LocationsFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(repository, fragment)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val location = repository.data
        // A missing or invalid location skips only the fetch, not the refresh below.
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
