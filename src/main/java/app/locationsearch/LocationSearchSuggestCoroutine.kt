/*
 * Turns each loading flag into a search state: true means LOADING, false means DONE.
 */
package app.locationsearch

import com.torraria.forecast.activities.LocationSearchActivity

suspend fun LocationSearchActivity.collectSearchLoadingState() {
    viewModel.isLoadingFlow.collect {
        onSearchStateChanged(if(it) SearchState.LOADING else SearchState.DONE)
    }
}
