/*
 * Converts one Weatherbit result set, made of current conditions (with minutely data and alerts),
 * daily forecasts and optional hourly forecasts, into a single WeatherData in metric and imperial
 * units. The time zone is resolved once from the current record and then used for every timestamp.
 * Day and night icons come from WeatherbitProvider.iconFor through glyph. The astronomy and
 * condition blocks read weather.updateTime, so it must be set before them.
 */
package weatherbit

import app.weather2.WeatherConversions as C
import com.torraria.shared_resources.weatherdata.model.AlertSeverity
import com.torraria.shared_resources.weatherdata.model.AlertType as WeatherAlertType
import com.torraria.shared_resources.weatherdata.model.AstronomyData
import com.torraria.shared_resources.weatherdata.model.AtmosphereData
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.ForecastDetails
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.MinutelyForecast
import com.torraria.shared_resources.weatherdata.model.PrecipitationData
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.weatherbit.AlertsItem
import com.torraria.weather_api.weatherbit.CurrentResponse
import com.torraria.weather_api.weatherbit.ForecastResponse
import com.torraria.weather_api.weatherbit.HourlyResponse
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** Turns the Weatherbit current, daily and hourly responses (units=M) into the app's WeatherData. */
object WeatherbitMapper {

    /**
     * SyncContext.isFresh reads ttl as minutes after updateTime, so data stamped 10:00 is served
     * from the store until 12:00.
     */
    private const val TTL_MINUTES = 120

    /** The mapping under the name WeatherBitCurrentFetcher calls it by. */
    @JvmStatic
    fun w(current: CurrentResponse, forecast: ForecastResponse, hourly: HourlyResponse?): WeatherData =
        toWeatherData(current, forecast, hourly)

    /**
     * Only a part-of-day value of "n" picks the night glyph; "d", null or anything else gives the
     * day glyph, and a code iconFor does not know gives the fallback glyph.
     */
    private fun glyph(code: Int?, pod: String?): String =
        WeatherbitProvider.iconFor(code, pod == "n") ?: "\uf07b"

    /**
     * Null when the epoch is missing or cannot be converted, which lets callers chain a fallback
     * with ?:.
     */
    private fun localOf(epoch: Long?, zone: ZoneId): LocalDateTime? =
        C.epochToZoned(epoch, zone)?.toLocalDateTime()

    /**
     * Throws IllegalArgumentException when current.data is null or empty; every other missing
     * field only leaves its target null.
     */
    @JvmStatic
    fun toWeatherData(current: CurrentResponse, forecast: ForecastResponse, hourly: HourlyResponse?): WeatherData {
        val now = requireNotNull(current.data?.firstOrNull()) { "current.data" }
        // The current record's timezone wins; the forecast's timezone is used only when that one
        // is null.
        val zone = C.zoneOf(now.timezone ?: forecast.timezone)
        val days = forecast.data.orEmpty()
        val today = days.firstOrNull()

        val weather = WeatherData()
        weather.source = "weatherbitio"
        weather.ttl = TTL_MINUTES
        weather.location = LocationData().apply {
            name = now.city_name ?: forecast.city_name
            // Joins only the codes that are present: "CA" and "US" give "CA, US", one code gives
            // just that code, and none gives an empty string.
            region = listOfNotNull(now.state_code, now.country_code).joinToString(", ")
            latitude = now.lat?.toFloat()
            longitude = now.lon?.toFloat()
            timeZone = zone.id
            zoneOffset = C.offsetOf(zone)
        }
        // Falls back to the present moment when ts is missing, so the code below can rely on a
        // non-null update time.
        weather.updateTime = C.epochToZoned(now.ts, zone) ?: ZonedDateTime.now(zone)
        weather.condition = ConditionData().apply {
            description = now.weather?.description
            icon = glyph(now.weather?.code, now.pod)
            tempC = now.temp?.toFloat()
            tempF = C.cToF(now.temp)
            highC = today?.max_temp?.toFloat()
            highF = C.cToF(today?.max_temp)
            lowC = today?.min_temp?.toFloat()
            lowF = C.cToF(today?.min_temp)
            feelsLikeC = now.app_temp?.toFloat()
            feelsLikeF = C.cToF(now.app_temp)
            dewPointC = now.dewpt?.toFloat()
            dewPointF = C.cToF(now.dewpt)
            windKph = C.msToKph(now.wind_spd)
            windMph = C.msToMph(now.wind_spd)
            windDegrees = now.wind_dir
            // The current gust is preferred; the first day's gust fills in when the current record
            // has none.
            windGustKph = C.msToKph(now.wind_gust_spd ?: today?.wind_gust_spd)
            windGustMph = C.msToMph(now.wind_gust_spd ?: today?.wind_gust_spd)
            uv = C.uv(now.uv)
            // Reads windKph as set two lines above inside the same apply block, so the Beaufort
            // value uses the converted km/h speed.
            beaufort = C.beaufort(windKph?.toDouble())
            // Only the AQI value is passed, and every pollutant argument is null; the date comes
            // from updateTime, which is already set at this point.
            airQuality = now.aqi?.let { C.airQuality(it, null, null, null, null, null, null, weather.updateTime.toLocalDate()) }
            observationTime = weather.updateTime
        }
        weather.atmosphere = AtmosphereData().apply {
            humidity = now.rh?.toInt()
            pressureMb = now.pres?.toFloat()
            pressureIn = C.mbToInHg(now.pres)
            dewPointC = now.dewpt?.toFloat()
            dewPointF = C.cToF(now.dewpt)
            visibilityKm = now.vis?.toFloat()
            visibilityMi = C.kmToMi(now.vis)
        }
        weather.precipitation = PrecipitationData().apply {
            cloudCover = now.clouds
            precipitationChance = today?.pop
            precipitationMm = now.precip?.toFloat()
            precipitationIn = C.mmToIn(now.precip)
            // Metric snow is in millimetres, and dividing by 10 gives centimetres.
            snowCm = now.snow?.let { (it / 10).toFloat() }
            snowIn = C.mmToIn(now.snow)
        }
        val date = weather.updateTime.toLocalDate()
        weather.astronomy = AstronomyData().apply {
            // Prefers the day's epoch timestamp; otherwise the current record's UTC "HH:mm" text
            // is placed on the update date, so "05:30" in a +02:00 zone becomes 07:30.
            sunrise = localOf(today?.sunrise_ts, zone) ?: utcClock(date, now.sunrise, zone)
            sunset = localOf(today?.sunset_ts, zone) ?: utcClock(date, now.sunset, zone)
            moonrise = localOf(today?.moonrise_ts, zone)
            moonset = localOf(today?.moonset_ts, zone)
            moonPhase = C.moonPhase(today?.moon_phase_lunation)
        }
        // Entries whose timestamp cannot be converted are dropped; a null minutely list stays null
        // rather than becoming empty.
        weather.minutely = current.minutely?.mapNotNull { m ->
            val time = C.epochToZoned(m.ts, zone) ?: return@mapNotNull null
            MinutelyForecast().apply {
                this.time = time
                precipitation = m.precip?.toFloat()
            }
        }
        weather.daily = days.mapNotNull { d ->
            val day = runCatching { LocalDate.parse(d.valid_date) }.getOrNull() ?: return@mapNotNull null
            DayForecast().apply {
                this.date = day.atStartOfDay(zone)
                maxTempC = d.max_temp?.toFloat()
                maxTempF = C.cToF(d.max_temp)
                minTempC = d.min_temp?.toFloat()
                minTempF = C.cToF(d.min_temp)
                description = d.weather?.description
                // Daily icons are always chosen with "d", so no day ever shows a night glyph.
                icon = glyph(d.weather?.code, "d")
                details = ForecastDetails().apply {
                    // The daily feels-like value is the day's apparent maximum, not an average.
                    feelsLikeC = d.app_max_temp?.toFloat()
                    feelsLikeF = C.cToF(d.app_max_temp)
                    humidity = d.rh?.toInt()
                    dewPointC = d.dewpt?.toFloat()
                    dewPointF = C.cToF(d.dewpt)
                    uvIndex = d.uv?.toFloat()
                    cloudCover = d.clouds
                    precipitationChance = d.pop
                    precipitationMm = d.precip?.toFloat()
                    precipitationIn = C.mmToIn(d.precip)
                    snowCm = d.snow?.let { (it / 10).toFloat() }
                    snowIn = C.mmToIn(d.snow)
                    pressureMb = d.pres?.toFloat()
                    pressureIn = C.mbToInHg(d.pres)
                    windDegree = d.wind_dir
                    windKph = C.msToKph(d.wind_spd)
                    windMph = C.msToMph(d.wind_spd)
                    windGustKph = C.msToKph(d.wind_gust_spd)
                    windGustMph = C.msToMph(d.wind_gust_spd)
                    visibilityKm = d.vis?.toFloat()
                    visibilityMiles = C.kmToMi(d.vis)
                }
            }
        }
        // Unlike minutely, missing hourly data yields an empty list, never null.
        weather.hourly = hourly?.data.orEmpty().mapNotNull { h ->
            val time = C.epochToZoned(h.ts, zone) ?: return@mapNotNull null
            HourlyForecast().apply {
                this.time = time
                tempC = h.temp?.toFloat()
                tempF = C.cToF(h.temp)
                description = h.weather?.description
                icon = glyph(h.weather?.code, h.pod)
                windKph = C.msToKph(h.wind_spd)
                windMph = C.msToMph(h.wind_spd)
                windDegrees = h.wind_dir
                details = ForecastDetails().apply {
                    feelsLikeC = h.app_temp?.toFloat()
                    feelsLikeF = C.cToF(h.app_temp)
                    humidity = h.rh?.toInt()
                    dewPointC = h.dewpt?.toFloat()
                    dewPointF = C.cToF(h.dewpt)
                    uvIndex = h.uv?.toFloat()
                    cloudCover = h.clouds
                    precipitationChance = h.pop
                    precipitationMm = h.precip?.toFloat()
                    precipitationIn = C.mmToIn(h.precip)
                    snowCm = h.snow?.let { (it / 10).toFloat() }
                    snowIn = C.mmToIn(h.snow)
                    pressureMb = h.pres?.toFloat()
                    pressureIn = C.mbToInHg(h.pres)
                    windDegree = h.wind_dir
                    windKph = C.msToKph(h.wind_spd)
                    windMph = C.msToMph(h.wind_spd)
                    windGustKph = C.msToKph(h.wind_gust_spd)
                    windGustMph = C.msToMph(h.wind_gust_spd)
                    visibilityKm = h.vis?.toFloat()
                    visibilityMiles = C.kmToMi(h.vis)
                }
            }
        }
        // Stays null when the response has no alerts. SyncContext then may ask the provider for
        // alerts separately, but only when its key_usealerts preference is set.
        weather.alerts = current.alerts?.map { alert(it, zone) }
        return weather
    }

    /** A UTC clock time "HH:mm" on the given day, as local time of the zone. */
    private fun utcClock(date: LocalDate, text: String?, zone: ZoneId): LocalDateTime? = text?.let {
        // Any parse failure, such as a value other than "HH:mm" or "HH:mm:ss", becomes null
        // through runCatching.
        runCatching {
            LocalDateTime.of(date, LocalTime.parse(it)).atOffset(ZoneOffset.UTC).atZoneSameInstant(zone).toLocalDateTime()
        }.getOrNull()
    }

    /**
     * Every Weatherbit alert is typed as a special weather alert. Severity matches exactly and is
     * case-sensitive: "Warning" maps to SEVERE, "Watch" to MODERATE, and any other value,
     * including null, to MINOR.
     */
    private fun alert(a: AlertsItem, zone: ZoneId): WeatherAlert = WeatherAlert().apply {
        type = WeatherAlertType.SPECIALWEATHERALERT
        severity = when (a.severity) {
            "Warning" -> AlertSeverity.SEVERE
            "Watch" -> AlertSeverity.MODERATE
            else -> AlertSeverity.MINOR
        }
        title = a.title
        message = a.description
        attribution = "Weatherbit.io"
        date = utcTime(a.effective_utc, zone)
        expiresDate = utcTime(a.expires_utc, zone)
    }

    /**
     * The text must be an ISO local date-time with no offset; it is read as UTC, so a time of
     * T18:00:00 in a -05:00 zone becomes 13:00 local, and bad input gives null.
     */
    private fun utcTime(text: String?, zone: ZoneId): ZonedDateTime? = text?.let {
        runCatching { LocalDateTime.parse(it).atOffset(ZoneOffset.UTC).atZoneSameInstant(zone) }.getOrNull()
    }
}
