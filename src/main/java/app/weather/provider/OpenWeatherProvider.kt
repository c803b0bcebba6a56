/*
 * Supplies weather for a location through a client built once in init, turning condition codes
 * into icon glyphs, app language tags into the provider's codes, and coordinates into a lat/lon
 * query string. Fetching and key validation are delegated to FetchOneCallWeather and
 * ValidateApiKey, each run on Dispatchers.IO. Icon lookup goes through getIcon, which infers night
 * from the code, into getIconForCondition. isIconSupported can accept a listed icon at local night
 * even when the base class rejects it. updateWeatherData moves loaded timestamps to the location's
 * offset and reloads astronomy when a moon time is missing.
 */
package app.weather.provider

import android.util.Log
import app.analytics.DateFormatter
import app.astronomy.AstronomyService
import app.auth.AlertType
import app.config.ApiKeyStore
import app.config.ApiKeys
import util.AddressMapper
import location.Location2
import app.util.ColorMathUtils as Logger
import geocoding.GeocoderHolder as ApiServices
import app.weather.fallback.FallbackWeatherApi
import app.weather.lambdas.IconLogger
import app.weather2.BaseWeatherProvider
import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Most members return fixed values; the ones with logic are icon mapping, language mapping, query
 * building and the time-zone pass in updateWeatherData.
 */
class OpenWeatherProvider : BaseWeatherProvider() {
    /**
     * NIGHT_ICONS is matched against the icon string stored in the current conditions, so entries
     * must match getIconForCondition's output exactly, suffixes included.
     */
    companion object {
        // Icons that have no separate night variant
        private val NIGHT_ICONS = setOf(
            "\uf00c-neutral",
            "\uf014",
            "\uf017",
            "\uf021",
            "\uf050",
            "\uf056",
            "\uf073",
            "\uf076",
            "\uf082",
            "\uf0c8",
            "\uf019",
            "\uf01a",
            "\uf01b",
            "\uf01c",
            "\uf01d",
            "\uf01e",
            "\uf062",
            "\uf063",
            "\uf064"
        )
    }

    init {
        // Use a fallback client when the keyed one cannot be created
        weatherApi = runCatching {
            // Anything thrown here, whether from the factory, the key lookup or the ApiKeyStore
            // cast, is caught by runCatching, so construction never fails because of the key.
            ApiServices.get().weatherApiFactory().create((ApiKeys.get() as ApiKeyStore).getKey("openweather"))
        }.getOrElse { FallbackWeatherApi() }
    }

    override fun getProviderName(): String = "openweather"

    override fun getAttribution(): String? = null

    override fun isAvailable(): Boolean = true

    override fun isIconSupported(weather: WeatherData): Boolean {
        // The base result is kept and returned unless the night rule below overrides a false.
        val isSupported = super.isIconSupported(weather)

        // Icons without a night variant are checked against the local time of day
        val currentIcon = weather.current.getIcon()
        if (currentIcon in NIGHT_ICONS) {
            if (!isSupported) {
                val tzString = weather.location.getTimeZoneId()
                // A time-zone id gives the offset at the current instant, so daylight saving is
                // respected; without one the location's stored fixed offset is used.
                val locationOffset = if (!tzString.isNullOrBlank()) {
                    val zoneId = AddressMapper.parseZoneId(tzString)
                    zoneId.rules.getOffset(Instant.now())
                } else {
                    null
                }

                val offset = locationOffset ?: weather.location.getZoneOffset()

                // Missing astronomy falls back to 06:00 and 18:00, and only clock times are
                // compared, so the dates of sunrise and sunset are ignored.
                val sunrise = weather.astronomy?.getSunrise()?.toLocalTime() ?: LocalTime.of(6, 0)
                val sunset = weather.astronomy?.getSunset()?.toLocalTime() ?: LocalTime.of(18, 0)

                // Before sunrise or after sunset at the location
                val nowAtLoc = java.time.ZonedDateTime.now(offset).toLocalTime()
                // The comparisons are strict, so exactly at sunrise or sunset counts as day; for
                // example 05:30 with sunrise at 06:10 returns true.
                if (nowAtLoc.toNanoOfDay() < sunrise.toNanoOfDay() || nowAtLoc.toNanoOfDay() > sunset.toNanoOfDay()) {
                    return true
                }
            }
        }
        return isSupported
    }

    override fun getIcon(openweather: String?): String {
        if (openweather == null) return "\uF07B" // Default icon
        // Any "n" in the code marks night, for example "500n" gives night and "500d" gives day.
        val isNight = openweather.contains("n")
        return getIconForCondition(openweather, isNight)
    }

    /**
     * Only the country argument decides the Chinese and Portuguese variants: ("zh", "zh-HK") gives
     * zh_tw, any other zh tag gives zh_cn, and ("pt", "pt-PT") stays pt; unlisted languages fall
     * to en.
     */
    override fun getLanguageCode(langCode: String, country: String): String = when(langCode) {
        "zh" -> {
            when (country) {
                "zh-TW", "zh-HK", "zh-MO", "zh-Hant", "zh-Hant-TW", "zh-Hant-HK", "zh-Hant-MO" -> "zh_tw"
                else -> "zh_cn"
            }
        }
        "pt" -> if (country == "pt-BR") "pt_br" else "pt"
        "cs" -> "cz"
        "ko" -> "kr"
        "sq" -> "al"
        "lv" -> "la"
        // Languages with same code
        "af", "ar", "az", "bg", "ca", "da", "de", "el", "es", "eu", "fa", "fi", "fr",
        "gl", "he", "hi", "hr", "hu", "id", "it", "ja", "lt", "mk", "nl", "no", "pl",
        "ro", "ru", "sk", "sl", "sr", "sv", "th", "tr", "uk", "vi", "zu" -> langCode
        else -> "en" // Default
    }

    /**
     * The input must have at least three characters, or substring throws; for example "803n" with
     * isNight true yields the "803" night glyph.
     */
    override fun getIconForCondition(openweather: String?, isNight: Boolean): String {
        if (openweather == null) return "\uF07B" // Default icon

        // Condition codes are matched on their first three characters
        val key = openweather.substring(0, 3)
        val code = when (key) {
            "210", "200", "230", "201", "231" -> "\uF01D"
            "511" -> "\uF017"
            "211", "232", "221", "212", "202" -> "\uF01E"
            "520", "531", "522", "521", "313" -> "\uF01A"
            "302", "311", "312", "314" -> "\uF019"
            "600", "601" -> "\uF01B"
            "622", "602" -> "\uF064"
            "611", "612", "615", "613", "616", "620" -> "\uF017"
            "621" -> "\uF01B"
            "321", "301", "300", "310" -> "\uF01C"
            "501" -> if (isNight) "\uF028" else "\uF008"
            "500" -> if (isNight) "\uF02B" else "\uF00B"
            "503", "504", "502" -> if (isNight) "\uF027" else "\uF007"
            "900" -> "\uF056"
            "957" -> "\uF050"
            "901", "902" -> "\uF073"
            "903" -> "\uF076"
            "904" -> if (isNight) "\uF072-nt" else "\uF072"
            "905" -> "\uF021"
            "906" -> if (isNight) "\uF024" else "\uF004"
            "741", "701" -> "\uF014"
            "721" -> if (isNight) "\uF0B6-nt" else "\uF0B6"
            "731", "761" -> "\uF063"
            "711" -> "\uF062"
            "751" -> "\uF082"
            "762" -> "\uF0C8"
            "771" -> if (isNight) "\uF022" else "\uF000"
            "781" -> "\uF056"
            "800" -> if (isNight) "\uF02E" else "\uF00D"
            "801", "802" -> if (isNight) "\uF081" else "\uF00C-pc"
            "803" -> if (isNight) "\uF086" else "\uF002"
            "804" -> "\uF00C-neutral"
            else -> ""
        }
        // An unmatched key leaves an empty code, which is reported through IconLogger with the
        // full input before the default glyph is returned.
        if (code.isBlank()) {
            IconLogger.reportMissingIcon(this, openweather)
            return "\uF07B"
        }
        return code
    }

    override fun getTimeoutMillis(): Long = 43_200_000L // 12 hours

    override fun getAlertType(): AlertType = AlertType.APIKEY

    /**
     * The caller suspends until FetchOneCallWeather returns; a null result passes through
     * unchanged.
     */
    override suspend fun fetchWeather(location: Location2): WeatherData? = withContext(Dispatchers.IO) {
        FetchOneCallWeather(this@OpenWeatherProvider, location)
    }

    override fun needsLocationUpdate(): Boolean = false

    override fun buildWeatherQuery(weather: WeatherData): String {
        // Locale.ROOT keeps a dot as the decimal separator on any device, and the pattern drops
        // trailing zeros after rounding to four places, so 52.520008, 13.404954 becomes
        // lat=52.52&lon=13.405.
        val nf = (NumberFormat.getInstance(Locale.ROOT) as DecimalFormat).apply {
            applyPattern("0.####")
        }
        return String.format(
            Locale.ROOT,
            "lat=%s&lon=%s",
            nf.format(weather.location.getLatitude()),
            nf.format(weather.location.getLongitude())
        )
    }

    override fun getPriority(): Int = 1

    override fun getLocationQuery(location: Location2): String {
        val nf = (NumberFormat.getInstance(Locale.ROOT) as DecimalFormat).apply {
            applyPattern("0.####")
        }
        // Same format as buildWeatherQuery, but read from the Location2 fields instead of stored
        // weather.
        return "lat=${nf.format(location.latitude)}&lon=${nf.format(location.longitude)}"
    }

    override suspend fun fetchWeatherData(apiKey: String): Boolean = withContext(Dispatchers.IO) {
        // The Boolean returned by ValidateApiKey is passed through as the result.
        ValidateApiKey(apiKey, this@OpenWeatherProvider)
    }

    override fun supportsHourly(): Boolean = true

    override suspend fun updateWeatherData(location: Location2, weather: WeatherData) {
        val zoneOffset: ZoneOffset = location.zoneOffset()

        // Shift all times into the location's zone
        weather.updateTime = weather.updateTime.withZoneSameInstant(zoneOffset)
        // withZoneSameInstant keeps the moment and changes only the displayed offset, so 10:00Z
        // becomes 12:00+02:00.
        weather.current.setObservationTime(weather.current.getObservationTime().withZoneSameInstant(zoneOffset))

        weather.hourly.forEach { it.setTime(it.getTime().withZoneSameInstant(zoneOffset)) }

        // Daily times, sunrise and sunset get the offset added instead: the clock reading moves by
        // the offset's seconds, 7200 for +02:00, rather than being re-zoned.
        weather.daily.forEach { it.setTime(it.getTime().plusSeconds(zoneOffset.totalSeconds.toLong())) }

        if (!weather.minutely.isNullOrEmpty()) {
            // Minutely data may be null or empty, so it is only touched when present.
            weather.minutely.forEach { it.setTime(it.getTime().withZoneSameInstant(zoneOffset)) }
        }

        // Adjust sunrise/sunset for location.
        weather.astronomy.setSunrise(weather.astronomy.getSunrise().plusSeconds(zoneOffset.totalSeconds.toLong()))
        // Sunrise and sunset are shifted before the moon check, so a reloaded astronomy object
        // gets the already shifted values copied into it.
        weather.astronomy.setSunset(weather.astronomy.getSunset().plusSeconds(zoneOffset.totalSeconds.toLong()))

        // A single missing moon time is enough to trigger the reload; the two times are not
        // repaired separately.
        if (weather.astronomy.getMoonrise().isEqual(DateFormatter.emptyDateTime()) || weather.astronomy.getMoonset().isEqual(DateFormatter.emptyDateTime())) {
            // Moon rise or set is missing: load the astronomy data for this location, keeping sunrise and sunset
            runCatching {
                val old = weather.astronomy
                val now = weather.current.getObservationTime()
                // Astronomy is looked up for the observation time already moved to the location's
                // zone.
                val v = AstronomyService(23).fetchAstronomy(location, now)
                v.setSunrise(old.getSunrise())
                v.setSunset( old.getSunset())
                // The object is replaced only after both sun times are copied; if anything throws,
                // the error goes to Logger.log and the old object stays with its moon times
                // unshifted.
                weather.astronomy = v
            }.onFailure { Logger.log(Log.ERROR, it) }
        } else {
            // Adjust moon rise/set for location.
            weather.astronomy.setMoonrise(weather.astronomy.getMoonrise().plusSeconds(zoneOffset.totalSeconds.toLong()))
            // Moon times are shifted the same way as the sun times, by adding the offset's
            // seconds.
            weather.astronomy.setMoonset(weather.astronomy.getMoonset().plusSeconds(zoneOffset.totalSeconds.toLong()))
        }

        if (!weather.alerts.isNullOrEmpty()) {
            weather.alerts.forEach { timeRange ->
                if (timeRange.getStart().offset != zoneOffset) {
                    // This keeps the instant and changes the offset. For example, 10:00+00:00
                    // becomes 12:00+02:00. Times already at the location's offset are left alone.
                    timeRange.setStart(timeRange.getStart().withZoneSameInstant(zoneOffset))
                }
                // Start and end are checked separately, so a range with only one end at another
                // offset has only that end converted.
                if (timeRange.getEnd().offset != zoneOffset) {
                    timeRange.setEnd(timeRange.getEnd().withZoneSameInstant(zoneOffset))
                }
            }
        }
    }
}
