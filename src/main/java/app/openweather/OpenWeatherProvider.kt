/*
 * Adapts a weather service to the app's BaseWeatherProvider. At construction it picks a location
 * provider. It builds lat/lon query strings, runs fetches on the IO dispatcher, and turns service
 * condition codes and the language setting into the app's icon glyphs and language codes. After a
 * fetch, updateWeatherData moves every timestamp into the location's zone offset, then swaps in a
 * freshly resolved astronomy block that keeps the shifted sunrise and sunset. isIconSupported
 * loosens the base check for a fixed set of glyphs when local time falls outside the day window.
 */
package app.openweather

import android.util.Log
import app.astronomy.AstronomyResolver
import app.config.AlertType
import app.diagnostics.UnknownIconReporter
import app.keys.ApiKeyStore
import app.keys.ApiKeyStoreHolder
import app.location.LocIqLocationProvider
import location.Location2 as Location
import geocoding.GeocoderHolder
import util.AddressMapper
import app.util.ColorMathUtils
import app.weather2.BaseWeatherProvider
import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.Instant
import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenWeatherProvider : BaseWeatherProvider() {

    init {
        // runCatching also covers the cast of ApiKeyStoreHolder.get() to ApiKeyStore and any throw
        // from getGeocoder or create, so a failure in any of those three steps ends in the
        // fallback below.
        locationProvider = runCatching {
            val configured = GeocoderHolder.instance().getGeocoder()
            val appKey = (ApiKeyStoreHolder.get() as ApiKeyStore).get("openweather")
            configured.create(appKey)
        }.getOrElse {
            // Fall back to the LocIQ provider when the configured one can't be created
            LocIqLocationProvider()
        }
    }

    override fun getPriority(): Int = 3

    override fun getProviderName(): String? =
        "openweather"

    override fun getSignupUrl(): String? = null

    override fun isHourlySupported(): Boolean = true

    override fun isCacheable(): Boolean = true

    override fun getAlertType(): AlertType =
        AlertType.APIKEY

    /**
     * Only defaultLocale chooses the branch; language is read just for "pt" and "zh", so "zh" with
     * "zh-HK" gives "zh_tw", "zh" with "zh-CN" gives "zh_cn", and an unlisted locale such as "ga"
     * gives "en".
     */
    override fun getLanguageCode(defaultLocale: String, language: String): String {
        return when (defaultLocale) {
            "af", "ar", "az", "bg", "ca", "da", "de", "el", "es", "eu", "fa", "fi", "fr", "gl", "he", "hi",
            "hr", "hu", "id", "it", "ja", "lt", "mk", "nl", "no", "pl", "ro", "ru", "sk", "sl", "sr", "sv",
            "th", "tr", "uk", "vi", "zu" -> defaultLocale
            "cs" -> "cz"
            "ko" -> "kr"
            "lv" -> "la"
            "pt" -> if (language == "pt-BR") "pt_br" else "pt"
            "sq" -> "al"
            "zh" -> when (language) {
                "zh-Hant", "zh-TW", "zh-HK", "zh-MO", "zh-Hant-TW", "zh-Hant-HK", "zh-Hant-MO" -> "zh_tw"
                else -> "zh_cn"
            }
            else -> "en"
        }
    }

    override fun getTimeoutMillis(): Long = 60_000L

    /**
     * Both fetch methods wrap requestWeather in withContext(Dispatchers.IO), which keeps the
     * request off the caller's dispatcher.
     */
    override suspend fun fetchWeatherForQuery(query: String): Any? {
        return withContext(Dispatchers.IO) { requestWeather(query) }
    }

    override suspend fun fetchWeather(location: Location): WeatherData {
        return withContext(Dispatchers.IO) { requestWeather(location) }
    }

    /**
     * Night is inferred from a trailing "n", so "800n" selects the night variant while "800d" or
     * "800" selects the day one.
     */
    override fun weatherIcon(code: String?): String {
        if (code == null) return "\uF07B"

        return mapIconCode(code, code.endsWith("n"))
    }

    override fun mapIconCode(
        code: String?,
        night: Boolean
    ): String {
        if (code == null) return "\uF07B"
        // Only the first three characters are matched, so "801d" and "802n" fall into the same
        // branch. Codes without a night branch return one glyph whatever the night flag is.
        val map = when (code.substring(0, 3)) {
            "200" -> "\uF01D"
            "201" -> "\uF01D"
            "202" -> "\uF01E"
            "210" -> "\uF01D"
            "211" -> "\uF01E"
            "212" -> "\uF01E"
            "221" -> "\uF01E"
            "230" -> "\uF01D"
            "231" -> "\uF01D"
            "232" -> "\uF01E"
            "300" -> "\uF01C"
            "301" -> "\uF01C"
            "302" -> "\uF019"
            "310" -> "\uF01C"
            "311" -> "\uF019"
            "312" -> "\uF019"
            "313" -> "\uF01A"
            "314" -> "\uF019"
            "321" -> "\uF01C"
            "500" -> if (night) "\uF02B" else "\uF00B"
            "501" -> if (night) "\uF028" else "\uF008"
            "502", "503", "504" -> if (night) "\uF027" else "\uF007"
            "511" -> "\uF017"
            "520" -> "\uF01A"
            "521" -> "\uF01A"
            "522" -> "\uF01A"
            "531" -> "\uF01A"
            "600" -> "\uF01B"
            "601" -> "\uF01B"
            "602" -> "\uF064"
            "611" -> "\uF017"
            "612" -> "\uF017"
            "613" -> "\uF017"
            "615" -> "\uF017"
            "616" -> "\uF017"
            "620" -> "\uF017"
            "621" -> "\uF01B"
            "622" -> "\uF064"
            "701" -> "\uF014"
            "711" -> "\uF062"
            "721" -> if (night) "\uF0B6-nt" else "\uF0B6"
            "731" -> "\uF063"
            "741" -> "\uF014"
            "751" -> "\uF082"
            "761" -> "\uF063"
            "762" -> "\uF0C8"
            "771" -> if (night) "\uF022" else "\uF000"
            "781" -> "\uF056"
            "800" -> if (night) "\uF02E" else "\uF00D"
            "801", "802" -> if (night) "\uF081" else "\uF00C-pc"
            "803" -> if (night) "\uF086" else "\uF002"
            "804" -> "\uF00C-neutral"
            "900" -> "\uF056"
            "901" -> "\uF073"
            "902" -> "\uF073"
            "903" -> "\uF076"
            "904" -> if (night) "\uF072-nt" else "\uF072"
            "905" -> "\uF021"
            "906" -> if (night) "\uF024" else "\uF004"
            "957" -> "\uF050"
            else -> ""
        }

        // The else branch yields an empty string, so every unmapped code reaches this point, is
        // reported once per call, and gets the fallback glyph.
        if (map.isBlank()) {
            UnknownIconReporter.report(this, code)
            return "\uF07B"
        }

        return map
    }

    override fun isIconSupported(weatherData: WeatherData): Boolean {
        // The result starts from the base check. Only the listed glyphs can flip it, and only from
        // false to true, while every other icon keeps the base answer unchanged.
        var supported = super.isIconSupported(weatherData)
        when (weatherData.condition.icon) {
            "\uF014", "\uF017", "\uF019", "\uF01A", "\uF01B", "\uF01C", "\uF01D", "\uF01E", "\uF062", "\uF063", "\uF064", "\uF0C8", "\uF082", "\uF056", "\uF073", "\uF076", "\uF021", "\uF050", "\uF00C-neutral" -> if (!supported) {
                // A non-blank timeZoneId is resolved to its current offset. A null or blank one
                // falls back to the offset stored on the location.
                val zoneOffset = weatherData.location.timeZoneId?.let { tzId ->
                    if (tzId.isBlank()) null
                    else AddressMapper.parseZoneId(tzId).rules.getOffset(Instant.now())
                } ?: weatherData.location.zoneOffset

                // These icons count as supported at night, outside sunrise..sunset
                val sunrise = weatherData.astronomy?.sunrise?.toLocalTime() ?: LocalTime.of(6, 0)
                val sunset = weatherData.astronomy?.sunset?.toLocalTime() ?: LocalTime.of(18, 0)
                val now = ZonedDateTime.now(zoneOffset).toLocalTime()
                // The comparisons are strict, so exactly 06:00 or 18:00 still counts as day. With
                // the default window, a local time of 20:30 is after 18:00 and sets supported to
                // true.
                if (now.toNanoOfDay() < sunrise.toNanoOfDay() || now.toNanoOfDay() > sunset.toNanoOfDay()) {
                    supported = true
                }
            }
        }
        return supported
    }

    override fun buildLocationQuery(location: Location): String {
        // Locale.ROOT with pattern "0.####" always gives a dot separator and at most four
        // decimals. For example, 51.507351 becomes "51.5074", -0.127758 becomes "-0.1278" and 10.0
        // becomes "10".
        val locale = Locale.ROOT
        val usFormat = NumberFormat.getInstance(locale)
        (usFormat as DecimalFormat).applyPattern("0.####")
        return String.format(
            locale,
            "lat=%s&lon=%s",
            usFormat.format(location.latitude), usFormat.format(location.longitude)
        )
    }

    /**
     * Produces the same "lat=..&lon=.." shape as buildLocationQuery, but from the coordinates
     * stored in weatherData.location.
     */
    override fun buildWeatherQuery(weatherData: WeatherData): String {
        val usFormat = NumberFormat.getInstance(Locale.ROOT)
        (usFormat as DecimalFormat).applyPattern("0.####")
        return String.format(
            Locale.ROOT,
            "lat=%s&lon=%s",
            usFormat.format(weatherData.location.latitude), usFormat.format(weatherData.location.longitude)
        )
    }

    override suspend fun updateWeatherData(loc: Location, weatherData: WeatherData) {
        // withZoneSameInstant keeps each moment unchanged and only re-expresses it in the
        // location's offset, so ordering between fields is preserved.
        val offset = loc.zoneOffset()
        weatherData.fetchedAt = weatherData.fetchedAt.withZoneSameInstant(offset)
        weatherData.condition.observationTime = weatherData.condition.observationTime.withZoneSameInstant(offset)
        for (wd in weatherData.daily) {
            val date = wd.date
            wd.date = date.withZoneSameInstant(offset)
        }
        for (wd in weatherData.hourly) {
            // Hourly times are also re-expressed in the offset, keeping the same instant.
            wd.time = wd.time.withZoneSameInstant(offset)
        }
        val astro = weatherData.astronomy
        // Sunrise and sunset are UTC wall times, moved by the offset to local wall times.
        astro.sunrise = astro.sunrise.plusSeconds(offset.totalSeconds.toLong())
        // With an offset of +02:00, totalSeconds is 7200, so a sunset of 17:45 becomes 19:45. A
        // negative offset moves both times earlier.
        astro.sunset = astro.sunset.plusSeconds(offset.totalSeconds.toLong())

        // This step must follow the shift above, because it copies the already-shifted sunrise and
        // sunset into the resolved block. If resolving throws, the error is logged and weatherData
        // keeps the shifted astronomy from above.
        try {
            val curAstro = weatherData.astronomy
            val modelTime = weatherData.condition.observationTime
            val newAstro = AstronomyResolver(23).resolveTime(loc, modelTime)
            newAstro.sunrise = curAstro.sunrise
            newAstro.sunset = curAstro.sunset
            weatherData.astronomy = newAstro
        } catch (th: Throwable) {
            ColorMathUtils.logThrowable(Log.ERROR, th)
        }
    }
}
