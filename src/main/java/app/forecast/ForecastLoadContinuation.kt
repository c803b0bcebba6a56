/*
 * Resolves the location, replaces the source with one built on the IO dispatcher, moves the
 * repository observer onto it, and publishes the new source's entries.
 */
package app.forecast

import app.locale.Locales
import location.Location2 as Location
import location.LocationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.forecast.AirQualityForecastViewModel as ForecastViewModel

// Moves the observer to a freshly loaded source and publishes its entries.
internal suspend fun loadForecast(viewModel: ForecastViewModel, repository: Location) {
    viewModel.location = Locales.resolveLocation(LocationResult(repository))
    viewModel.lastKey?.removeObserver(viewModel.repository)
    viewModel.lastKey = withContext(Dispatchers.IO) { AirQuality2(viewModel, repository) }
    viewModel.lastKey!!.observeForever(viewModel.repository)
    // If the new source has no value yet, null is published.
    viewModel.lastQuery.setValue(viewModel.lastKey?.value?.entries)
}
