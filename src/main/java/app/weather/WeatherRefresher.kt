/*
 * Rebuilds the location list, putting the current location first when GPS provides one, and
 * compares it with the list on screen. If it changed, the loading flag is set and a full reload is
 * launched; otherwise the fresh list is published.
 */
package app.weather

import androidx.lifecycle.viewModelScope
import prefs.AppPreferences
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun WeatherViewModel.refreshLocations() {
    val fetchedLocations = AppPreferences.fetcher().fetchLocations().toMutableList()

    if (AppPreferences.fetcher().isGpsEnabled()) {
        val currentLocation = fetchCurrentLocation()
        if (currentLocation != null) {
            fetchedLocations.add(0, currentLocation)
        }
    }

    val currentLocations = uiState.value.locations
    // Example: three fetched against two shown counts as changed, and so does an equal count when
    // the first query differs from the home query.
    val locationsChanged = fetchedLocations.size != currentLocations.size ||
        (fetchedLocations.isNotEmpty() &&
            fetchedLocations.first().query != AppPreferences.fetcher().homeQuery())

    if (locationsChanged) {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch { loadLocationList() }
    } else {
        publishLocations(fetchedLocations)
    }
}
