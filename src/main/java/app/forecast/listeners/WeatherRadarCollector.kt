/*
 * Runs a WeatherRadarLoader each time the radar fragment reaches RESUMED and cancels it when the
 * fragment falls below that state, until the lifecycle is destroyed.
 */
package app.forecast.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torraria.forecast.main.WeatherRadarFragment

class WeatherRadarCollector(private val fragment: WeatherRadarFragment) {
    suspend fun run() {
        val state = Lifecycle.State.RESUMED
        val loader = WeatherRadarLoader(fragment)
        fragment.repeatOnLifecycle(state) { loader.run() }
    }
}
