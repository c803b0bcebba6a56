/*
 * Turns three Dramevex responses (current, daily and hourly) into one WeatherData. Each
 * parameter's values are first read into a map from UTC time to value by series. Single current
 * values come from the first entry of each map. Daily and hourly forecasts are built per time key,
 * looking up every other parameter under the same instant. Descriptions and icons come from one
 * shared DramevexProvider, and units are converted through WeatherConversions.
 */
package app.dramevex

import app.analytics.DateFormatter
import app.weather2.WeatherConversions as C
import com.torraria.shared_resources.weatherdata.model.AstronomyData
import com.torraria.shared_resources.weatherdata.model.AtmosphereData
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.ForecastDetails
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.PrecipitationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.dramevex.weather.WeatherResponse
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Merges the three Dramevex responses (current "now", daily, hourly; parameters as
 * DramevexProvider's URLs ask for them) into the app's WeatherData. Times stay in UTC;
 * DramevexProvider.updateWeatherData moves them into the location's offset.
 */
object DramevexMapper {

    /**
     * Stored as the result's ttl on every call.
     */
    private const val TTL_MINUTES = 60

    /**
     * Built on first use and then shared by all calls; it is used here only for descriptions and
     * icons.
     */
    private val provider by lazy { DramevexProvider() }

    /** Values of one parameter by time. */
    private fun series(response: WeatherResponse, parameter: String): Map<ZonedDateTime, Any?> {
        // An absent parameter gives an empty map, so every value read from it later is null. Only
        // the first coordinate's dates are read. Dates that fail to parse are dropped, and of two
        // dates at the same instant the later value wins. toMap keeps the response's order.
        val item = response.data?.firstOrNull { it.parameter == parameter } ?: return emptyMap()
        val dates = item.coordinates?.firstOrNull()?.dates.orEmpty()
        return dates.mapNotNull { d -> time(d.date)?.let { it to d.value } }.toMap()
    }

    /**
     * A null or unparsable text gives null instead of throwing. The result is moved to UTC, so
     * "2024-05-01T02:00+02:00" becomes 00:00Z.
     */
    private fun time(text: String?): ZonedDateTime? =
        text?.let { runCatching { OffsetDateTime.parse(it).atZoneSameInstant(ZoneOffset.UTC) }.getOrNull() }

    /**
     * Numeric strings are accepted, so "12.5" and 12.5 both give 12.5. Any other type, or a
     * non-numeric string, gives null.
     */
    private fun number(value: Any?): Double? = when (value) {
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull()
        else -> null
    }

    /**
     * The first value in response order, or null when the parameter is absent.
     */
    private fun first(response: WeatherResponse, parameter: String): Any? = series(response, parameter).values.firstOrNull()

    /**
     * toInt truncates, so 101.0 and "101.7" both give "101". A non-numeric value gives null.
     */
    private fun symbol(value: Any?): String? = number(value)?.toInt()?.toString()

    @JvmStatic
    fun toWeatherData(current: WeatherResponse, daily: WeatherResponse, hourly: WeatherResponse): WeatherData {
        // Latitude and longitude come from the first data item's first coordinate, whichever
        // parameter that item holds.
        val coordinates = current.data?.firstOrNull()?.coordinates?.firstOrNull()
        // The time of the first current temperature. Without one, the time of this call is used.
        val observed = series(current, "t_2m:C").keys.firstOrNull() ?: ZonedDateTime.now(ZoneOffset.UTC)
        val tempC = number(first(current, "t_2m:C"))
        val windMs = number(first(current, "wind_speed_10m:ms"))
        val gustMs = number(first(current, "wind_gusts_10m_1h:ms"))
        val pressure = number(first(current, "msl_pressure:hPa"))
        val precip = number(first(current, "precip_1h:mm"))
        val code = symbol(first(current, "weather_symbol_1h:idx"))

        val maxSeries = series(daily, "t_max_2m_24h:C")
        val minSeries = series(daily, "t_min_2m_24h:C")
        val dayPressure = series(daily, "msl_pressure:hPa")
        val dayGust = series(daily, "wind_gusts_10m_24h:ms")
        val dayPrecip = series(daily, "precip_24h:mm")
        val daySymbol = series(daily, "weather_symbol_24h:idx")

        val weather = WeatherData()
        weather.source = "dramevex"
        weather.ttl = TTL_MINUTES
        weather.location = LocationData().apply {
            latitude = coordinates?.lat?.toFloat()
            longitude = coordinates?.lon?.toFloat()
        }
        weather.updateTime = observed
        weather.condition = ConditionData().apply {
            description = code?.let { provider.getWeatherDescription(it) }
            // The second argument is true only for codes above 100. A null or non-integer code
            // counts as 0, so it gives false.
            icon = provider.mapWeatherIcon(code, (code?.toIntOrNull() ?: 0) > 100)
            this.tempC = tempC?.toFloat()
            tempF = C.cToF(tempC)
            // Today's high and low are the first values of the daily max and min series.
            highC = number(maxSeries.values.firstOrNull())?.toFloat()
            highF = C.cToF(number(maxSeries.values.firstOrNull()))
            lowC = number(minSeries.values.firstOrNull())?.toFloat()
            lowF = C.cToF(number(minSeries.values.firstOrNull()))
            windKph = C.msToKph(windMs)
            windMph = C.msToMph(windMs)
            windDegrees = number(first(current, "wind_dir_10m:d"))?.toInt()
            windGustKph = C.msToKph(gustMs)
            windGustMph = C.msToMph(gustMs)
            uv = C.uv(number(first(current, "uv:idx")))
            // Computed from the already converted kph value, so a null wind speed passes null on.
            beaufort = C.beaufort(windKph?.toDouble())
            observationTime = observed
        }
        weather.atmosphere = AtmosphereData().apply {
            pressureMb = pressure?.toFloat()
            pressureIn = C.mbToInHg(pressure)
        }
        weather.precipitation = PrecipitationData().apply {
            precipitationMm = precip?.toFloat()
            precipitationIn = C.mmToIn(precip)
        }
        weather.astronomy = AstronomyData().apply {
            // A missing, non-string or unparsable time falls back to
            // DateFormatter.emptyDateTime().
            sunrise = utcLocal(first(current, "sunrise:sql")) ?: DateFormatter.emptyDateTime()
            sunset = utcLocal(first(current, "sunset:sql")) ?: DateFormatter.emptyDateTime()
        }
        weather.minutely = ArrayList()
        // Days follow the max-temperature times in ascending order. A time that has other daily
        // values but no max gives no day, and a missing value for a day stays null.
        weather.daily = maxSeries.keys.sorted().map { t ->
            val dayCode = symbol(daySymbol[t])
            DayForecast().apply {
                // The 24 h values are given at the day's end; the forecast is for the day before.
                date = t.minusDays(1)
                maxTempC = number(maxSeries[t])?.toFloat()
                maxTempF = C.cToF(number(maxSeries[t]))
                minTempC = number(minSeries[t])?.toFloat()
                minTempF = C.cToF(number(minSeries[t]))
                description = dayCode?.let { provider.getWeatherDescription(it) }
                // Unlike the current and hourly icons, daily icons always pass false.
                icon = provider.mapWeatherIcon(dayCode, false)
                details = ForecastDetails().apply {
                    pressureMb = number(dayPressure[t])?.toFloat()
                    pressureIn = C.mbToInHg(number(dayPressure[t]))
                    windGustKph = C.msToKph(number(dayGust[t]))
                    windGustMph = C.msToMph(number(dayGust[t]))
                    precipitationMm = number(dayPrecip[t])?.toFloat()
                    precipitationIn = C.mmToIn(number(dayPrecip[t]))
                }
            }
        }
        val hTemp = series(hourly, "t_2m:C")
        val hPressure = series(hourly, "msl_pressure:hPa")
        val hWind = series(hourly, "wind_speed_10m:ms")
        val hDir = series(hourly, "wind_dir_10m:d")
        val hGust = series(hourly, "wind_gusts_10m_1h:ms")
        val hPrecip = series(hourly, "precip_1h:mm")
        val hUv = series(hourly, "uv:idx")
        val hSymbol = series(hourly, "weather_symbol_1h:idx")
        // Hours follow the temperature times in ascending order. An hour with no temperature is
        // left out, even when it has other values.
        weather.hourly = hTemp.keys.sorted().map { t ->
            val hourCode = symbol(hSymbol[t])
            HourlyForecast().apply {
                time = t
                this.tempC = number(hTemp[t])?.toFloat()
                tempF = C.cToF(number(hTemp[t]))
                description = hourCode?.let { provider.getWeatherDescription(it) }
                icon = provider.mapWeatherIcon(hourCode, (hourCode?.toIntOrNull() ?: 0) > 100)
                windKph = C.msToKph(number(hWind[t]))
                windMph = C.msToMph(number(hWind[t]))
                windDegrees = number(hDir[t])?.toInt()
                details = ForecastDetails().apply {
                    pressureMb = number(hPressure[t])?.toFloat()
                    pressureIn = C.mbToInHg(number(hPressure[t]))
                    windDegree = windDegrees
                    windKph = C.msToKph(number(hWind[t]))
                    windMph = C.msToMph(number(hWind[t]))
                    windGustKph = C.msToKph(number(hGust[t]))
                    windGustMph = C.msToMph(number(hGust[t]))
                    precipitationMm = number(hPrecip[t])?.toFloat()
                    precipitationIn = C.mmToIn(number(hPrecip[t]))
                    uvIndex = number(hUv[t])?.toFloat()
                }
            }
        }
        return weather
    }

    /** A sunrise or sunset value ("…Z" time text) as UTC local time. */
    private fun utcLocal(value: Any?): LocalDateTime? = (value as? String)?.let { time(it)?.toLocalDateTime() }
}
