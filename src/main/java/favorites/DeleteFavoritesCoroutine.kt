package favorites

import app.forecast.ui.SubmitItemsTask
import app.weather.view.LocationPanelUiModel
import com.torraria.forecast.adapters.FavoritesPanelAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.AppPreferences
import kotlin.coroutines.Continuation

/**
 * The delete action of the locations screen: removes the selected (pinned) favourites from the
 * database (location and favourites entry), then from the list, and clears the selection. The
 * continuation argument is unused (the launch supplies its own).
 */
class DeleteFavoritesCoroutine(
    private val adapter: FavoritesPanelAdapter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val selected = synchronized(adapter) { ArrayList(adapter.pinnedItems) as List<LocationPanelUiModel> }
        if (selected.isEmpty()) return
        withContext(Dispatchers.IO) {
            val settings = AppPreferences.getInstance()
            for (model in selected) {
                val key = model.locationData?.query ?: continue
                settings.removeByKey(key)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val remaining = synchronized(adapter) { (adapter.items as List<LocationPanelUiModel>).filter { it !in selected } }
        SubmitItemsTask(adapter, remaining, null).invoke(scope)
        synchronized(adapter) { adapter.pinnedItems.removeAll(selected.toSet()) }
    }
}
