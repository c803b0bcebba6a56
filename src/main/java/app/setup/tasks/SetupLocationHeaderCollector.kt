/*
 * Saves each selected search result, and collectLatest cancels an unfinished save when a newer
 * selection arrives.
 */
package app.setup.tasks

import com.torraria.forecast.setup.SetupLocationFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SetupLocationFragment.collectHeaderSelection() {
    viewModel().selectedSearchLocationFlow.collectLatest { searchResult ->
        saveSelectedSearch(searchResult)
    }
}
