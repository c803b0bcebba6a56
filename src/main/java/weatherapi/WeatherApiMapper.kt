/*
 * toWeatherData requires the response's location and current blocks and fills a new WeatherData
 * one section at a time. Location, condition, atmosphere and precipitation come from current,
 * astronomy from the first forecast day, and the daily, air-quality and hourly lists from every
 * forecast day. The zone taken from tz_id serves every date conversion. updateTime, set early, is
 * reused as the observation time, the current air-quality date and the start of the hourly window.
 * The private helpers build one hour, one air-quality reading and one astronomy time, and each
 * gives null for input it cannot use.
 */
package weatherapi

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
import com.torraria.weather_api.weatherapi.weather.AirQuality
import com.torraria.weather_api.weatherapi.weather.ForecastResponse
import com.torraria.weather_api.weatherapi.weather.HourItem
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import util.AddressMapper

/** Turns a WeatherAPI.com forecast.json response into the app's WeatherData. */
object WeatherApiMapper {

    /**
     * Stored as weather.ttl; 180 minutes is three hours.
     */
    private const val TTL_MINUTES = 180

    /**
     * Locale.ENGLISH keeps AM/PM matching on any device locale. hh needs two digits, so "6:12 AM"
     * fails to parse and becomes null.
     */
    private val ASTRO_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)

    @JvmStatic
    fun toWeatherData(root: ForecastResponse): WeatherData {
        // A response without location or current throws IllegalArgumentException with that word as
        // its message.
        val loc = requireNotNull(root.location) { "location" }
        val current = requireNotNull(root.current) { "current" }
        val zone: ZoneId = C.zoneOf(loc.tz_id)
        // A missing forecast block gives an empty list, so today is null and highs, lows, rain
        // chance and astronomy stay null.
        val days = root.forecast?.forecastday.orEmpty()
        val today = days.firstOrNull()

        val weather = WeatherData()
        weather.source = "weatherapi"
        weather.ttl = TTL_MINUTES
        weather.location = LocationData().apply {
            name = loc.name
            // A blank region is dropped: "" with France gives "France", Ontario with Canada gives
            // "Ontario, Canada", and no region and no country give "".
            region = listOfNotNull(loc.region?.takeIf { it.isNotBlank() }, loc.country).joinToString(", ")
            latitude = loc.lat?.toFloat()
            longitude = loc.lon?.toFloat()
            timeZone = zone.id
            zoneOffset = C.offsetOf(zone)
        }
        // Falls back to the current time, so the later uses of updateTime always have a value.
        weather.updateTime = C.epochToZoned(current.lastUpdatedEpoch, zone) ?: ZonedDateTime.now(zone)

        // Only an explicit 0 means night; a missing is_day counts as day.
        val night = current.is_day == 0
        weather.condition = ConditionData().apply {
            description = current.condition?.text
            icon = WeatherApiProvider.iconFor(current.condition?.code, night) ?: BaseIcon.UNKNOWN
            tempC = current.temp_c?.toFloat()
            // Only Fahrenheit has a fallback, converted from Celsius when the field is missing.
            tempF = current.temp_f?.toFloat() ?: C.cToF(current.temp_c)
            highC = today?.day?.maxtemp_c?.toFloat()
            highF = today?.day?.maxtemp_f?.toFloat()
            lowC = today?.day?.mintemp_c?.toFloat()
            lowF = today?.day?.mintemp_f?.toFloat()
            feelsLikeC = current.feelslike_c?.toFloat()
            feelsLikeF = current.feelslike_f?.toFloat()
            dewPointC = current.dewpoint_c?.toFloat()
            dewPointF = current.dewpoint_f?.toFloat()
            windKph = current.wind_kph?.toFloat()
            windMph = current.wind_mph?.toFloat()
            windDegrees = current.wind_degree
            windGustKph = current.gust_kph?.toFloat()
            windGustMph = current.gust_mph?.toFloat()
            uv = C.uv(current.uv)
            beaufort = C.beaufort(current.wind_kph)
            // Current air quality is dated with the day of updateTime.
            airQuality = airQuality(current.airQuality, weather.updateTime.toLocalDate())
            observationTime = weather.updateTime
        }
        weather.atmosphere = AtmosphereData().apply {
            humidity = current.humidity
            pressureMb = current.pressure_mb?.toFloat()
            pressureIn = current.pressure_in?.toFloat()
            dewPointC = current.dewpoint_c?.toFloat()
            dewPointF = current.dewpoint_f?.toFloat()
            visibilityKm = current.vis_km?.toFloat()
            visibilityMi = current.vis_miles?.toFloat()
        }
        weather.precipitation = PrecipitationData().apply {
            cloudCover = current.cloud
            precipitationMm = current.precip_mm?.toFloat()
            precipitationIn = current.precip_in?.toFloat()
            // The current chance counts rain only, while the daily details take the larger of rain
            // and snow.
            precipitationChance = today?.day?.daily_chance_of_rain
        }
        weather.astronomy = today?.let { day ->
            val date = runCatching { LocalDate.parse(day.date) }.getOrNull() ?: weather.updateTime.toLocalDate()
            AstronomyData().apply {
                sunrise = astroTime(date, day.astro?.sunrise)
                sunset = astroTime(date, day.astro?.sunset)
                moonrise = astroTime(date, day.astro?.moonrise)
                moonset = astroTime(date, day.astro?.moonset)
                moonPhase = C.moonPhase(day.astro?.moon_phase)
            }
        }

        // Days without a day block or with an unparseable date are dropped, so daily can be
        // shorter than the forecast list and its indexes need not match.
        weather.daily = days.mapNotNull { item ->
            val d = item.day ?: return@mapNotNull null
            val date = runCatching { LocalDate.parse(item.date) }.getOrNull() ?: return@mapNotNull null
            DayForecast().apply {
                this.date = date.atStartOfDay(zone)
                maxTempC = d.maxtemp_c?.toFloat()
                maxTempF = d.maxtemp_f?.toFloat()
                minTempC = d.mintemp_c?.toFloat()
                minTempF = d.mintemp_f?.toFloat()
                description = d.condition?.text
                // Daily icons always use the day variant.
                icon = WeatherApiProvider.iconFor(d.condition?.code, false) ?: BaseIcon.UNKNOWN
                details = ForecastDetails().apply {
                    humidity = d.avghumidity?.toInt()
                    uvIndex = d.uv?.toFloat()
                    // For example, rain 20 and snow 70 give 70. With both missing the chance is 0,
                    // not null.
                    precipitationChance = maxOf(d.daily_chance_of_rain ?: 0, d.daily_chance_of_snow ?: 0)
                    precipitationMm = d.totalprecip_mm?.toFloat()
                    precipitationIn = d.totalprecip_in?.toFloat()
                    snowCm = d.totalsnow_cm?.toFloat()
                    // Centimetres divided by 2.54: 5.08 cm gives 2.0 in.
                    snowIn = d.totalsnow_cm?.let { (it / 2.54).toFloat() }
                    windKph = d.maxwind_kph?.toFloat()
                    windMph = d.maxwind_mph?.toFloat()
                    visibilityKm = d.avgvis_km?.toFloat()
                    visibilityMiles = d.avgvis_miles?.toFloat()
                }
            }
        }

        // Each day's air quality, when the request asked for it (aqi=yes).
        weather.aqiForecast = days.mapNotNull { item ->
            runCatching { LocalDate.parse(item.date) }.getOrNull()?.let { airQuality(item.day?.airQuality, it) }
        }

        // Hours from later days follow on after flattening. An update at 14:20 gives a start of
        // 13:20, so the 13:00 hour is dropped and 14:00 is kept.
        val from = weather.updateTime.minusHours(1)
        weather.hourly = days.flatMap { it.hour.orEmpty() }
            .mapNotNull { hour(it, zone) }
            .filter { !it.time.isBefore(from) }

        // Alerts are parsed outside this mapper from the response's alerts block.
        weather.alerts = AddressMapper.parseWeatherApiAlerts(root.alerts)
        return weather
    }

    private fun hour(h: HourItem, zone: ZoneId): HourlyForecast? {
        // An hour whose epoch cannot be converted is left out of the list.
        val time = C.epochToZoned(h.timeEpoch, zone) ?: return null
        return HourlyForecast().apply {
            this.time = time
            tempC = h.temp_c?.toFloat()
            tempF = h.temp_f?.toFloat()
            description = h.condition?.text
            // Each hour takes its own is_day, so night hours get night icons.
            icon = WeatherApiProvider.iconFor(h.condition?.code, h.is_day == 0) ?: BaseIcon.UNKNOWN
            windKph = h.wind_kph?.toFloat()
            windMph = h.wind_mph?.toFloat()
            windDegrees = h.wind_degree
            details = ForecastDetails().apply {
                feelsLikeC = h.feelslike_c?.toFloat()
                feelsLikeF = h.feelslike_f?.toFloat()
                humidity = h.humidity
                dewPointC = h.dewpoint_c?.toFloat()
                dewPointF = h.dewpoint_f?.toFloat()
                uvIndex = h.uv?.toFloat()
                cloudCover = h.cloud
                // The larger of rain and snow chance, 0 when both are missing.
                precipitationChance = maxOf(h.chance_of_rain ?: 0, h.chance_of_snow ?: 0)
                precipitationMm = h.precip_mm?.toFloat()
                precipitationIn = h.precip_in?.toFloat()
                snowCm = h.snow_cm?.toFloat()
                snowIn = h.snow_cm?.let { (it / 2.54).toFloat() }
                pressureMb = h.pressure_mb?.toFloat()
                pressureIn = h.pressure_in?.toFloat()
                windDegree = h.wind_degree
                windKph = h.wind_kph?.toFloat()
                windMph = h.wind_mph?.toFloat()
                windGustKph = h.gust_kph?.toFloat()
                windGustMph = h.gust_mph?.toFloat()
                visibilityKm = h.vis_km?.toFloat()
                visibilityMiles = h.vis_miles?.toFloat()
            }
        }
    }

    /**
     * Null when the block is absent; the first argument to C.airQuality is always null here.
     */
    private fun airQuality(aq: AirQuality?, date: LocalDate) = aq?.let {
        C.airQuality(null, it.pm2_5, it.pm10, it.o3, it.no2, it.so2, it.co, date)
    }

    /** "06:12 AM" on the given day; null for "No moonrise" and the like. */
    private fun astroTime(date: LocalDate, text: String?): LocalDateTime? =
        text?.let { runCatching { LocalDateTime.of(date, LocalTime.parse(it.trim().uppercase(Locale.ENGLISH), ASTRO_TIME)) }.getOrNull() }
}

/** The glyph for a code without a mapping, shared by the mappers. */
internal object BaseIcon {
    /**
     * Used whenever iconFor gives null, for current, daily and hourly icons alike.
     */
    const val UNKNOWN = "\uf07b"
}
