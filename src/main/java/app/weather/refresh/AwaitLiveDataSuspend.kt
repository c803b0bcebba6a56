/*
 * Suspends a coroutine until a ContinuationObserver, registered forever on a LiveData, resumes it,
 * and removes that observer when the coroutine is cancelled.
 */
package app.weather.refresh

import androidx.lifecycle.LiveData
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Suspends until the registered observer resumes the continuation. */
internal suspend fun awaitLiveData(liveData: LiveData<*>) = suspendCancellableCoroutine<Any?> { continuation ->
	val observer = ContinuationObserver(liveData, continuation)
	// observeForever must run on the main thread, which refreshWeatherJob ensures.
	liveData.observeForever(observer)
	// The cancellation handler may run on any thread, so the removal is launched on the main
	// dispatcher.
	continuation.invokeOnCancellation { CoroutineScope(Dispatchers.Main.immediate).launch { liveData.removeObserver(observer) } }
}
