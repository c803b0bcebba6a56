package app.weather.lambdas

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream flow with each value mapped by kind. Kind 2 reads (version, value) pairs and passes
 * on each value that is not null (a retry trigger's events).
 */
class StateLambda(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            when (kind) {
                2 -> (value as Pair<*, *>).second?.let { collector.emit(it) }
                else -> throw IllegalArgumentException("StateLambda kind $kind")
            }
        }
    }
}
