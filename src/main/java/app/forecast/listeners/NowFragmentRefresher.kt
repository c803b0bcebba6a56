/*
 * Wraps WeatherNowFragment.refreshNow for one fragment so it can run as a repeated lifecycle task.
 */
package app.forecast.listeners

import com.torraria.forecast.main.WeatherNowFragment

class NowFragmentRefresher(private val fragment: WeatherNowFragment) {
    suspend fun run() {
        WeatherNowFragment.refreshNow(fragment)
    }
}
