/*
 * Collects the now fragment's weather view model flow into a NowFragmentStateHandler bound to that
 * fragment, suspending while the collection lasts.
 */
package app.forecast.listeners

import com.torraria.forecast.main.WeatherNowFragment
import app.util.CoroutineUtils

class NowFragmentDataCollector(private val fragment: WeatherNowFragment) {
    suspend fun run() {
        val weatherViewModel = fragment.weatherViewModel()
        val handler = NowFragmentStateHandler(fragment)
        CoroutineUtils.collect(weatherViewModel.flow, handler)
    }
}
