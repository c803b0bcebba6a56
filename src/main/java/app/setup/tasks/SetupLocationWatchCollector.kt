/*
 * Passes each error message from the view model to collectorFor(1).
 */
package app.setup.tasks

import com.torraria.forecast.setup.SetupLocationFragment

internal suspend fun SetupLocationFragment.watchErrorMessages() {
    viewModel().errorMessagesFlow.collect(collectorFor(1))
}
