package app.forecast.ui

import androidx.recyclerview.widget.DiffUtil
import app.weather.view.LocationPanelUiModel
import com.torraria.forecast.adapters.FavoritesPanelAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Puts a new favourites list into the adapter: the difference to the shown list is worked out off
 * the main thread, then the list is swapped and the changed rows notified (shifted for the header
 * by FavoritesUpdateCallback). The continuation argument is unused (the launch supplies its own).
 */
class SubmitItemsTask(
    private val adapter: FavoritesPanelAdapter,
    private val items: List<LocationPanelUiModel>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newItems = ArrayList(items)
        val oldItems = synchronized(adapter) {
            @Suppress("UNCHECKED_CAST")
            ArrayList(adapter.items as List<LocationPanelUiModel>)
        }
        val diff = withContext(Dispatchers.Default) {
            DiffUtil.calculateDiff(PanelDiffCallback(oldItems, newItems))
        }
        val callback = FavoritesUpdateCallback(adapter, oldItems)
        synchronized(adapter) {
            adapter.items.clear()
            adapter.items.addAll(newItems)
        }
        diff.dispatchUpdatesTo(callback)
    }
}
