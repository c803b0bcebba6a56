package app.forecast

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.database.WeatherRepository as WeatherDao
import com.torraria.shared_resources.weatherdata.model.AirQuality2 as AirQualityForecast
import com.torraria.shared_resources.weatherdata.model.ForecastEntry
import com.torraria.shared_resources.weatherdata.model.ForecastRow
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import location.Location2
import prefs.AppPreferences

/**
 * The forecast of a location from two stored sources, the forecasts row ([lastKey]) and the
 * hourly forecasts ([lastQuery]), combined by [currentWeather] into [repository]: the hourly
 * forecasts when there are any, else the daily ones. [combineForecast] loads the sources; a change
 * of either source combines them again.
 */
class CombinedForecastViewModel(app: Application) : AndroidViewModel(app) {
    val weatherDao: WeatherDao = AppPreferences.getInstance().weatherDao()

    var location: Location2? = null

    /** The hourly forecasts of [location]. */
    var lastQuery: LiveData<List<HourlyForecast>>? = null

    /** The forecasts row of [location]. */
    var lastKey: LiveData<ForecastRow>? = null

    /** Hourly when stored, otherwise daily: the entries a forecast chart shows. */
    val currentWeather = Function<Pair<ForecastRow?, List<HourlyForecast>?>, List<ForecastEntry>> { (row, hours) ->
        if (!hours.isNullOrEmpty()) hours else row?.forecast.orEmpty()
    }

    /** The combined forecast. */
    val repository = MutableLiveData<List<ForecastEntry>>()

    private fun combine() {
        repository.value = currentWeather.apply(Pair(lastKey?.value, lastQuery?.value))
    }

    /** Observes [lastQuery]. */
    val currentSummary = Observer<List<HourlyForecast>?> { combine() }

    /** Observes [lastKey]. */
    val forecastDays = Observer<ForecastRow?> { combine() }

    override fun onCleared() {
        lastQuery?.removeObserver(currentSummary)
        lastKey?.removeObserver(forecastDays)
        lastQuery = null
        lastKey = null
    }
}

/** The hourly forecasts of the location from half the past hours on, on a full hour. */
internal fun WeatherRepository(viewModel: CombinedForecastViewModel, location: Location2): LiveData<List<HourlyForecast>> {
    val hoursBack = AppPreferences.getInstance().pastHours()
    val start = ZonedDateTime.now(location.zone()).minusHours((hoursBack * 0.5).toLong()).truncatedTo(ChronoUnit.HOURS)
    return viewModel.weatherDao.fetchHourly(location.query, start)
}

/** The forecasts row of the location. */
internal fun ForecastSummaryJob(viewModel: CombinedForecastViewModel, location: Location2): LiveData<ForecastRow> =
    viewModel.weatherDao.syncLocation(location.query)

/**
 * The daily air-quality forecast of a location ([lastQuery]), taken from its stored forecasts row
 * ([lastKey]); [loadForecast] loads it.
 */
class AirQualityForecastViewModel(app: Application) : AndroidViewModel(app) {
    val weatherDao: WeatherDao = AppPreferences.getInstance().weatherDao()

    var location: Location2? = null

    /** The forecasts row of [location]. */
    var lastKey: LiveData<ForecastRow>? = null

    /** The air-quality forecast days. */
    val lastQuery = MutableLiveData<List<AirQualityForecast>?>()

    /** Observes [lastKey]. */
    val repository = Observer<ForecastRow?> { lastQuery.value = it?.entries }

    override fun onCleared() {
        lastKey?.removeObserver(repository)
        lastKey = null
    }
}

/** The forecasts row of the location, whose [entries] are its air-quality forecast. */
internal fun AirQuality2(viewModel: AirQualityForecastViewModel, location: Location2): LiveData<ForecastRow> =
    viewModel.weatherDao.syncLocation(location.query)

/** The air-quality forecast days of the row. */
internal val ForecastRow.entries: List<AirQualityForecast>? get() = aqiForecast
