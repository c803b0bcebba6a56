package app.weather.lambdas

import app.search.LocationSearchUiState
import app.weather.ui.WeatherAlertViewModel
import com.torraria.shared_resources.weatherdata.model.AlertsRow
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream flow with each value mapped by kind. Kind 4 turns a location's stored alerts
 * (an alerts row, or null) into the display items of the alerts still in force. Kinds 5..9 read one field of the search
 * screen's LocationSearchUiState: 5 errorMessages, 6 currentLocation, 7 selectedSearchLocation,
 * 8 locations, 9 isLoading.
 */
open class MappedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value -> collector.emit(map(value)) }
    }

    private fun map(value: Any?): Any? = when (kind) {
        4 -> alertsInForce(value)
        5 -> (value as LocationSearchUiState).errorMessages
        6 -> (value as LocationSearchUiState).currentLocation
        7 -> (value as LocationSearchUiState).selectedSearchLocation
        8 -> (value as LocationSearchUiState).locations
        9 -> (value as LocationSearchUiState).isLoading
        else -> throw IllegalArgumentException("MappedFlow kind $kind")
    }

    private fun alertsInForce(row: Any?): List<WeatherAlertViewModel> {
        val alerts: Collection<WeatherAlert?> = (row as? AlertsRow)?.alerts.orEmpty()
        val now = ZonedDateTime.now()
        return alerts.filterNotNull()
            .filter { it.date != null && it.expiresDate != null && it.expiresDate.isAfter(now) }
            .map { WeatherAlertViewModel(it) }
    }
}
