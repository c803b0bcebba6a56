/*
 * Casts the charts fragment's view model to WeatherViewModel2 and suspends while its flow is
 * collected into a KindFlowCollector bound to the fragment.
 */
package app.forecast.listeners

import com.torraria.forecast.main.WeatherChartsFragment
import app.weather.WeatherViewModel2

class ChartsDataCollector(private val fragment: WeatherChartsFragment) {
    suspend fun run() {
        val viewModel = fragment.viewModel.value as WeatherViewModel2
        // shared collector class, variant 4 handles the charts fragment
        viewModel.flow.collect(app.flow.KindFlowCollector(fragment, 4))
    }
}
