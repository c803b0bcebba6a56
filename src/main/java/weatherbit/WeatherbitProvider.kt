package weatherbit

import alerts.AlertType
import app.location.LocIqLocationProvider
import app.session.LocationFetcher
import app.weather2.BaseWeatherProvider
import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.Location2

/**
 * Weatherbit.io ("weatherbitio"): current conditions with minutely data and alerts, daily and
 * (optional) hourly forecasts (WeatherBitCurrentFetcher), key check by the current endpoint
 * (WeatherBitKeyValidator). The key is the user's custom key "weatherbitio".
 */
class WeatherbitProvider : BaseWeatherProvider() {

    init {
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "weatherbitio"

    override fun getPriority(): Int = 2

    override fun getAlertType(): AlertType = AlertType.APIKEY

    override fun isHourlySupported(): Boolean = true

    override fun getTimeoutMillis(): Long = 60_000L

    /** The settings store, as the fetchers ask for the custom keys. */
    fun settings(): LocationFetcher = weatherRepository

    /** Weatherbit takes a language code; Chinese by script (zh-tw for Traditional); unknown ones get English. */
    override fun getLanguageCode(codeEN: String, codeLocal: String): String = when (codeEN) {
        "ar", "az", "be", "bg", "bs", "ca", "cs", "da", "de", "el", "es", "et", "fi", "fr", "hr", "hu",
        "id", "is", "it", "kw", "lt", "nb", "nl", "pl", "pt", "ro", "ru", "sk", "sl", "sr", "sv", "tr",
        "uk" -> codeEN
        "no" -> "nb"
        "zh" -> when (codeLocal) {
            "zh-Hant", "zh-TW", "zh-HK", "zh-MO", "zh-Hant-TW", "zh-Hant-HK", "zh-Hant-MO" -> "zh-tw"
            else -> "zh"
        }
        else -> "en"
    }

    /** "lat=..&lon=.." with at most four decimals. */
    override fun getLocationQuery(location: Location2): String {
        val nf = (NumberFormat.getInstance(Locale.ROOT) as DecimalFormat).apply { applyPattern("0.####") }
        return String.format(Locale.ROOT, "lat=%s&lon=%s", nf.format(location.latitude), nf.format(location.longitude))
    }

    override suspend fun fetchWeather(location: Location2): WeatherData =
        withContext(Dispatchers.IO) { WeatherBitCurrentFetcher(this@WeatherbitProvider, location).fetch() }

    override suspend fun validateKey(apiKey: String): Boolean =
        withContext(Dispatchers.IO) { WeatherBitKeyValidator(apiKey, this@WeatherbitProvider).validate() }

    override fun getIconForCondition(weatherCode: String?, isNight: Boolean): String =
        glyphOrUnknown(iconFor(weatherCode?.toIntOrNull(), isNight), weatherCode)

    companion object {
        /** Weather-icon-font glyph for a Weatherbit condition code, null for an unknown code. */
        @JvmStatic
        fun iconFor(code: Int?, night: Boolean): String? = when (code) {
            200, 201, 202 -> "\uf01e"
            230, 231, 232, 233 -> if (night) "\uf02d" else "\uf010"
            300, 301, 302 -> "\uf01c"
            500, 501 -> if (night) "\uf028" else "\uf008"
            502, 522 -> if (night) "\uf027" else "\uf007"
            511 -> "\uf017"
            520, 521 -> if (night) "\uf029" else "\uf009"
            600, 601, 621 -> if (night) "\uf02a" else "\uf00a"
            602, 622 -> "\uf064"
            610 -> "\uf017"
            611, 612 -> "\uf0b5"
            623 -> "\uf064"
            700, 711, 721, 731, 741, 751 -> if (night) "\uf04a" else "\uf003"
            800 -> if (night) "\uf02e" else "\uf00d"
            801, 802 -> if (night) "\uf081" else "\uf00c-pc"
            803 -> if (night) "\uf086" else "\uf002"
            804 -> "\uf00c-neutral"
            900 -> "\uf019"
            else -> null
        }
    }
}
