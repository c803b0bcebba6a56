package app.locationsearch

import android.view.View
import androidx.lifecycle.viewModelScope
import app.listeners.AdapterListener
import app.search.copy
import app.search.selectLocation
import app.search.uiState
import com.torraria.forecast.activities.LocationSearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationResult

/**
 * Listener of the search result rows: the tapped place is resolved (details, time zone, provider
 * and region checks) by the view model, which then publishes it for the result. kind is unused.
 */
class LocationSelectionListener(private val activity: LocationSearchActivity, private val kind: Int) : AdapterListener {
    override fun onItemClick(view: View, item: Any?) {
        val location = item as? LocationResult ?: return
        LocationSearchActivity.hideKeyboard(view)
        val viewModel = activity.viewModel
        viewModel.uiState.update { it.copy(isLoading = true) }
        // A running search would overwrite the list while the choice is resolved.
        viewModel.job?.cancel(null)
        viewModel.job = viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.selectLocation(location)
        }
    }
}
