package app.forecast.listeners

import com.torraria.forecast.main.WeatherNowFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each new weather of the Now screen's view model: the pull-to-refresh spinner stops and the
 * panels are bound to it again.
 */
class NowFragmentStateHandler(private val fragment: WeatherNowFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (fragment.view == null) return
        fragment.binding.refreshLayout.isRefreshing = false
        fragment.updateList()
    }
}
