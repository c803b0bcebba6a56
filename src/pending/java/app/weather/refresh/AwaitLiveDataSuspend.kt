package app.weather.refresh

import androidx.lifecycle.LiveData as l0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import app.nav.MultiCaseLambda

/** Suspends until the registered observer resumes the continuation. */
internal suspend fun awaitLiveData(liveData: l0_2<*>) = suspendCancellableCoroutine<Any?> { continuation ->
	val observer = ContinuationObserver(liveData, continuation)
	// The observer is registered before the cancellation handler, which receives both liveData and
	// observer.
	liveData.observeForever(observer)
	continuation.invokeOnCancellation(MultiCaseLambda(7, liveData, observer))
}
