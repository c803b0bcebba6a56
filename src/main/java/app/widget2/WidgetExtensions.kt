@file:JvmName("WidgetExtensions")

package app.widget2

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.UserManager
import android.util.TypedValue
import app.session.LocationFetcher
import app.util.CoroutineUtils
import app.weather.ui.WeatherUiModel
import com.torraria.shared_resources.weatherdata.model.WeatherData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import types.ProviderHelper

/** The weather a widget's UI model was made from. */
val WeatherUiModel.source: WeatherData?
    get() = weatherData

/**
 * True before the user first unlocks the device after a restart: the app's settings and saved
 * locations cannot be read yet, so a widget is drawn from what it was given.
 */
val LocationFetcher.isLocked: Boolean
    get() = appContext.getSystemService(UserManager::class.java)?.isUserUnlocked == false

/** Starts [block] in a background scope of its own, without waiting for it. */
fun CoroutineUtils.execute(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(SupervisorJob() + Dispatchers.Default).launch(block = block)

/** The pixel bounds of [text] drawn at [sizeSp] (scaled sp) in the default typeface. */
fun ProviderHelper.measure(text: String, context: Context, sizeSp: Float): Rect {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.resources.displayMetrics)
    val bounds = Rect()
    paint.getTextBounds(text, 0, text.length, bounds)
    return bounds
}

/** The stored forecast row of [key], read for its minute-by-minute precipitation ([minutely]). */
suspend fun app.database.WeatherRepository.getMinutelyForecast(key: String): com.torraria.shared_resources.weatherdata.model.ForecastRow? =
    getForecast(key) as com.torraria.shared_resources.weatherdata.model.ForecastRow?

/** The minute-by-minute precipitation points of a stored forecast row. */
val com.torraria.shared_resources.weatherdata.model.ForecastRow.minutely: List<com.torraria.shared_resources.weatherdata.model.MinutelyForecast>?
    get() = minForecast

/** Up to [count] stored hourly forecasts of [key] from [start] on. */
@Suppress("UNCHECKED_CAST")
suspend fun app.database.WeatherRepository.getHourlyForecast(key: String, count: Int, start: java.time.ZonedDateTime): List<com.torraria.shared_resources.weatherdata.model.HourlyForecast>? =
    getHourlyForecasts(key, count, start) as List<com.torraria.shared_resources.weatherdata.model.HourlyForecast>?

/** The precipitation values of an hour (its detail values). */
val com.torraria.shared_resources.weatherdata.model.HourlyForecast.precip: com.torraria.shared_resources.weatherdata.model.ForecastDetails?
    get() = details

/** The chance of precipitation, in percent. */
val com.torraria.shared_resources.weatherdata.model.ForecastDetails.chance: Int?
    get() = precipitationChance
