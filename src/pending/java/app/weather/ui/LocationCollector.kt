package app.weather.ui

import androidx.databinding.o_2

/**
 * Collects the alerts-state flow.
 */
class LocationCollector(private val viewModel: AlertsViewModel) {
    suspend fun collect() {
        // Suspends while alertsState keeps emitting, handing each value to o_2 with argument 3.
        viewModel.alertsState.collect(o_2(viewModel, 3))
    }
}
