/*
 * Collects the now screen's background flow with collectLatest, so each new value cancels any
 * NowBackgroundUpdater call still working on the previous one.
 */
package app.forecast.listeners

import com.torraria.forecast.main.WeatherNowFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class NowPanelCollector(private val fragment: WeatherNowFragment ): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val viewModel = fragment.viewModel
        viewModel.background.collectLatest( NowBackgroundUpdater( fragment,null ) as suspend (Any?) -> Unit )
    }
}
