package app.forecast

import androidx.lifecycle.LiveData
import api.WeatherProvider
import app.locale.Locales
import com.torraria.shared_resources.weatherdata.model.ForecastRow
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import location.Location2

/*
 * The forecast view models' sources under the names their continuations call them by. Each runs
 * the job class of the same name (a first-commit SuspendLambda that only reads the database
 * without suspending) and gives its LiveData.
 */

/** The stored forecasts row of the location, kept up to date (ForecastSyncJob). */
@Suppress("UNCHECKED_CAST")
internal fun ForecastSyncJob(viewModel: ForecastViewModel, location: Location2): LiveData<ForecastRow> =
    ForecastSyncJob(viewModel, location, null).invokeSuspend(kotlin.Unit) as LiveData<ForecastRow>

/** The stored hourly forecasts of the location from half the past hours on (HourlyForecastJob). */
@Suppress("UNCHECKED_CAST")
internal fun HourlyForecastJob(viewModel: ForecastViewModel, location: Location2): LiveData<List<HourlyForecast>> =
    HourlyForecastJob(viewModel, location, null).invokeSuspend(kotlin.Unit) as LiveData<List<HourlyForecast>>

/** The date-time formatted with a pattern (e.g. DateFormatter.bestPattern) in the app language. */
internal fun ZonedDateTime.format(pattern: String): String =
    format(DateTimeFormatter.ofPattern(pattern, Locales.current()))

/** Whether the provider's own condition text is shown, rather than one derived from the icon. */
internal fun WeatherProvider.useForecastCondition(): Boolean = providesConditionText()

/** The condition text the provider gives for a weather icon code. */
internal fun WeatherProvider.conditionFor(icon: String?): String = getWeatherDescription(icon)
