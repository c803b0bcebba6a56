/*
 * Refreshes the weather list on every resume. repeatOnLifecycle starts ListRefreshCollector each
 * time the fragment reaches RESUMED and cancels it when the fragment falls below that state.
 */
package app.forecast.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torraria.forecast.main.WeatherListFragment
import kotlinx.coroutines.CoroutineScope

class ListLauncher(private val fragment: WeatherListFragment): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        fragment.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            ListRefreshCollector( fragment )
        )
    }
}
