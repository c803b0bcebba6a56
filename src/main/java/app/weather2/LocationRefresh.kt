package app.weather2

import app.session.LocationFetcher
import location.LocationResult

/**
 * Stores a location whose place name was filled in during a weather refresh. The device (GPS)
 * location is kept by the settings store and is updated here; saved favourites keep their stored
 * row (their name is already set when they are saved from a search).
 */
fun LocationFetcher.refreshLocation(location: LocationResult) {
    val last = getLastLocation() ?: return
    if (last.query == location.query && !location.name.isNullOrBlank() && last.name != location.name) {
        last.name = location.name
        saveLocation(last)
    }
}
