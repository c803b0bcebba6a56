package weathersync

import app.database.WeatherRepository
import com.torraria.shared_resources.weatherdata.model.AlertsRow
import com.torraria.shared_resources.weatherdata.model.ForecastRecord
import com.torraria.shared_resources.weatherdata.model.ForecastRow
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import com.torraria.shared_resources.weatherdata.model.WeatherData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.Location2
import java.time.LocalDateTime

/**
 * The stored weather as [SyncContext] reads and writes it, one table at a time, over the weather
 * DAO. Writes run on the IO dispatcher, each in its own transaction.
 */
class SyncStore(private val dao: WeatherRepository) {

    /** The whole stored weather of a location (all four tables), or null. */
    suspend fun loadWeather(query: String?): WeatherData? = dao.getWeather(query)

    /** The stored alerts of a location; empty when none are stored. */
    suspend fun fetchEntries(query: String?): Collection<WeatherAlert> {
        val row: AlertsRow? = dao.getWeatherAlerts(query)
        return row?.alerts ?: emptyList()
    }

    /** Replaces the stored alerts of the location. */
    suspend fun saveEntries(location: Location2, entries: Collection<WeatherAlert>) = write {
        dao.alertsInsertAdapter.insert(AlertsRow().apply {
            query = location.query
            alerts = entries
        })
    }

    /** Replaces the stored daily, text, minutely and air-quality forecasts. */
    suspend fun saveForecastRow(row: ForecastRow) = write {
        dao.forecastInsertAdapter.insert(row)
    }

    /** Replaces the stored hourly forecasts of the location; null stores none. */
    suspend fun saveForecast(query: String?, records: List<ForecastRecord>?) = write {
        dao.database.compileStatement("DELETE FROM hr_forecasts WHERE `query` = ?").use { delete ->
            if (query == null) delete.bindNull(1) else delete.bindString(1, query)
            delete.executeUpdateDelete()
        }
        if (records != null) dao.hourlyInsertAdapter.insert(records)
    }

    /** Replaces the stored current weather of data.query. */
    suspend fun saveWeatherData(data: WeatherData) = write {
        dao.weatherInsertAdapter.insert(data)
    }

    /** The time (UTC) of the last stored update, kept in the settings. */
    fun saveUpdateTime(time: LocalDateTime) {
        prefs.AppPreferences.getInstance().setUpdateTime(time)
    }

    private suspend fun write(block: () -> Unit) {
        withContext(Dispatchers.IO) { dao.database.runInTransaction(block) }
    }
}
