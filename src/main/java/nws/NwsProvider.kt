/*
 * fetchWeather asks the point forecast endpoint and converts the response through toWeatherData.
 * It then adds alerts when that request succeeds. getAlerts fetches only the alerts, on the IO
 * dispatcher. Icons from both the current observation and the periods go through iconFor, which
 * reads the condition code from the icon file name.
 */
package nws

import alerts.AlertType
import app.astronomy.AstronomyCalculator
import app.location.LocIqLocationProvider
import app.weather2.BaseWeatherProvider
import app.weather2.fetchOrThrow
import app.weather2.getJson
import app.weather2.latLonQuery
import app.weather2.WeatherConversions as C
import com.torraria.shared_resources.weatherdata.model.AtmosphereData
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.ForecastDetails
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.nws.alerts.AlertRootobject
import com.torraria.weather_api.nws.observation.ForecastResponse
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.Location2
import location.LocationResult
import mapping.toLocation
import types.ProviderHelper
import util.AddressMapper

/**
 * U.S. National Weather Service ("NWS"): the point forecast JSON of forecast.weather.gov
 * (MapClick.php, the current observation and 13 half-day periods, in °F and mph) and the active
 * alerts of api.weather.gov (JSON-LD "@graph", mapped by util.AddressMapper.parseNwsAlerts). It
 * covers U.S. locations only and needs no key; api.weather.gov refuses requests without a
 * User-Agent. Sun and moon times are computed on the device.
 */
class NwsProvider : BaseWeatherProvider() {

    init {
        // Location lookups for this provider go through LocIqLocationProvider.
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "NWS"

    override fun getAlertType(): AlertType = AlertType.NONE

    override fun getAttribution(): String = "U.S. National Weather Service"

    /**
     * A missing or blank country code passes, as does "us" in any case.
     */
    override fun isLocationSupported(location: LocationResult): Boolean =
        location.countryCode.isNullOrBlank() || location.countryCode.equals("US", ignoreCase = true)

    override fun getLocationQuery(location: Location2): String = latLonQuery(location)

    private suspend fun alerts(location: Location2): List<WeatherAlert> {
        // If the query reads lat=38.9&lon=-77.0, the point becomes 38.9,-77.0.
        val point = getLocationQuery(location).replace("lat=", "").replace("&lon=", ",")
        val root = getJson("https://api.weather.gov/alerts/active?point=$point", "application/ld+json", AlertRootobject::class.java)
        // A missing body or an absent graph gives an empty list, not null.
        return root?.graph?.let { AddressMapper.parseNwsAlerts(root) }.orEmpty()
    }

    override suspend fun getAlerts(location: LocationResult?): Collection<*>? {
        // A null location or query gives null, unlike a fetch that finds no alerts.
        if (location?.query == null) return null
        // Any exception, network or parsing, turns into null here.
        return withContext(Dispatchers.IO) { runCatching { alerts(location.toLocation()) }.getOrNull() }
    }

    override suspend fun fetchWeather(location: Location2): WeatherData = fetchOrThrow(location) {
        // The helper is called before each forecast request.
        ProviderHelper.beforeRequest(this@NwsProvider)
        val root = getJson("https://forecast.weather.gov/MapClick.php?${getLocationQuery(location)}&FcstType=json",
            "application/json", ForecastResponse::class.java)
        // A missing or unparsed body throws here, so no WeatherData is made from it.
        val weather = toWeatherData(requireNotNull(root), location)
        // Alerts are optional: without them the forecast still stands.
        weather.alerts = runCatching { alerts(location) }.getOrNull()
        weather
    }

    private fun toWeatherData(root: ForecastResponse, location: Location2): WeatherData {
        val zone = location.zone()
        // A response without a current observation also throws instead of giving partial weather.
        val obs = requireNotNull(root.currentobservation)
        // Null text or non-numeric text such as "NA" gives null, and each unit derived from it
        // gets that value.
        fun num(text: String?) = text?.toDoubleOrNull()
        val weather = WeatherData()
        weather.source = "NWS"
        weather.location = LocationData().apply {
            latitude = location.latitude.toFloat()
            longitude = location.longitude.toFloat()
            timeZone = zone.id
            zoneOffset = C.offsetOf(zone)
        }
        // creationDate must be an ISO date-time with an offset, otherwise parsing throws. It is
        // shown in the location's zone.
        weather.updateTime = OffsetDateTime.parse(root.creationDate).atZoneSameInstant(zone)
        weather.condition = ConditionData().apply {
            icon = getIconForCondition(obs.weatherImage, false)
            // A blank or "NA" text falls back to the description of the chosen icon.
            description = obs.weather?.takeIf { it.isNotBlank() && it != "NA" } ?: getWeatherDescription(icon)
            tempF = num(obs.temperature)?.toFloat()
            tempC = C.fToC(num(obs.temperature))
            // Wind chill is used when present, otherwise the air temperature.
            feelsLikeF = (num(obs.windChill) ?: num(obs.temperature))?.toFloat()
            feelsLikeC = C.fToC(num(obs.windChill) ?: num(obs.temperature))
            dewPointF = num(obs.dewpoint)?.toFloat()
            dewPointC = C.fToC(num(obs.dewpoint))
            windMph = num(obs.windSpeed)?.toFloat()
            windKph = C.mphToKph(num(obs.windSpeed))
            windDegrees = num(obs.windDirection)?.toInt()
            windGustMph = num(obs.gust)?.toFloat()
            windGustKph = C.mphToKph(num(obs.gust))
            // The Beaufort number comes from the km/h speed.
            beaufort = C.beaufort(windKph?.toDouble())
            observationTime = weather.updateTime
        }
        weather.atmosphere = AtmosphereData().apply {
            humidity = num(obs.relativeHumidity)?.toInt()
            pressureMb = num(obs.altimeter)?.toFloat()
            // The sea-level pressure is used when present, otherwise the altimeter value converted
            // from millibars.
            pressureIn = num(obs.seaLevelPressure)?.toFloat() ?: C.mbToInHg(num(obs.altimeter))
            dewPointF = weather.condition.dewPointF
            dewPointC = weather.condition.dewPointC
            visibilityMi = num(obs.visibility)?.toFloat()
            visibilityKm = C.miToKm(num(obs.visibility))
        }
        // Half-day periods: a day's "High" period gives its high, sky and chance of rain; the night
        // that starts on the same date gives its low.
        val starts = root.time?.startValidTime.orEmpty()
        // A LinkedHashMap keeps the dates in the order the periods first show them, which gives
        // the order of daily.
        val days = LinkedHashMap<java.time.LocalDate, DayForecast>()
        for (i in starts.indices) {
            // Each start is cast to String and its date taken in the location's zone, so a period
            // is filed under its local date.
            val date = OffsetDateTime.parse(starts[i] as String).atZoneSameInstant(zone).toLocalDate()
            val temp = num(root.data?.temperature?.getOrNull(i) as String?)
            // The first period of a date creates its DayForecast, starting at midnight in the
            // location's zone.
            val day = days.getOrPut(date) { DayForecast().apply { this.date = date.atStartOfDay(zone); details = ForecastDetails() } }
            // Any label other than "High" counts as a night. If the forecast starts with a night
            // on the 5th, the 5th gets only a low; the next High opens the 6th.
            if (root.time.tempLabel.getOrNull(i) == "High") {
                day.maxTempF = temp?.toFloat()
                day.maxTempC = C.fToC(temp)
                day.icon = getIconForCondition(root.data?.iconLink?.getOrNull(i) as String?, false)
                day.description = root.data?.weather?.getOrNull(i) as String?
                day.details.precipitationChance = num(root.data?.pop?.getOrNull(i) as String?)?.toInt() ?: 0
            } else {
                day.minTempF = temp?.toFloat()
                day.minTempC = C.fToC(temp)
                // Night icons and text fill in only when no day period has set them, as on a day
                // that starts the forecast at night.
                if (day.icon == null) day.icon = getIconForCondition(root.data?.iconLink?.getOrNull(i) as String?, true)
                if (day.description == null) day.description = root.data?.weather?.getOrNull(i) as String?
            }
        }
        weather.daily = days.values.toList()
        // A failed sun and moon calculation leaves astronomy null and does not fail the fetch.
        weather.astronomy = runCatching { AstronomyCalculator().calculate(location, weather.updateTime) }.getOrNull()
        return weather
    }

    /**
     * isNight is not used: night comes from the icon name's prefix inside iconFor.
     */
    override fun getIconForCondition(weatherCode: String?, isNight: Boolean): String =
        glyphOrUnknown(iconFor(weatherCode), weatherCode)

    companion object {
        /**
         * Weather-icon-font glyph for an NWS icon ("nsct.png", ".../newimages/medium/ra50.png"; an
         * "n" prefix is night, a number the chance of rain), null for an unknown one.
         */
        @JvmStatic
        fun iconFor(icon: String?): String? {
            // The path, extension and trailing digits are removed: ".../newimages/medium/ra50.png"
            // gives "ra", and "nsct.png" gives "nsct".
            val name = icon?.substringAfterLast('/')?.substringBefore('.')?.trimEnd { it.isDigit() } ?: return null
            val night = name.startsWith("n") || name.startsWith("hi_n")
            // "hi_" is removed before "n", so "hi_nsct" gives "sct" and counts as night.
            val code = name.removePrefix("hi_").removePrefix("n")
            fun dn(day: String, nightGlyph: String) = if (night) nightGlyph else day
            // Codes not listed here give null.
            return when (code) {
                "skc" -> dn("\uf00d", "\uf02e")
                "few", "sct" -> dn("\uf00c-pc", "\uf081")
                "bkn" -> dn("\uf002", "\uf086")
                "ovc" -> "\uf00c-neutral"
                "fg" -> "\uf014"
                "shra", "shwrs" -> dn("\uf009", "\uf029")
                "ra" -> "\uf019"
                "rasn", "ra_sn", "fzra", "ra_fzra", "ip" -> "\uf017"
                "sn" -> "\uf01b"
                "tsra", "scttsra", "tsra_sct", "tsra_hi" -> "\uf01e"
                else -> null
            }
        }
    }
}
