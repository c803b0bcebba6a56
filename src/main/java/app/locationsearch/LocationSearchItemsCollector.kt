/*
 * Forwards each list of locations from the view model to the activity's result handler through
 * CoroutineUtils.collectLatest.
 */
package app.locationsearch

import app.coroutines.CoroutineUtils
import com.torraria.forecast.activities.LocationSearchActivity

suspend fun LocationSearchActivity.collectSearchResults() {
    CoroutineUtils.collectLatest(viewModel.locationsFlow) { locations -> onSearchResultsSubmitted(locations) }
}
