package app.weather.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body LoadWeatherLambda launches in the view model's scope: feeds the hourly
 * (current-conditions) pages into the view model's current holder.
 */
class CollectCurrentLambda(private val viewModel: WeatherViewModel) : suspend (CoroutineScope) -> Unit {
    /** As LoadWeatherLambda starts it: a coroutine body, with no completion of its own. */
    constructor(viewModel: WeatherViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = AlertsCollector(viewModel).collect()
}
