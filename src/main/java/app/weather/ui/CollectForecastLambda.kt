package app.weather.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body LoadWeatherLambda launches in the view model's scope: feeds the forecast pages
 * into the view model's forecast holder.
 */
class CollectForecastLambda(private val viewModel: WeatherViewModel) : suspend (CoroutineScope) -> Unit {
    /** As LoadWeatherLambda starts it: a coroutine body, with no completion of its own. */
    constructor(viewModel: WeatherViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = ForecastUpdatesCollector(viewModel).collect()
}
