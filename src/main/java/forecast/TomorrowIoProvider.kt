/*
 * Tomorrow.io as a weather provider: forecasts, astronomy times and key checks. fetchWeather makes
 * a single timelines call asking for the current, hourly and daily steps and passes the response
 * to toWeatherData. That method splits the response with steps and converts its times with time
 * and localTime into the location's zone, then fills every section of WeatherData. getAstroTimes
 * makes a daily-only call through the same timelines helper. Both read keys from
 * weatherRepository, which comes from the base class, and the constructor sets locationProvider
 * before any of these calls can run.
 */
package forecast

import alerts.AlertType
import android.util.Log
import app.location.LocIqLocationProvider
import app.util.ColorMathUtils
import app.weather2.BaseWeatherProvider
import app.weather2.fetchOrThrow
import app.weather2.getJson
import app.weather2.WeatherConversions as C
import cache.CacheTimeout
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.AstroTimes
import com.torraria.shared_resources.weatherdata.model.AstronomyData
import com.torraria.shared_resources.weatherdata.model.AtmosphereData
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.ForecastDetails
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.Pollen
import com.torraria.shared_resources.weatherdata.model.PrecipitationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.tomorrow.IntervalsItem
import com.torraria.weather_api.tomorrow.Rootobject
import com.torraria.weather_api.tomorrow.Values
import com.torraria.weather_api.tomorrow.ValuesJsonAdapter
import errors.ErrorCode
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.Location2
import location.LocationResult
import mapping.toLocation
import okhttp3.Request
import types.ProviderHelper

/**
 * Tomorrow.io ("tomorrowio"): the current, hourly and daily timelines of the v4 timelines endpoint
 * (api.tomorrow.io/v4/timelines, metric units, in the location's time zone), read through the
 * com.torraria.weather_api.tomorrow models; key check by forecast.TimelineFetcher. The key is the
 * user's key "tomorrowio"; the astronomy times of the developer settings take the developer key
 * "tomorrowio" where one is set.
 */
class TomorrowIoProvider : BaseWeatherProvider() {

    /**
     * The location provider is set at construction, so it is in place before the first request is
     * made.
     */
    init {
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "tomorrowio"

    override fun getAlertType(): AlertType = AlertType.APIKEY

    override fun isHourlySupported(): Boolean = true

    override fun getAttribution(): String = "Tomorrow.io"

    /**
     * The check runs on the IO dispatcher, and the result is whatever the fetcher's fetch()
     * returns.
     */
    override suspend fun validateKey(apiKey: String): Boolean =
        withContext(Dispatchers.IO) { TimelineFetcher(apiKey, this@TomorrowIoProvider).fetch() }

    /**
     * One request covers all three timesteps, so the current, hourly and daily sections come from
     * the same response; failures are handled by fetchOrThrow.
     */
    override suspend fun fetchWeather(location: Location2): WeatherData = fetchOrThrow(location) {
        toWeatherData(timelines(weatherRepository.getApiKey("tomorrowio"), location, "current,1h,1d"), location)
    }

    /** Today's date and moon from the daily timeline; null when no key is set or the request fails. */
    override suspend fun getAstroTimes(location: LocationResult): AstroTimes? = withContext(Dispatchers.IO) {
        // The developer key takes precedence; when it is null the user's key is used, and only the
        // daily timestep is requested.
        val settings = weatherRepository
        val place = location.toLocation()
        try {
            val today = steps(timelines(settings.getDevPreferences("tomorrowio") ?: settings.getApiKey("tomorrowio"), place, "1d"), "1d")
                .firstOrNull() ?: return@withContext null
            // As an example, moonPhase 2 gives (1 − cos(π/2))·50 = 50 and moonPhase 4 gives (1 −
            // (−1))·50 = 100.
            AstroTimes().apply {
                // The date comes from the interval's start time, moved into the place's zone, so
                // it is the local calendar day.
                date = time(today, place.zone()).toLocalDate()
                // The lit part of the moon for its phase (0 new moon, 4 full moon, of eight).
                moonIllumination = today.values.moonPhase?.let { ((1 - cos(PI * it / 4)) * 50).roundToInt() }
            }
        } catch (e: Exception) {
            // Any failure, including a missing key, is logged and returns null, so astronomy data
            // never ends in an exception.
            ColorMathUtils.logThrowableWithMessage(Log.ERROR, e, "TomorrowIoProvider: error getting astro data")
            null
        }
    }

    /** One timelines request for every field the models hold; 400 and 404 (a place or request the service refuses) are QUERYNOTFOUND. */
    private suspend fun timelines(apiKey: String?, location: Location2, timesteps: String): Rootobject {
        // A null or blank key stops the call here, before beforeRequest runs and before any
        // network work.
        if (apiKey.isNullOrBlank()) throw WeatherException(ErrorCode.INVALIDAPIKEY)
        ProviderHelper.beforeRequest(this)
        // The fields list is every JSON name the Values adapter knows, so the request asks for
        // exactly what the model can parse. Passing the zone id makes the service return times in
        // the location's zone.
        val builder = Request.Builder().url(String.format(Locale.ROOT,
            "https://api.tomorrow.io/v4/timelines?location=%s&fields=%s&timesteps=%s&units=metric&timezone=%s&apikey=%s",
            getLocationQuery(location), ValuesJsonAdapter.OPTIONS.strings().joinToString(","), timesteps, location.zone().id, apiKey))
        // CacheTimeout sets the cache lifetime of the request in minutes.
        CacheTimeout.applyCache(builder, TimeUnit.MINUTES)
        // A null parse result becomes an IllegalArgumentException here, rather than a null passed
        // on to the caller.
        return requireNotNull(getJson(builder, Rootobject::class.java))
    }

    /**
     * Uses the first timeline whose timestep matches. Missing data, timelines or intervals give an
     * empty list. Intervals without a start time or values are dropped, so callers can read
     * startTime and values directly.
     */
    private fun steps(root: Rootobject, timestep: String): List<IntervalsItem> =
        root.data?.timelines.orEmpty().firstOrNull { it.timestep == timestep }?.intervals.orEmpty()
            .filterIsInstance<IntervalsItem>().filter { it.startTime != null && it.values != null }

    /**
     * Throws on a malformed start time. It keeps the same instant and only changes the zone.
     */
    private fun time(item: IntervalsItem, zone: ZoneId): ZonedDateTime = ZonedDateTime.parse(item.startTime).withZoneSameInstant(zone)

    /**
     * Unlike time, a missing or unparsable text gives null instead of throwing.
     */
    private fun localTime(text: String?, zone: ZoneId): LocalDateTime? =
        text?.let { runCatching { ZonedDateTime.parse(it).withZoneSameInstant(zone).toLocalDateTime() }.getOrNull() }

    private fun toWeatherData(root: Rootobject, location: Location2): WeatherData {
        val zone = location.zone()
        val hours = steps(root, "1h")
        val days = steps(root, "1d")
        // Uses the current interval if there is one, otherwise the first hourly interval. If both
        // lists are empty, first() throws.
        val now = steps(root, "current").firstOrNull() ?: hours.first()
        // Null when the response has no daily intervals, in which case today's high, low, sunrise,
        // sunset and moon phase all stay null.
        val today = days.firstOrNull()?.values
        // Night is before the day's sunrise or from its sunset on.
        fun night(t: ZonedDateTime): Boolean {
            // The day is found by matching local date. A time with no matching day, or a day
            // without a parsable sunrise or sunset, counts as day. For example, with sunrise 06:10
            // and sunset 20:30, both 05:00 and 20:30 are night and 12:00 is day.
            val day = days.firstOrNull { time(it, zone).toLocalDate() == t.toLocalDate() }?.values ?: return false
            val rise = localTime(day.sunriseTime, zone) ?: return false
            val set = localTime(day.sunsetTime, zone) ?: return false
            return t.toLocalDateTime() < rise || t.toLocalDateTime() >= set
        }
        // The hourly and daily entries share these details.
        fun details(v: Values) = ForecastDetails().apply {
            feelsLikeC = v.temperatureApparent
            feelsLikeF = C.cToF(v.temperatureApparent?.toDouble())
            humidity = v.humidity?.roundToInt()
            dewPointC = v.dewPoint
            dewPointF = C.cToF(v.dewPoint?.toDouble())
            cloudCover = v.cloudCover?.roundToInt()
            precipitationChance = v.precipitationProbability?.roundToInt()
            precipitationMm = v.precipitationIntensity
            precipitationIn = C.mmToIn(v.precipitationIntensity?.toDouble())
            // The code treats snow accumulation as millimetres (snowIn also uses mmToIn), so 25
            // becomes 2.5 cm.
            snowCm = v.snowAccumulation?.let { it / 10 }
            snowIn = C.mmToIn(v.snowAccumulation?.toDouble())
            pressureMb = v.pressureSeaLevel
            pressureIn = C.mbToInHg(v.pressureSeaLevel?.toDouble())
            windDegree = v.windDirection?.roundToInt()
            windKph = C.msToKph(v.windSpeed?.toDouble())
            windMph = C.msToMph(v.windSpeed?.toDouble())
            windGustKph = C.msToKph(v.windGust?.toDouble())
            windGustMph = C.msToMph(v.windGust?.toDouble())
            visibilityKm = v.visibility
            visibilityMiles = C.kmToMi(v.visibility?.toDouble())
        }

        val v = now.values
        val weather = WeatherData()
        weather.source = "tomorrowio"
        weather.location = LocationData().apply {
            latitude = location.latitude.toFloat()
            longitude = location.longitude.toFloat()
            timeZone = zone.id
            zoneOffset = C.offsetOf(zone)
        }
        // The current interval's start time is used as the update time. It also decides night
        // versus day for the icon, sets the air quality date and sets observationTime.
        weather.updateTime = time(now, zone)
        weather.condition = ConditionData().apply {
            icon = getIconForCondition(v.weatherCode?.toString(), night(weather.updateTime))
            description = getWeatherDescription(icon)
            tempC = v.temperature
            tempF = C.cToF(v.temperature?.toDouble())
            highC = today?.temperatureMax
            highF = C.cToF(today?.temperatureMax?.toDouble())
            lowC = today?.temperatureMin
            lowF = C.cToF(today?.temperatureMin?.toDouble())
            feelsLikeC = v.temperatureApparent
            feelsLikeF = C.cToF(v.temperatureApparent?.toDouble())
            dewPointC = v.dewPoint
            dewPointF = C.cToF(v.dewPoint?.toDouble())
            windKph = C.msToKph(v.windSpeed?.toDouble())
            windMph = C.msToMph(v.windSpeed?.toDouble())
            windDegrees = v.windDirection?.roundToInt()
            windGustKph = C.msToKph(v.windGust?.toDouble())
            windGustMph = C.msToMph(v.windGust?.toDouble())
            // This relies on windKph being assigned a few lines above, inside the same apply
            // block.
            beaufort = C.beaufort(windKph?.toDouble())
            airQuality = C.airQuality(v.epaIndex, v.particulateMatter25, v.particulateMatter10, v.pollutantO3,
                v.pollutantNO2, v.pollutantSO2, v.pollutantCO, weather.updateTime.toLocalDate())
            // A Pollen object is created only when at least one of the three indexes is present.
            if (v.treeIndex != null || v.grassIndex != null || v.weedIndex != null) pollen = Pollen().apply {
                treePollenCount = pollenCount(v.treeIndex)
                grassPollenCount = pollenCount(v.grassIndex)
                ragweedPollenCount = pollenCount(v.weedIndex)
            }
            observationTime = weather.updateTime
        }
        weather.atmosphere = AtmosphereData().apply {
            humidity = v.humidity?.roundToInt()
            pressureMb = v.pressureSeaLevel
            pressureIn = C.mbToInHg(v.pressureSeaLevel?.toDouble())
            dewPointC = v.dewPoint
            dewPointF = C.cToF(v.dewPoint?.toDouble())
            visibilityKm = v.visibility
            visibilityMi = C.kmToMi(v.visibility?.toDouble())
        }
        weather.precipitation = PrecipitationData().apply {
            cloudCover = v.cloudCover?.roundToInt()
            precipitationChance = v.precipitationProbability?.roundToInt()
            precipitationMm = v.precipitationIntensity
            precipitationIn = C.mmToIn(v.precipitationIntensity?.toDouble())
            snowCm = v.snowAccumulation?.let { it / 10 }
            snowIn = C.mmToIn(v.snowAccumulation?.toDouble())
        }
        weather.astronomy = AstronomyData().apply {
            sunrise = localTime(today?.sunriseTime, zone)
            sunset = localTime(today?.sunsetTime, zone)
            // The phase is scaled to a fraction of the cycle, so phase 4 becomes 0.5.
            moonPhase = today?.moonPhase?.let { C.moonPhase(it / 8.0) }
        }
        weather.hourly = hours.map { item ->
            HourlyForecast().apply {
                time = time(item, zone)
                tempC = item.values.temperature
                // This converts tempC, which was assigned on the line above.
                tempF = C.cToF(tempC?.toDouble())
                icon = getIconForCondition(item.values.weatherCode?.toString(), night(time))
                description = getWeatherDescription(icon)
                windKph = C.msToKph(item.values.windSpeed?.toDouble())
                windMph = C.msToMph(item.values.windSpeed?.toDouble())
                windDegrees = item.values.windDirection?.roundToInt()
                details = details(item.values)
            }
        }
        weather.daily = days.map { item ->
            DayForecast().apply {
                // The interval's start is cut to local midnight of its day in the location's zone.
                date = time(item, zone).toLocalDate().atStartOfDay(zone)
                maxTempC = item.values.temperatureMax
                maxTempF = C.cToF(maxTempC?.toDouble())
                minTempC = item.values.temperatureMin
                minTempF = C.cToF(minTempC?.toDouble())
                // weatherCode is used first, with weatherCodeDay as the fallback, and a daily
                // entry always gets the day glyph.
                icon = getIconForCondition((item.values.weatherCode ?: item.values.weatherCodeDay)?.toString(), false)
                description = getWeatherDescription(icon)
                details = details(item.values)
            }
        }
        return weather
    }

    /**
     * A code that cannot be parsed as a number becomes null before the glyph lookup.
     */
    override fun getIconForCondition(weatherCode: String?, isNight: Boolean): String =
        glyphOrUnknown(iconFor(weatherCode?.toIntOrNull(), isNight), weatherCode)

    companion object {
        /** A pollen index (0 none to 5 very high) as the app's level. */
        private fun pollenCount(index: Int?): Pollen.PollenCount? = when (index) {
            null -> null
            // Indexes 0 to 2 all map to LOW; any other non-null value not listed below falls to
            // VERY_HIGH.
            0, 1, 2 -> Pollen.PollenCount.LOW
            3 -> Pollen.PollenCount.MODERATE
            4 -> Pollen.PollenCount.HIGH
            else -> Pollen.PollenCount.VERY_HIGH
        }

        /**
         * Weather-icon-font glyph for a Tomorrow.io weather code, null for an unknown one. The day and
         * night codes (the code times ten, plus one at night) map as their code.
         */
        @JvmStatic
        fun iconFor(weatherCode: Int?, isNight: Boolean): String? {
            val code = weatherCode ?: return null
            // Five-digit codes carry their own day or night flag in the last digit, which
            // overrides isNight; for example, 10001 is night and 10000 is day.
            val night = if (code >= 10000) code % 10 == 1 else isNight
            fun dn(day: String, nightGlyph: String) = if (night) nightGlyph else day
            // A five-digit code is cut to its four-digit base, so 10001 and 10000 both look up
            // 1000.
            return when (if (code >= 10000) code / 10 else code) {
                1000 -> dn("\uf00d", "\uf02e")
                1100, 1101 -> dn("\uf00c-pc", "\uf081")
                1102 -> dn("\uf002", "\uf086")
                1001 -> "\uf00c-neutral"
                2000, 2100 -> "\uf014"
                4000 -> "\uf01c"
                4200 -> dn("\uf008", "\uf028")
                4001 -> "\uf019"
                4201 -> dn("\uf007", "\uf027")
                5001, 5100 -> dn("\uf00a", "\uf02a")
                5000 -> "\uf01b"
                5101 -> "\uf064"
                6000, 6001, 6200, 6201 -> "\uf017"
                7000, 7101, 7102 -> "\uf0b5"
                8000 -> "\uf01e"
                else -> null
            }
        }
    }
}
