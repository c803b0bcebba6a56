/*
 * Runs one WeatherChartsRefresher each time the charts fragment reaches RESUMED, cancels it when
 * the fragment drops below that state, and returns once the lifecycle is destroyed.
 */
package app.forecast.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torraria.forecast.main.WeatherChartsFragment

class ChartsDetailCollector(private val fragment: WeatherChartsFragment) {
    suspend fun run() {
        val state = Lifecycle.State.RESUMED
        val refresher = WeatherChartsRefresher(fragment)
        fragment.repeatOnLifecycle(state) { refresher.run() }
    }
}
