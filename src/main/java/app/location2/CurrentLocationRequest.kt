package app.location2

import android.location.Location
import android.util.Log
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import app.util.ColorMathUtils
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import consumers.ResultConsumer
import java.util.concurrent.Executors
import kotlinx.coroutines.CancellableContinuation

/** One thread delivers every platform location fix, instead of a new thread per request. */
private val locationExecutor = Executors.newSingleThreadExecutor()

/**
 * Starts a fresh location fix for LocationHelper.fetchCurrentLocation once it is known whether
 * Play services answer (the task's Boolean): the fused client (balanced power) if they do, else
 * the best LocationManager provider. The continuation is resumed with the location, or with null
 * when there is no provider or the request fails; cancelling it cancels the request.
 *
 * These are the steps of kind 0 of LocationFetchContinuation, whose file also holds a copy of
 * firebase-auth internals (its kind 1) that no registry serves.
 */
class CurrentLocationRequest(
    private val continuation: CancellableContinuation<Location?>,
    private val helper: LocationHelper,
) {
    fun then(task: Task<Boolean>) {
        // Nothing is started for a caller that was cancelled while the check ran.
        if (!continuation.isActive) return
        if (task.result == true) {
            val tokenSource = CancellationTokenSource()
            // The Java helpers are raw types; kind 0 of each is the location one.
            @Suppress("UNCHECKED_CAST")
            continuation.invokeOnCancellation(CancelTokenHandler(tokenSource, 0) as (Throwable?) -> Unit)
            @Suppress("UNCHECKED_CAST")
            helper.fusedLocationClient.getCurrentLocation(102, tokenSource.token)
                .addOnCompleteListener(LocationResultListener(continuation, 0) as OnCompleteListener<Location>)
            return
        }
        val signal = CancellationSignal()
        continuation.invokeOnCancellation { signal.cancel() }
        val provider = helper.getBestProvider()
        if (provider == null) {
            if (continuation.isActive) continuation.resumeWith(Result.success(null))
            return
        }
        try {
            LocationManagerCompat.getCurrentLocation(
                helper.locationManager, provider, signal, locationExecutor,
                ResultConsumer(continuation, 2),
            )
        } catch (e: Throwable) {
            // Only a failure to start the request lands here; it ends as no location.
            ColorMathUtils.logThrowableWithMessage(Log.INFO, e, "LocationProvider: Error retrieving location...")
            if (continuation.isActive) continuation.resumeWith(Result.success(null))
        }
    }
}
