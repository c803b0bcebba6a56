package app.locationsearch

import app.search.AlreadyExists
import app.search.LocationSearchViewModel
import app.search.SearchResult
import app.search.Success
import com.torraria.forecast.activities.LocationSearchActivity

/** Shows a list of found places; the provider credits follow the list while it has entries. */
fun LocationSearchActivity.onSearchResultsSubmitted(locations: Any?) {
    val items = (locations as? List<*>).orEmpty()
    resultsAdapter.submitList(items)
    if (items.isEmpty()) {
        adapter.removeAdapter(loadingAdapter)
    } else if (!adapter.adapters.contains(loadingAdapter)) {
        adapter.addAdapter(loadingAdapter)
    }
}

/**
 * Hands the chosen place back to the caller: a saved one (Known) as AlreadyExists (result -2), a
 * new one (Unknown) as Success (result -1), both in the "data" extra. null (nothing chosen) is
 * ignored.
 */
fun LocationSearchActivity.onLocationResultSelected(location: Any?) {
    val result: SearchResult = when (location) {
        is LocationSearchViewModel.Known -> AlreadyExists(location.data)
        is LocationSearchViewModel.Unknown -> Success(location.data)
        else -> return
    }
    LocationResultHandler(this, null).invoke(result, null)
}
