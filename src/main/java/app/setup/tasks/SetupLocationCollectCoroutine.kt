/*
 * Passes each loading-state value from the view model to collectorFor(0).
 */
package app.setup.tasks

import com.torraria.forecast.setup.SetupLocationFragment

internal suspend fun SetupLocationFragment.collectSearchLoading() {
    viewModel().isLoadingFlow.collect(collectorFor(0))
}
