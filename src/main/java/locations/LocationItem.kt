package locations

import app.weather.view.LocationPanelUiModel
import app.weather.view.ModelDataLoader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** One card of the locations screen (the GPS location or a favourite). */
typealias LocationItem = LocationPanelUiModel

/**
 * Loads what the card of [item] still lacks before it is drawn again: the background image of its
 * weather (ModelDataLoader), if not loaded yet. Run on the IO dispatcher by LocationsUpdater.
 */
class LocationItemUpdate(
    private val item: LocationItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ModelDataLoader(item).load()
    }
}
