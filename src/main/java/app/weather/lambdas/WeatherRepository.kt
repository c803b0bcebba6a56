package app.weather.lambdas

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that hands each value it is given to a suspending block: as a flow collector (emit)
 * or as a one-off call that gives the block's result back (fetch).
 */
open class WeatherRepository(private val block: suspend (Any?) -> Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        block(value)
    }

    suspend fun fetch(value: Any?): Any? = block(value)
}
