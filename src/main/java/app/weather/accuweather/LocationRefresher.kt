/*
 * Looks up a place for a stored location's latitude and longitude through the repository's
 * location provider, tagged "accuweather".
 */
package app.weather.accuweather

import app.location.WeatherLocation
import app.analytics.GeoPoint

private class LocationRefresher(private val store: Repository, private val location: WeatherLocation) {
    suspend fun refresh(): Any? {
        val geo = GeoPoint(location.latitude, location.longitude)
        return store.locationProvider.getLocation(geo, "accuweather")
    }
}
