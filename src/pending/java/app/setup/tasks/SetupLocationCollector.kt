package app.setup.tasks

import com.torraria.forecast.setup.SetupLocationFragment
import kotlinx.coroutines.flow.FlowKt as CoroutineUtils

/**
 * Current-location emissions go through saveCollectedData, which filters invalid values.
 */
internal suspend fun SetupLocationFragment.collectCurrentLocation() {
    CoroutineUtils.collectSelected(viewModel().currentLocationFlow) { location ->
        saveCollectedData(location)
    }
}
