/*
 * Runs a NowFragmentRefresher each time the now fragment reaches RESUMED and cancels it below that
 * state, until the lifecycle is destroyed.
 */
package app.forecast.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torraria.forecast.main.WeatherNowFragment

class NowFragmentCollector(private val fragment: WeatherNowFragment) {
    suspend fun run() {
        val state = Lifecycle.State.RESUMED
        val refresher = NowFragmentRefresher(fragment)
        fragment.repeatOnLifecycle(state) { refresher.run() }
    }
}
