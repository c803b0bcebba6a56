/*
 * Publishes the saved locations, with the current device location put first when GPS is enabled
 * and a location is found.
 */
package app.weather

import prefs.AppPreferences

internal suspend fun WeatherViewModel.loadLocationList() {
    val locations = AppPreferences.fetcher().fetchLocations().toMutableList()

    if (!AppPreferences.fetcher().isGpsEnabled()) {
        publishLocations(locations)
        return
    }

    val currentLocation = fetchCurrentLocation()
    if (currentLocation != null) {
        locations.add(0, currentLocation)
    }

    publishLocations(locations)
}
