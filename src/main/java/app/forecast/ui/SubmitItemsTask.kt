package app.forecast.ui

import androidx.recyclerview.widget.DiffUtil
import app.weather.view.LocationPanelUiModel
import com.torraria.forecast.adapters.FavoritesPanelAdapter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Puts a new favourites list into the adapter: the difference to the shown list is worked out,
 * then the list is swapped and the changed rows notified (shifted for the header by
 * FavoritesUpdateCallback). The continuation argument is unused (the launch supplies its own).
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
        // Worked out here, with no suspension: the adapter restarts its scope at each ON_START and
        // ON_RESUME, which would cancel a submission that waited for the result and lose the list.
        val diff = DiffUtil.calculateDiff(PanelDiffCallback(oldItems, newItems))
        val callback = FavoritesUpdateCallback(adapter, oldItems)
        synchronized(adapter) {
            adapter.items.clear()
            adapter.items.addAll(newItems)
        }
        diff.dispatchUpdatesTo(callback)
    }
}
