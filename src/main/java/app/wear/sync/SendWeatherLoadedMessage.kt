/*
 * Sends one message on a fixed path to a single node and reports any failure to the worker instead
 * of throwing.
 */
package app.wear.sync

import com.torraria.forecast.wearable.WearableWorker
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.tasks.await

class SendWeatherLoadedMessage(
    private val worker: WearableWorker,
    private val nodeId: String
) {

    /**
     * Returns the message request id, or Unit if sending failed.
     */
    suspend fun send(): Any {
        return try {
            // The payload is one byte, 1 when the worker's settings report the weather as loaded
            // and 0 otherwise, so the receiver reads only the first byte.
            Wearable.getMessageClient(worker.applicationContext)
                .sendMessage(
                    nodeId,
                    "/isweatherloaded",
                    byteArrayOf(if (worker.settings.isWeatherLoaded()) 1 else 0)
                )
                .await()
        } catch (e: Exception) {
            worker.reportError(e)
            Unit
        }
    }
}
