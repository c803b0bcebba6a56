/*
 * Suspending block that asks the list fragment to refresh its list; ListLauncher runs it on each
 * resume.
 */
package app.forecast.listeners

import com.torraria.forecast.main.WeatherListFragment
import kotlinx.coroutines.CoroutineScope

class ListRefreshCollector(private val fragment:WeatherListFragment): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        fragment.refreshList()
    }
}
