/*
 * Adapts one weather provider to the shared base provider by fixing its priority, preference key,
 * alert type and language codes, and by formatting coordinates as a short "lat,lon" string.
 * fetchWeather runs a WeatherFetchTask on the IO dispatcher. updateWeatherData then moves the
 * result's timestamps into the location's offset, attaches astronomy data, and replaces numeric
 * condition codes with glyphs through mapConditionIcon.
 */
package app.weather3

import android.util.Log
import app.astronomy.AstronomyFetcher
import app.config.AlertType
import geocoding.GeocoderHolder
import app.location.WeatherLocation
import app.logging.WeatherLogger
import app.reporting.ErrorReporter
import app.sqlite.ConfigHolder
import app.suntimes.astronomyFallback
import app.weather.location.FallbackLocationProvider
import app.weather2.BaseWeatherProvider
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccuWeatherProvider : BaseWeatherProvider() {

    /**
     * runCatching catches any Throwable while building the geocoder-backed provider for the
     * "wunlocked" config value and substitutes FallbackLocationProvider, so this block cannot make
     * construction throw.
     */
    init {
        locationProvider = runCatching {
            GeocoderHolder.instance()
                .geocoder()
                .provider(ConfigHolder.get().get("wunlocked"))
        }.getOrElse { FallbackLocationProvider() }
    }

    override fun getPriority(): Int = 3

    override fun isEnabled(): Boolean = true

    override fun isIconSupported(weather: WeatherData): Boolean {
        val icon = super.isIconSupported(weather)
        if (!icon) {
            // The offset comes from the zone id's current rules when a non-blank id is present,
            // and otherwise from the stored utcOffset. Sunrise and sunset default to 06:00 and
            // 18:00 when astronomy data is missing.
            val timeZone1 = weather.location.timeZone
            val nullHandler = if (timeZone1 != null && timeZone1.isNotBlank()) {
                // Convert timeZone_id string to ZoneId
                val zoneId = ZoneId.of(weather.location.timeZone)
                // Get current ZoneOffset for the location
                zoneId.rules.getOffset(Instant.now())
            } else null

            val zoneOffset = nullHandler ?: weather.location.utcOffset
            val astronomy = weather.astronomy
            val sunrise = astronomy?.sunrise?.toLocalTime() ?: LocalTime.of(6, 0)
            val sunset = astronomy?.sunset?.toLocalTime() ?: LocalTime.of(18, 0)
            // The comparison uses nanoseconds of the day and is true only strictly before sunrise
            // or strictly after sunset; for example, 05:30 against the 06:00 default gives true.
            val isDay = ZonedDateTime.now(zoneOffset).toLocalTime().let {
                it.toNanoOfDay() < sunrise.toNanoOfDay() || it.toNanoOfDay() > sunset.toNanoOfDay()
            }
            return isDay
        }
        return icon
    }

    override suspend fun validateKey(apiKey: String): Boolean {
        return false
    }

    /**
     * A null or non-numeric code such as "abc" yields the fallback glyph without logging. A
     * numeric code that has no branch, such as "12", is logged and then yields the same glyph.
     */
    override fun mapConditionIcon(code: String?, isDay: Boolean): String {
        return when (code?.toIntOrNull()) {
            null -> "\uF07B"
            0 -> if (isDay) "\uF02E" else "\uF00D"
            1 -> if (isDay) "\uF081" else "\uF00C-pc"
            2 -> "\uF013"
            3 -> "\uF00C-neutral"
            10, 45, 49 -> "\uF014"
            21, 50, 60 -> if (isDay) "\uF02B" else "\uF00B"
            22, 70, 72 -> if (isDay) "\uF02A" else "\uF00A"
            23, 83, 84 -> if (isDay) "\uF0B4" else "\uF0B2"
            24 -> if (isDay) "\uF026" else "\uF006"
            29 -> if (isDay) "\uF025" else "\uF005"
            38, 39, 74, 75 -> "\uF064"
            51, 61 -> "\uF01C"
            56, 57, 66, 67 -> "\uF017"
            62, 63 -> "\uF019"
            64, 65 -> "\uF018"
            68, 69 -> "\uF0B5"
            71, 73 -> "\uF01B"
            79 -> "\uF015"
            80, 81, 82 -> if (isDay) "\uF029" else "\uF009"
            85, 86 -> if (isDay) "\uF02A" else "\uF00A"
            87, 88 -> if (isDay) "\uF024" else "\uF004"
            91 -> if (isDay) "\uF02D" else "\uF010"
            92 -> "\uF01E"
            93 -> if (isDay) "\uF06D" else "\uF06B"
            94 -> "\uF01B-tstorms"
            else -> {
                WeatherLogger.logUnknownIcon(this, code)
                "\uF07B"
            }
        }
    }

    /**
     * Only the language decides the result and the region is ignored; any unlisted language, such
     * as "pt", becomes "en".
     */
    override fun getLanguageCode(language: String, region: String): String {
        return when (language) {
            "bg", "cs", "da", "de", "es", "fr", "hu", "it", "nl", "no", "pl",
            "ru", "sk", "sv", "tr" -> language
            "ro" -> "rm"
            else -> "en"
        }
    }

    override fun getDayIcon(code: String): String? {
        return mapConditionIcon(code, false)
    }

    override fun getPreferenceKey(): String = "wunlocked"

    override fun getAttributionUrl(): String? = null

    override fun isPremium(): Boolean = false

    override fun getAlertType(): AlertType = AlertType.APPID_APPCODE

    override fun formatWeatherLocation(weather: WeatherData): String {
        // Locale.ROOT keeps a dot as the decimal separator on every device, and "0.##" allows at
        // most two decimals with no trailing zeros, so 51.5074 and -0.1278 become "51.51,-0.13".
        val formatter = (NumberFormat.getInstance(Locale.ROOT) as DecimalFormat).apply { applyPattern("0.##") }
        return String.format(
            Locale.ROOT, "%s,%s", formatter.format(weather.location.latitude),
            formatter.format(weather.location.longitude)
        )
    }

    override fun formatLocation(location: WeatherLocation): String {
        val formatter = (NumberFormat.getInstance(Locale.ROOT) as DecimalFormat).apply { applyPattern("0.##") }
        return String.format(
            Locale.ROOT, "%s,%s", formatter.format(location.latitude),
            formatter.format(location.longitude)
        )
    }

    override fun getTimeoutMillis(): Long = 60000

    override suspend fun fetchWeather(location: WeatherLocation): WeatherData? = withContext(Dispatchers.IO) {
        WeatherFetchTask(this@AccuWeatherProvider, location).fetch()
    }

    /**
     * The icon fields must hold numeric codes on entry. A second call would turn every glyph into
     * the fallback, because a glyph fails toIntOrNull.
     */
    override suspend fun updateWeatherData(location: WeatherLocation, weather: WeatherData) {
        val tz = location.timeZoneOffset
        // Convert weather.updated to the location's time zone
        weather.updated = weather.updated.withZoneSameInstant(tz)
        // Convert current condition time too
        val current = weather.current
        current.observationTime = current.observationTime.withZoneSameInstant(tz)
        // Only a WeatherException is caught, reported at error level, and replaced by a fallback
        // computed from the location. Any other exception leaves the method with the timestamps
        // already converted.
        weather.astronomy = try {
            AstronomyFetcher().fetch(location, current.observationTime)
        } catch (e: WeatherException) {
            ErrorReporter.logThrowable(Log.ERROR, e)
            astronomyFallback(location, current.observationTime)
        }
        val astronomy = weather.astronomy
        val now = ZonedDateTime.now(ZoneOffset.UTC).withZoneSameInstant(tz).toLocalTime()
        val sunrise = astronomy.sunrise.toLocalTime()
        val sunset = astronomy.sunset.toLocalTime()
        val isDay = now.isBefore(sunrise) || now.isAfter(sunset)
        current.icon = current.let { mapConditionIcon(it.icon, isDay) }
        // Convert forecasts
        weather.forecasts.forEach {
            val time = it.time.withZoneSameInstant(tz)
            it.time = time
            val localTime = time.toLocalTime()
            val isNight = localTime.isBefore(sunrise) || localTime.isAfter(sunset)
            it.icon = mapConditionIcon(it.icon, isNight)
        }
    }
}
