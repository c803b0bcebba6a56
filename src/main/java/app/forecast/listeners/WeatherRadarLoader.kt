package app.forecast.listeners

import com.torraria.forecast.main.WeatherRadarFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Keeps the radar map on the location shown: each location the Now screen's state moves to is
 * loaded into the fragment's map (WeatherRadarCollector runs this while the fragment is resumed).
 */
class WeatherRadarLoader(private val fragment: WeatherRadarFragment) {
    suspend fun run() {
        fragment.viewModel.nowState
            .map { it.selectedLocation() }
            .distinctUntilChanged()
            .collect { fragment.showRadar(it) }
    }
}
