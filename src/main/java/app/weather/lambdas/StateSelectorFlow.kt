package app.weather.lambdas

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * MappedFlow under the name the search view model uses (kinds 5..9 select one field of its state),
 * typed by the field it selects.
 */
class StateSelectorFlow<T>(upstream: Flow<*>, kind: Int) : Flow<T> {
    private val mapped = MappedFlow(upstream, kind)

    override suspend fun collect(collector: FlowCollector<T>) {
        @Suppress("UNCHECKED_CAST")
        mapped.collect { value -> collector.emit(value as T) }
    }
}
