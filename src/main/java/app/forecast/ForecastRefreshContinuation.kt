/*
 * Refreshes a forecast view model for a location and wraps that refresh as a coroutine body.
 * refreshForecast resolves the location and snapshots the cache key, current key and last query
 * from the settings. Then, for each of two sources, it builds a new one on the IO dispatcher,
 * moves its observer across and publishes the new values. ForecastRefreshContinuation only
 * forwards to refreshForecast.
 */
package app.forecast

import app.locale.Locales
import location.Location2 as Location
import location.LocationResult
import prefs.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.forecast.ForecastViewModel as ForecastRefreshViewModel

// Reads the current settings, reloads both sources and publishes their values.
internal suspend fun refreshForecast(viewModel: ForecastRefreshViewModel, repository: Location) {
    viewModel.location = Locales.resolveLocation(LocationResult(repository))
    viewModel.cacheKey = AppPreferences.instance().cacheKey()
    viewModel.lastKey = Locales.currentKey()
    viewModel.lastQuery = AppPreferences.instance().lastQuery()
    // Detaching from the old source first avoids leaving currentObserver on it after the swap.
    viewModel.weatherSource?.removeObserver(viewModel.currentObserver)
    viewModel.weatherSource = withContext(Dispatchers.IO) { ForecastSyncJob(viewModel, repository) }
    viewModel.weatherSource!!.observeForever(viewModel.currentObserver)
    // Both live values receive the same item list.
    viewModel.currentWeather.setValue(viewModel.weatherSource?.value?.items)
    viewModel.forecastDays.setValue(viewModel.weatherSource?.value?.items)
    viewModel.alertsSource?.removeObserver(viewModel.forecastObserver)
    viewModel.alertsSource = withContext(Dispatchers.IO) { HourlyForecastJob(viewModel, repository) }
    viewModel.alertsSource!!.observeForever(viewModel.forecastObserver)
    // The hourly forecasts, passed through currentMapper and forecastMapper.
    viewModel.currentSummary.setValue(viewModel.currentMapper.apply(viewModel.alertsSource?.value))
    // alertsSource was assigned just above, so the non-null assertion holds here.
    viewModel.forecastSummaries.setValue(viewModel.forecastMapper.apply(viewModel.alertsSource!!.value))
}

/** NowFragmentRefresh's coroutine: [refreshForecast] of the view model for the location. */
class ForecastRefreshContinuation(
    private val viewModel: ForecastRefreshViewModel,
    private val location: Location,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Both the scope and the constructor's completion are ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = refreshForecast(viewModel, location)
}
