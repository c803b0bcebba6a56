/*
 * Persists one WeatherData in two steps through the context's fetcher: first a summary row, then
 * one record per forecast, each tagged with data.owner, stored under the location query.
 */
package weathersync

import com.torraria.shared_resources.weatherdata.model.ForecastRecord
import com.torraria.shared_resources.weatherdata.model.ForecastRow
import com.torraria.shared_resources.weatherdata.model.WeatherData

class SaveForecastCoroutine(private val data: WeatherData, private val owner: SyncContext) {

    suspend fun save() {
        // Save forecast row
        owner.fetcher.saveForecastRow(ForecastRow(data))
        // Transform weather data-entry forecasts
        val forecasts = this.data.forecasts
        var forecastRecords: ArrayList<ForecastRecord>? = null
        // With no forecast list, null rather than an empty list is passed to saveForecast.
        if (forecasts != null) {
            forecastRecords = ArrayList(forecasts.size)
            for (i in forecasts.indices)
                forecastRecords.add(ForecastRecord(data.owner, forecasts[i]))
        }
        // Save the forecast records
        owner.fetcher.saveForecast(owner.location.query, forecastRecords)
    }

}
