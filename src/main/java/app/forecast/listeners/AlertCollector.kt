/*
 * Collects the alert view model's state and passes every emitted value to a WeatherAlertCollector
 * built with the fragment and kind 1.
 */
package app.forecast.listeners

import com.torraria.forecast.main.WeatherAlertFragment
import kotlinx.coroutines.CoroutineScope

class AlertCollector(private val fragment: WeatherAlertFragment): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val appEventsViewModel = fragment.viewModel
        appEventsViewModel.state.collect( WeatherAlertCollector ( fragment, 1 ) )
    }
}
