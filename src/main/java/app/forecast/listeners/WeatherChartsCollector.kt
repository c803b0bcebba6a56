/*
 * Collects the charts fragment's now view model state into a HeaderVisibilityCollector for that
 * fragment, with null as its second argument, and suspends while the collection lasts.
 */
package app.forecast.listeners

import com.torraria.forecast.main.WeatherChartsFragment
import app.weather.WeatherNowViewModel
import app.util.CoroutineUtils

class WeatherChartsCollector(private val fragment: WeatherChartsFragment) {
    suspend fun run() {
        val chartsFragment = fragment
        val state = chartsFragment.nowViewModel.value as WeatherNowViewModel
        CoroutineUtils.collect(state.state, HeaderVisibilityCollector(chartsFragment, null))
    }
}
