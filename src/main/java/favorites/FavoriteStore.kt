package favorites

import app.session.LocationFetcher
import location.Location2

/**
 * The saved locations as the app reaches them through the settings
 * (AppPreferences.locationRepository()): reads of the locations database plus the last GPS
 * location the settings keep.
 */
class FavoriteStore(private val settings: LocationFetcher) {

    /** The saved locations in their favorites order. */
    suspend fun getFavorites(): List<Location2> = settings.loadSaved()

    suspend fun getAllLocations(): List<Location2> = settings.loadSaved()

    suspend fun getAll(): List<Location2> = settings.loadSaved()

    /** The last GPS location, or null when none is known. */
    suspend fun getCurrent(): Location2? = settings.loadCurrent() as Location2?

    /** The GPS location when GPS is followed, otherwise the first saved location. */
    suspend fun getHomeLocation(): Location2? = settings.loadLatest()

    suspend fun homeQuery(): String? = getHomeLocation()?.query
}
