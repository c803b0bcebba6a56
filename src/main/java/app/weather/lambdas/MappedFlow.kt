package app.weather.lambdas

import app.search.LocationSearchUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream flow with each value mapped by kind. Kinds 5..9 read one field of the search
 * screen's LocationSearchUiState: 5 errorMessages, 6 currentLocation, 7 selectedSearchLocation,
 * 8 locations, 9 isLoading.
 */
open class MappedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value -> collector.emit(map(value)) }
    }

    private fun map(value: Any?): Any? = when (kind) {
        5 -> (value as LocationSearchUiState).errorMessages
        6 -> (value as LocationSearchUiState).currentLocation
        7 -> (value as LocationSearchUiState).selectedSearchLocation
        8 -> (value as LocationSearchUiState).locations
        9 -> (value as LocationSearchUiState).isLoading
        else -> throw IllegalArgumentException("MappedFlow kind $kind")
    }
}
