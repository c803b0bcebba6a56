package ee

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
import com.torraria.shared_resources.weatherdata.model.PrecipitationData
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.here.weather.ForecastItem
import com.torraria.weather_api.here.weather.Rootobject
import here.HereProvider
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Request

/** Request cache and HERE report conversion helpers of the HERE fetch. */
object CacheTimeout {

    private const val TTL_MINUTES = 180

    private val ASTRO_TIME = DateTimeFormatter.ofPattern("h:mma", Locale.ENGLISH)

    @JvmStatic
    fun applyTo(builder: Request.Builder, unit: TimeUnit): Request.Builder = cache.CacheTimeout.cacheFor(builder, unit)

    /** A HERE number text ("*" or blank when missing). */
    private fun num(text: String?): Double? = text?.trim()?.takeIf { it.isNotEmpty() && it != "*" }?.toDoubleOrNull()

    private fun time(text: String?): ZonedDateTime? =
        text?.let { runCatching { OffsetDateTime.parse(it).toZonedDateTime() }.getOrNull() }

    private fun icon(item: ForecastItem): String =
        HereProvider.iconFor(item.iconName, item.daylight == "N") ?: "\uf07b"

    /** Turns a HERE report (imperial units: °F, mph, inHg, miles, inches) into the app's WeatherData. */
    @JvmStatic
    fun fromRoot(root: Rootobject): WeatherData {
        val place = requireNotNull(root.observations?.location?.firstOrNull()) { "observations" }
        val obs = requireNotNull(place.observation?.firstOrNull()) { "observation" }
        val observed = time(obs.utcTime) ?: ZonedDateTime.now(ZoneOffset.UTC)
        val offset = observed.offset
        val days = root.dailyForecasts?.forecastLocation?.forecast.orEmpty()
        val today = days.firstOrNull()

        val weather = WeatherData()
        weather.source = "Here"
        weather.ttl = TTL_MINUTES
        weather.location = LocationData().apply {
            name = place.city ?: obs.city
            region = listOfNotNull(place.state?.takeIf { it.isNotBlank() }, place.country).joinToString(", ")
            latitude = (place.latitude ?: obs.latitude)?.toFloat()
            longitude = (place.longitude ?: obs.longitude)?.toFloat()
            zoneOffset = offset
        }
        weather.updateTime = observed

        val tempF = num(obs.temperature)
        val windMph = num(obs.windSpeed)
        weather.condition = ConditionData().apply {
            description = obs.description ?: obs.skyDescription
            icon = HereProvider.iconFor(obs.iconName, obs.daylight == "N") ?: "\uf07b"
            this.tempF = tempF?.toFloat()
            tempC = C.fToC(tempF)
            highF = num(obs.highTemperature ?: today?.highTemperature)?.toFloat()
            highC = C.fToC(num(obs.highTemperature ?: today?.highTemperature))
            lowF = num(obs.lowTemperature ?: today?.lowTemperature)?.toFloat()
            lowC = C.fToC(num(obs.lowTemperature ?: today?.lowTemperature))
            feelsLikeF = num(obs.comfort)?.toFloat()
            feelsLikeC = C.fToC(num(obs.comfort))
            dewPointF = num(obs.dewPoint)?.toFloat()
            dewPointC = C.fToC(num(obs.dewPoint))
            this.windMph = windMph?.toFloat()
            windKph = C.mphToKph(windMph)
            windDegrees = num(obs.windDirection)?.toInt()
            uv = C.uv(num(today?.uvIndex))
            beaufort = C.beaufort(C.mphToKph(windMph)?.toDouble())
            observationTime = observed
        }
        weather.atmosphere = AtmosphereData().apply {
            humidity = num(obs.humidity)?.toInt()
            pressureIn = num(obs.barometerPressure)?.toFloat()
            pressureMb = C.inHgToMb(num(obs.barometerPressure))
            dewPointF = num(obs.dewPoint)?.toFloat()
            dewPointC = C.fToC(num(obs.dewPoint))
            visibilityMi = num(obs.visibility)?.toFloat()
            visibilityKm = C.miToKm(num(obs.visibility))
        }
        weather.precipitation = PrecipitationData().apply {
            precipitationIn = num(obs.precipitation1H)?.toFloat()
            precipitationMm = num(obs.precipitation1H)?.let { (it * 25.4).toFloat() }
            precipitationChance = num(today?.precipitationProbability)?.toInt()
        }
        val astro = root.astronomy?.astronomy?.firstOrNull()
        val date = observed.withZoneSameInstant(offset).toLocalDate()
        weather.astronomy = AstronomyData().apply {
            sunrise = astroTime(date, astro?.sunrise)
            sunset = astroTime(date, astro?.sunset)
            moonrise = astroTime(date, astro?.moonrise)
            moonset = astroTime(date, astro?.moonset)
            moonPhase = C.moonPhase(astro?.moonPhaseDesc) ?: astro?.let { C.moonPhase(it.moonPhase.toDouble()) }
        }
        weather.daily = days.mapNotNull { d ->
            val t = time(d.utcTime) ?: return@mapNotNull null
            DayForecast().apply {
                this.date = t
                maxTempF = num(d.highTemperature)?.toFloat()
                maxTempC = C.fToC(num(d.highTemperature))
                minTempF = num(d.lowTemperature)?.toFloat()
                minTempC = C.fToC(num(d.lowTemperature))
                description = d.description ?: d.skyDescription
                icon = icon(d)
                details = details(d)
            }
        }
        weather.hourly = root.hourlyForecasts?.forecastLocation?.forecast.orEmpty().mapNotNull { h ->
            val t = time(h.utcTime) ?: return@mapNotNull null
            HourlyForecast().apply {
                this.time = t
                this.tempF = num(h.temperature)?.toFloat()
                tempC = C.fToC(num(h.temperature))
                description = h.description ?: h.skyDescription
                icon = icon(h)
                this.windMph = num(h.windSpeed)?.toFloat()
                windKph = C.mphToKph(num(h.windSpeed))
                windDegrees = num(h.windDirection)?.toInt()
                details = details(h)
            }
        }
        weather.alerts = alerts(root, offset)
        return weather
    }

    private fun details(f: ForecastItem) = ForecastDetails().apply {
        feelsLikeF = num(f.comfort)?.toFloat()
        feelsLikeC = C.fToC(num(f.comfort))
        humidity = num(f.humidity)?.toInt()
        dewPointF = num(f.dewPoint)?.toFloat()
        dewPointC = C.fToC(num(f.dewPoint))
        uvIndex = num(f.uvIndex)?.toFloat()
        precipitationChance = num(f.precipitationProbability)?.toInt()
        precipitationIn = num(f.rainFall)?.toFloat()
        precipitationMm = num(f.rainFall)?.let { (it * 25.4).toFloat() }
        snowIn = num(f.snowFall)?.toFloat()
        snowCm = num(f.snowFall)?.let { (it * 2.54).toFloat() }
        pressureIn = num(f.barometerPressure)?.toFloat()
        pressureMb = C.inHgToMb(num(f.barometerPressure))
        windDegree = num(f.windDirection)?.toInt()
        windMph = num(f.windSpeed)?.toFloat()
        windKph = C.mphToKph(num(f.windSpeed))
        visibilityMiles = num(f.visibility)?.toFloat()
        visibilityKm = C.miToKm(num(f.visibility))
    }

    private fun alerts(root: Rootobject, offset: ZoneOffset): List<WeatherAlert>? {
        val general = root.alerts?.alerts?.map { a ->
            WeatherAlert().apply {
                type = WeatherAlertType.SPECIALWEATHERALERT
                severity = AlertSeverity.MODERATE
                title = a.description
                message = a.description
                attribution = "HERE"
            }
        }.orEmpty()
        val nws = (root.nwsAlerts?.warning.orEmpty() + root.nwsAlerts?.watch.orEmpty()).map { a ->
            WeatherAlert().apply {
                type = WeatherAlertType.SPECIALWEATHERALERT
                severity = when (a.severity?.toIntOrNull()) {
                    null -> AlertSeverity.MODERATE
                    in 0..2 -> AlertSeverity.MINOR
                    in 3..4 -> AlertSeverity.MODERATE
                    in 5..7 -> AlertSeverity.SEVERE
                    else -> AlertSeverity.EXTREME
                }
                title = a.description ?: a.name
                message = a.message
                attribution = "U.S. National Weather Service"
                date = localTime(a.validFromTimeLocal, offset)
                expiresDate = localTime(a.validUntilTimeLocal, offset)
            }
        }
        return (general + nws).takeIf { it.isNotEmpty() }
    }

    private fun localTime(text: String?, offset: ZoneOffset): ZonedDateTime? =
        text?.let { runCatching { LocalDateTime.parse(it).atZone(offset) }.getOrNull() }

    /** "6:55AM" on the given day; null when the text is not a time. */
    private fun astroTime(date: java.time.LocalDate, text: String?): LocalDateTime? =
        text?.let { runCatching { LocalDateTime.of(date, LocalTime.parse(it.trim().uppercase(Locale.ENGLISH), ASTRO_TIME)) }.getOrNull() }
}
