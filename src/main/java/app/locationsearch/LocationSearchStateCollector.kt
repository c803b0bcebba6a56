/*
 * Passes each selected search location from the view model to the activity's selection handler
 * through CoroutineUtils.collectLatest.
 */
package app.locationsearch

import app.coroutines.CoroutineUtils
import com.torraria.forecast.activities.LocationSearchActivity

suspend fun LocationSearchActivity.collectSearchEvent() {
    CoroutineUtils.collectLatest(viewModel.selectedSearchLocationFlow) { location -> onLocationResultSelected(location) }
}
