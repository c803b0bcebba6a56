/*
 * Collects forecastState and hands each value to a DualFlowCollector created with argument 1.
 */
package app.weather.ui

/**
 * Collects the forecast-state flow.
 */
class AlertsCollector(private val viewModel: WeatherViewModel) {
    suspend fun collect() {
        viewModel.forecastState.collect(DualFlowCollector(viewModel, 1))
    }
}
