package app.weather.view

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body BackgroundLoader runs on the main thread when a card gets no background image:
 * drops the card's pending image request and blanks its image (ClearImageCoroutine).
 */
class WeatherRepository(private val card: LocationPanelCard) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val clearImage = ClearImageCoroutine(card, null) as suspend (CoroutineScope) -> Unit
        clearImage(scope)
    }
}
