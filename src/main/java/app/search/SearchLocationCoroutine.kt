/*
 * Runs a location search for the query, stores the matches in the UI state, and clears isLoading
 * on every path.
 */
package app.search

import com.torraria.shared_resources.exceptions.WeatherException
import app.weather.refresh.ErrorCause
import kotlinx.coroutines.flow.update

internal suspend fun LocationSearchViewModel.searchLocations(query: String?): Unit {
    val emptyList = emptyList<Nothing>()
    if (query.isNullOrBlank()) {
        uiState.update { it.copy(locations = emptyList) }
    } else {
        // Any failure empties the list, but only a WeatherException is reported to the user; other
        // exceptions, including the one thrown when weatherProvider is null, are not reported.
        try {
            val provider = analytics.weatherProvider!!
            val result   = provider.searchService().search(query, provider.locale())
            uiState.update { it.copy(locations = result?.toList() ?: emptyList) }
        } catch (e: Exception) {
            if (e is WeatherException) addErrorMessage(ErrorCause(e))
            uiState.update { it.copy(locations = emptyList) }
        }
    }
    uiState.update { it.copy(isLoading = false) }
}
