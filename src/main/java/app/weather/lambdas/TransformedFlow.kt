package app.weather.lambdas

import androidx.paging.PagingData
import androidx.paging.map
import app.weather.ui.ConditionDetails
import app.weather.ui.LocationStateLambda
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A paging flow with each page's items transformed, by kind. Kind 3: the hourly forecasts become
 * the display items of the hourly list (ConditionDetails, through LocationStateLambda).
 */
class TransformedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value -> collector.emit(transform(value)) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun transform(value: Any?): Any? = when (kind) {
        3 -> {
            val toDetails = LocationStateLambda(null) as suspend (HourlyForecast) -> ConditionDetails
            (value as PagingData<HourlyForecast>).map(toDetails)
        }
        else -> throw IllegalArgumentException("TransformedFlow kind $kind")
    }
}
