package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object CoroutineUtils {
    /**
     * Collects [flow] into [collector]: a FlowCollector, or a suspend lambda taking each value
     * (the first commit's SuspendLambda classes).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun collect(flow: Flow<*>, collector: Any) {
        if (collector is FlowCollector<*>) {
            (flow as Flow<Any?>).collect(collector as FlowCollector<Any?>)
        } else {
            val action = collector as suspend (Any?) -> Unit
            flow.collect { action(it) }
        }
    }
}
