package app.weather.ui

import app.flow.KindFlowCollector

/**
 * Collects the alerts-state flow.
 */
class LocationCollector(private val viewModel: AlertsViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As AlertLoader starts it: a coroutine body, with no completion of its own. */
    constructor(viewModel: AlertsViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        // Suspends while alertsState keeps emitting, handing each value to KindFlowCollector with argument 3.
        viewModel.alertsState.collect(KindFlowCollector(viewModel, 3))
    }
}
