/*
 * Collects single item updates from the locations view model and passes each one to
 * LocationsUpdater in kind 1, which redraws that item's row.
 */
package app.forecast.listeners

import com.torraria.forecast.main.LocationsFragment
import kotlinx.coroutines.CoroutineScope

class LocationsSecondCollector(private val fragment: LocationsFragment): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val viewModel = fragment.viewModel

        viewModel.itemUpdates.collect( LocationsUpdater( fragment, 1 ))
    }
}
