/*
 * Collects currentState and hands each value to a DualFlowCollector created with argument 0.
 */
package app.weather.ui

/**
 * Collects the current-state flow.
 */
class ForecastUpdatesCollector(private val viewModel: WeatherViewModel) {
    suspend fun collect() {
        viewModel.currentState.collect(DualFlowCollector(viewModel, 0))
    }
}
