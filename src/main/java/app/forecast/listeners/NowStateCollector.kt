/*
 * Collects the now screen's item list with collectLatest, so each new list cancels any
 * NowItemsUpdate call still handling the previous list.
 */
package app.forecast.listeners

import com.torraria.forecast.main.WeatherNowFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class NowStateCollector(private val fragment: WeatherNowFragment ): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val viewModel = fragment.viewModel
        viewModel.items.collectLatest( NowItemsUpdate( fragment,null ) as suspend (Any?) -> Unit )
    }
}
