/*
 * Resolves the location, then, for each of the view model's two sources, swaps in one built on the
 * IO dispatcher and moves its observer across before publishing the mapped values.
 */
package app.forecast

import app.locale.Locales
import location.Location2 as Location
import location.LocationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reloads both sources, then publishes the mapped pair of their values.
internal suspend fun combineForecast(viewModel: CombinedForecastViewModel, repository: Location) {
    viewModel.location = Locales.resolveLocation(LocationResult(repository))
    // Detaching first keeps the observer from staying attached to the source being replaced.
    viewModel.lastQuery?.removeObserver(viewModel.currentSummary)
    viewModel.lastQuery = withContext(Dispatchers.IO) { WeatherRepository(viewModel, repository) }
    viewModel.lastQuery!!.observeForever(viewModel.currentSummary)
    viewModel.lastKey?.removeObserver(viewModel.forecastDays)
    viewModel.lastKey = withContext(Dispatchers.IO) { ForecastSummaryJob(viewModel, repository) }
    viewModel.lastKey!!.observeForever(viewModel.forecastDays)
    // lastKey's value goes first in the pair and lastQuery's second, and either may still be null.
    viewModel.repository.setValue(
        viewModel.currentWeather.apply(
            Pair(
                viewModel.lastKey!!.value,
                viewModel.lastQuery!!.value
            )
        )
    )
}
