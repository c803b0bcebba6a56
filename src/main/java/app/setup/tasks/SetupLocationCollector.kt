/*
 * Saves each current-location emission, and collectLatest cancels an unfinished save when a newer
 * location arrives.
 */
package app.setup.tasks

import com.torraria.forecast.setup.SetupLocationFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SetupLocationFragment.collectCurrentLocation() {
    viewModel().currentLocationFlow.collectLatest { location ->
        saveCollectedData(location)
    }
}
