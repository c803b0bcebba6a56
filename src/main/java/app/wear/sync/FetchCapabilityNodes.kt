/*
 * Looks up every node that advertises a fixed capability string through the Wearable capability
 * client. Failures are passed to the worker's error reporter instead of being thrown.
 */
package app.wear.sync

import com.torraria.forecast.wearable.WearableWorker
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.tasks.await

class FetchCapabilityNodes(private val worker: WearableWorker) {

    /**
     * Finds all nodes advertising the wear app capability; returns an empty set on failure.
     */
    suspend fun fetchNodes(): Set<Node> {
        val capabilityInfo = try {
            Wearable.getCapabilityClient(worker.applicationContext)
                .getCapability(
                    "com.my.simpleweather_wear_app",
                    CapabilityClient.FILTER_ALL
                ).await()
        } catch (e: Exception) {
            worker.reportError(e)
            null
        }
        // A failed lookup yields null here, which becomes an empty set, so callers can iterate the
        // result without a null check.
        return capabilityInfo?.nodes ?: emptySet()
    }
}
