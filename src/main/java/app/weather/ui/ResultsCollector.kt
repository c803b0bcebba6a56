/*
 * Reads only the first value of currentState, then of forecastState, and passes each non-null one
 * to a new DualFlowCollector with argument 0 or 1.
 */
package app.weather.ui

import kotlinx.coroutines.flow.firstOrNull as firstOrNullValue

/**
 * Weather data update notifier.
 */
class ResultsCollector(private val viewModel: WeatherViewModel) {
    suspend fun collect() {
        viewModel.currentState.firstOrNullValue()?.let {
            DualFlowCollector(viewModel, 0).emit(it)
        }
        viewModel.forecastState.firstOrNullValue()?.let {
            DualFlowCollector(viewModel, 1).emit(it)
        }
    }
}
