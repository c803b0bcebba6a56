/*
 * Maps an OpenWeatherMap One Call response into WeatherData in one pass. toWeatherData builds the
 * location, condition, atmosphere, precipitation and astronomy sections from the current block and
 * the first daily entry. It then maps the minutely, daily and alert lists itself and hands each
 * hourly entry to hourly. Temperatures arrive in kelvin and wind in metres per second, so every
 * value is converted here, with kToC, kToF and the shared conversions. glyph picks each icon.
 */
package app.weather.provider

import app.analytics.DateFormatter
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
import com.torraria.weather_api.openweather.weather.WeatherItem
import com.torraria.weather_api.openweather.weather.onecall.HourlyItem
import com.torraria.weather_api.openweather.weather.onecall.Rootobject
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Turns an OpenWeatherMap One Call response (standard units) into the app's WeatherData. Times
 * are left in UTC; OpenWeatherProvider.updateWeatherData moves them into the location's offset. A
 * day without moonrise or moonset gets DateFormatter.emptyDateTime(), which makes the provider
 * compute the moon times itself.
 */
object OneCallMapper {

    /**
     * The lifetime given to every mapped result.
     */
    private const val TTL_MINUTES = 60

    /**
     * Created on first use and used only for its icon lookup.
     */
    private val icons by lazy { OpenWeatherProvider() }

    /**
     * Kelvin to Celsius: 300 K becomes 26.85 °C; null stays null.
     */
    private fun kToC(k: Float?): Float? = k?.let { it - 273.15f }

    /**
     * Kelvin to Fahrenheit: 300 K gives 26.85 × 9 / 5 + 32 = 80.33 °F.
     */
    private fun kToF(k: Float?): Float? = k?.let { (it - 273.15f) * 9f / 5f + 32f }

    /**
     * Looks up an icon by condition id, with "n" appended when the icon code ends in "n". Id 800
     * with icon "01n" asks for "800n", and with "01d" for "800". A missing item gets a fixed
     * default glyph.
     */
    private fun glyph(item: WeatherItem?): String =
        item?.let { icons.getIcon(it.id.toString() + if (it.icon?.endsWith("n") == true) "n" else "") } ?: "\uf07b"

    /**
     * An epoch second as a UTC date-time.
     */
    private fun utc(epochSeconds: Long): ZonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC)

    /**
     * A zero or negative epoch is treated as no time and becomes null.
     */
    private fun utcLocal(epochSeconds: Long?): LocalDateTime? =
        epochSeconds?.takeIf { it > 0 }?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) }

    /** The mapping under the name FetchOneCallWeather calls it by. */
    @JvmStatic
    fun v(root: Rootobject): WeatherData = toWeatherData(root)

    /**
     * Only the current block is required. Any other missing block leaves its fields null or its
     * list empty.
     */
    @JvmStatic
    fun toWeatherData(root: Rootobject): WeatherData {
        // A response without a current block fails with an IllegalArgumentException whose message
        // is "current".
        val current = requireNotNull(root.current) { "current" }
        // The zone is built from the zone name, with the raw offset also passed to the shared
        // helper.
        val zone = C.zoneOf(root.timezone, ZoneOffset.ofTotalSeconds(root.timezoneOffset))
        val today = root.daily?.firstOrNull()
        val item = current.weather?.firstOrNull()

        val weather = WeatherData()
        weather.source = "openweather"
        weather.ttl = TTL_MINUTES
        weather.location = LocationData().apply {
            latitude = root.lat.toFloat()
            longitude = root.lon.toFloat()
            timeZone = zone.id
            // The offset is taken straight from the response's seconds, e.g. 3600 becomes +01:00.
            zoneOffset = ZoneOffset.ofTotalSeconds(root.timezoneOffset)
        }
        weather.updateTime = utc(current.dt)
        weather.condition = ConditionData().apply {
            description = item?.description
            icon = glyph(item)
            tempC = kToC(current.temp)
            tempF = kToF(current.temp)
            highC = kToC(today?.temp?.max)
            highF = kToF(today?.temp?.max)
            lowC = kToC(today?.temp?.min)
            lowF = kToF(today?.temp?.min)
            feelsLikeC = kToC(current.feelsLike)
            feelsLikeF = kToF(current.feelsLike)
            dewPointC = kToC(current.dewPoint)
            dewPointF = kToF(current.dewPoint)
            // Wind speeds arrive in metres per second and are converted to both units.
            windKph = C.msToKph(current.windSpeed?.toDouble())
            windMph = C.msToMph(current.windSpeed?.toDouble())
            windDegrees = current.windDeg
            windGustKph = C.msToKph(current.windGust?.toDouble())
            windGustMph = C.msToMph(current.windGust?.toDouble())
            uv = C.uv(current.uvi?.toDouble())
            // The Beaufort value is computed from the converted km/h speed set above.
            beaufort = C.beaufort(windKph?.toDouble())
            observationTime = weather.updateTime
        }
        weather.atmosphere = AtmosphereData().apply {
            humidity = current.humidity
            pressureMb = current.pressure
            pressureIn = C.mbToInHg(current.pressure?.toDouble())
            dewPointC = kToC(current.dewPoint)
            dewPointF = kToF(current.dewPoint)
            // Visibility arrives in metres: 10000 becomes 10 km, and the miles value is derived
            // from the same kilometres.
            visibilityKm = current.visibility?.let { it / 1000f }
            visibilityMi = C.kmToMi(current.visibility?.let { it / 1000.0 })
        }
        weather.precipitation = PrecipitationData().apply {
            cloudCover = current.clouds
            // The current chance is the first hour's probability as a percentage: 0.35 becomes 35.
            // toInt truncates, so 0.999 gives 99.
            precipitationChance = root.hourly?.firstOrNull()?.pop?.let { (it * 100).toInt() }
            precipitationMm = current.rain?.oneHour
            precipitationIn = C.mmToIn(current.rain?.oneHour?.toDouble())
            // Snow arrives in millimetres: 12 mm becomes 1.2 cm, while the inches are derived from
            // the millimetres.
            snowCm = current.snow?.oneHour?.let { it / 10f }
            snowIn = C.mmToIn(current.snow?.oneHour?.toDouble())
        }
        weather.astronomy = AstronomyData().apply {
            // The current block's sunrise and sunset win over today's; a zero from either becomes
            // null.
            sunrise = utcLocal(current.sunrise ?: today?.sunrise)
            sunset = utcLocal(current.sunset ?: today?.sunset)
            moonrise = utcLocal(today?.moonrise) ?: DateFormatter.emptyDateTime()
            moonset = utcLocal(today?.moonset) ?: DateFormatter.emptyDateTime()
            // The phase is today's numeric value, passed to the shared mapping.
            moonPhase = C.moonPhase(today?.moonPhase)
        }
        // Stays null, not empty, when the response has no minutely block, unlike the hourly and
        // daily lists.
        weather.minutely = root.minutely?.map { m ->
            MinutelyForecast().apply {
                time = utc(m.dt)
                precipitation = m.precipitation
            }
        }
        weather.hourly = root.hourly.orEmpty().map { hourly(it) }
        weather.daily = root.daily.orEmpty().map { d ->
            val w = d.weather?.firstOrNull()
            DayForecast().apply {
                // The day's date is its UTC timestamp as sent, not moved to the start of a day.
                date = utc(d.dt)
                maxTempC = kToC(d.temp?.max)
                maxTempF = kToF(d.temp?.max)
                minTempC = kToC(d.temp?.min)
                minTempF = kToF(d.temp?.min)
                description = w?.description
                icon = glyph(w)
                details = ForecastDetails().apply {
                    // The feels-like value is the day's daytime reading.
                    feelsLikeC = kToC(d.feelsLike?.day)
                    feelsLikeF = kToF(d.feelsLike?.day)
                    humidity = d.humidity
                    dewPointC = kToC(d.dewPoint)
                    dewPointF = kToF(d.dewPoint)
                    uvIndex = d.uvi
                    cloudCover = d.clouds
                    precipitationChance = d.pop?.let { (it * 100).toInt() }
                    // Daily rain and snow are plain millimetre totals, not one-hour blocks as in
                    // the current and hourly data.
                    precipitationMm = d.rain
                    precipitationIn = C.mmToIn(d.rain?.toDouble())
                    snowCm = d.snow?.let { it / 10f }
                    snowIn = C.mmToIn(d.snow?.toDouble())
                    pressureMb = d.pressure
                    pressureIn = C.mbToInHg(d.pressure?.toDouble())
                    windDegree = d.windDeg
                    windKph = C.msToKph(d.windSpeed?.toDouble())
                    windMph = C.msToMph(d.windSpeed?.toDouble())
                    windGustKph = C.msToKph(d.windGust?.toDouble())
                    windGustMph = C.msToMph(d.windGust?.toDouble())
                }
            }
        }
        // Every alert gets the same type and severity, and the response's own wording goes to the
        // title and message. The list is null when the response has no alerts.
        weather.alerts = root.alerts?.map { a ->
            WeatherAlert().apply {
                type = WeatherAlertType.SPECIALWEATHERALERT
                severity = AlertSeverity.MODERATE
                title = a.event
                message = a.description
                attribution = a.senderName
                // An alert is valid from its start to its end, both in UTC.
                date = utc(a.start)
                expiresDate = utc(a.end)
            }
        }
        return weather
    }

    /**
     * Maps one hourly item with the same conversions as the current block.
     */
    private fun hourly(h: HourlyItem): HourlyForecast {
        val w = h.weather?.firstOrNull()
        return HourlyForecast().apply {
            time = utc(h.dt)
            tempC = kToC(h.temp)
            tempF = kToF(h.temp)
            description = w?.description
            icon = glyph(w)
            windKph = C.msToKph(h.windSpeed?.toDouble())
            windMph = C.msToMph(h.windSpeed?.toDouble())
            windDegrees = h.windDeg
            details = ForecastDetails().apply {
                feelsLikeC = kToC(h.feelsLike)
                feelsLikeF = kToF(h.feelsLike)
                humidity = h.humidity
                dewPointC = kToC(h.dewPoint)
                dewPointF = kToF(h.dewPoint)
                uvIndex = h.uvi
                cloudCover = h.clouds
                // A probability of 0.6 becomes 60.
                precipitationChance = h.pop?.let { (it * 100).toInt() }
                precipitationMm = h.rain?.oneHour
                precipitationIn = C.mmToIn(h.rain?.oneHour?.toDouble())
                snowCm = h.snow?.oneHour?.let { it / 10f }
                snowIn = C.mmToIn(h.snow?.oneHour?.toDouble())
                pressureMb = h.pressure
                pressureIn = C.mbToInHg(h.pressure?.toDouble())
                windDegree = h.windDeg
                windKph = C.msToKph(h.windSpeed?.toDouble())
                windMph = C.msToMph(h.windSpeed?.toDouble())
                windGustKph = C.msToKph(h.windGust?.toDouble())
                windGustMph = C.msToMph(h.windGust?.toDouble())
                // Metres to kilometres: 2500 becomes 2.5.
                visibilityKm = h.visibility?.let { it / 1000f }
                visibilityMiles = C.kmToMi(h.visibility?.let { it / 1000.0 })
            }
        }
    }
}
