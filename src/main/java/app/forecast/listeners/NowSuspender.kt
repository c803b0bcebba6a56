/*
 * Collects the now view model's events flow and sends every event to a KindFlowCollector built
 * with the fragment and kind 6.
 */
package app.forecast.listeners

import app.flow.KindFlowCollector
import com.torraria.forecast.main.WeatherNowFragment
import kotlinx.coroutines.CoroutineScope

class NowSuspender(private val fragment: WeatherNowFragment ): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val viewModel = fragment.viewModel

        viewModel.events.collect( KindFlowCollector(fragment,6 ) )
    }
}
