/*
 * Runs an AqiRefresh block whenever the AQI fragment reaches RESUMED. repeatOnLifecycle cancels
 * that block when the fragment falls below RESUMED and starts a fresh one on the next resume.
 */
package app.forecast.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torraria.forecast.main.WeatherAQIFragment
import kotlinx.coroutines.CoroutineScope

class AqiCollector(private val fragment: WeatherAQIFragment): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        fragment.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            AqiRefresh( fragment,null ) as suspend CoroutineScope.() -> Unit
        )
    }
}
