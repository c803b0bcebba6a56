/*
 * Collects the locations flow with collectLatest, so each new emission cancels any
 * FavoritesListUpdater call still handling the previous value.
 */
package app.forecast.listeners

import com.torraria.forecast.main.LocationsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LocationsLauncher(private val fragment: LocationsFragment): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        fragment.viewModel.locations
            .collectLatest( FavoritesListUpdater( fragment,null ) as suspend (Any?) -> Unit )
    }
}
