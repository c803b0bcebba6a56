package app.setup.tasks

import com.torraria.forecast.setup.SetupLocationFragment
import kotlinx.coroutines.flow.FlowKt as CoroutineUtils

/**
 * Each selected search result is passed to saveSelectedSearch, which drops invalid ones.
 */
internal suspend fun SetupLocationFragment.collectHeaderSelection() {
    CoroutineUtils.collectSelected(viewModel().selectedSearchLocationFlow) { searchResult ->
        saveSelectedSearch(searchResult)
    }
}
