package app.forecast.ui

import app.weather.view.BackgroundLoader
import app.weather.view.LocationPanelCard
import app.weather.view.LocationPanelUiModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * PanelAdapter.refreshPanel's coroutine: loads the background image of the model into its card
 * (BackgroundLoader), faded in when [animate].
 */
class BackgroundLoadTask(
    private val model: LocationPanelUiModel,
    private val card: LocationPanelCard,
    private val animate: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BackgroundLoader(model, card, animate).load()
    }
}
