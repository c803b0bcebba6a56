/*
 * Collects the locations view model's message lists and hands each one to LocationsUpdater in kind
 * 0, which shows the first message and then clears it.
 */
package app.forecast.listeners

import com.torraria.forecast.main.LocationsFragment
import kotlinx.coroutines.CoroutineScope

class LocationsInitCollector(private val fragment: LocationsFragment): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val viewModel = fragment.viewModel

        viewModel.messages.collect( LocationsUpdater( fragment, 0 ))
    }
}
