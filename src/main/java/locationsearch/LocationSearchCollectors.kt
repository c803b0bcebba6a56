package locationsearch

import android.view.View
import app.locationsearch.onLocationResultSelected
import app.locationsearch.onSearchResultsSubmitted
import app.weather.refresh.ErrorCause
import app.weather.refresh.ErrorMessage
import app.weather.refresh.ErrorResId
import com.google.android.material.snackbar.Snackbar
import com.torraria.forecast.R
import com.torraria.forecast.activities.LocationSearchActivity

/**
 * Hands the chosen place back to the caller: a saved one (Known) as AlreadyExists (result -2), a
 * new one (Unknown) as Success (result -1), both in the "data" extra.
 */
suspend fun LocationSearchActivity.fetchLocations() {
    viewModel.selectedSearchLocationFlow.collect { selected -> onLocationResultSelected(selected) }
}

/** Shows each list of found places, with the provider credits after it. */
suspend fun LocationSearchActivity.collectSuggestions() {
    viewModel.locationsFlow.collect { items -> onSearchResultsSubmitted(items) }
}

/** Shows each error once in a snackbar, then drops it from the state. */
suspend fun LocationSearchActivity.collectItems() {
    viewModel.errorMessagesFlow.collect { messages ->
        val message = (messages as List<*>).firstOrNull() as? ErrorMessage ?: return@collect
        val text = when (message) {
            is ErrorResId -> getString(message.resId)
            is ErrorCause -> message.cause.message ?: getString(R.string.error_retrieve_location)
        }
        Snackbar.make(binding.coordinator, text, Snackbar.LENGTH_SHORT).show()
        viewModel.removeLocation(message)
    }
}

/** The progress bar shows while a search or a lookup runs. */
suspend fun LocationSearchActivity.collectState() {
    viewModel.isLoadingFlow.collect { loading ->
        binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
    }
}
