package weatherapi

import alerts.AlertType
import app.location.LocIqLocationProvider
import app.weather2.BaseWeatherProvider
import app.weatherapi.AlertForecastFetcher
import app.weatherapi.ApiKeyValidator
import app.weatherapi.ForecastFetcher
import com.torraria.shared_resources.weatherdata.model.WeatherData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.Location2
import location.LocationResult
import mapping.toLocation

/**
 * WeatherAPI.com ("weatherapi"), the default provider: forecast, air quality and alerts from
 * forecast.json (app.weatherapi.ForecastFetcher), key check by the same endpoint
 * (app.weatherapi.ApiKeyValidator). The query is "lat,lon".
 */
class WeatherApiProvider : BaseWeatherProvider() {

    init {
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "weatherapi"

    override fun getPriority(): Int = 2

    override fun getAlertType(): AlertType = AlertType.APIKEY

    override fun isHourlySupported(): Boolean = true

    override fun supportsAirQuality(): Boolean = true

    override fun getTimeoutMillis(): Long = 60_000L

    /** The user's keys, as the fetchers read them. */
    fun apiKeys(): ProviderKeys = ProviderKeys(weatherRepository)

    /**
     * WeatherAPI.com takes most languages by their ISO 639-1 code; Chinese goes by script
     * (zh_tw for Traditional), and unknown languages get English.
     */
    override fun getLanguageCode(codeEN: String, codeLocal: String): String = when (codeEN) {
        "ar", "bn", "bg", "cs", "da", "nl", "fi", "fr", "de", "el", "hi", "hu", "it", "ja", "jv", "ko",
        "mr", "pl", "pt", "pa", "ro", "ru", "sr", "si", "sk", "es", "sv", "ta", "te", "tr", "uk", "ur",
        "vi", "zu" -> codeEN
        "zh" -> when (codeLocal) {
            "zh-Hant", "zh-TW", "zh-HK", "zh-MO", "zh-Hant-TW", "zh-Hant-HK", "zh-Hant-MO" -> "zh_tw"
            else -> "zh"
        }
        else -> "en"
    }

    override suspend fun fetchWeather(location: Location2): WeatherData =
        withContext(Dispatchers.IO) { ForecastFetcher(this@WeatherApiProvider, location).fetch() }

    override suspend fun validateKey(apiKey: String): Boolean =
        withContext(Dispatchers.IO) { ApiKeyValidator(apiKey, this@WeatherApiProvider).validate() }

    /** Alerts come with the forecast; a separate call asks for them alone. */
    override suspend fun getAlerts(location: LocationResult?): Collection<*>? {
        if (location?.query == null) return null
        return withContext(Dispatchers.IO) {
            AlertForecastFetcher(this@WeatherApiProvider, location.toLocation()).fetch() as? Collection<*>
        }
    }

    override fun getIconForCondition(weatherCode: String?, isNight: Boolean): String =
        glyphOrUnknown(iconFor(weatherCode?.toIntOrNull(), isNight), weatherCode)

    companion object {
        /** Weather-icon-font glyph for a WeatherAPI.com condition code, null for an unknown code. */
        @JvmStatic
        fun iconFor(code: Int?, night: Boolean): String? = when (code) {
            1000 -> if (night) "\uf02e" else "\uf00d"
            1003 -> if (night) "\uf081" else "\uf00c-pc"
            1006 -> if (night) "\uf086" else "\uf002"
            1009 -> "\uf00c-neutral"
            1030, 1147 -> "\uf014"
            1135 -> if (night) "\uf04a" else "\uf003"
            1063, 1180, 1240, 1243 -> if (night) "\uf029" else "\uf009"
            1246 -> "\uf01a"
            1066, 1210, 1213, 1255 -> if (night) "\uf02a" else "\uf00a"
            1216, 1219, 1258 -> "\uf01b"
            1114, 1117, 1222, 1225 -> "\uf064"
            1069, 1249, 1252 -> if (night) "\uf0b4" else "\uf0b2"
            1204, 1207 -> "\uf0b5"
            1072, 1168, 1171, 1198, 1201 -> "\uf017"
            1150, 1153 -> "\uf01c"
            1183 -> if (night) "\uf028" else "\uf008"
            1186, 1189 -> "\uf019"
            1192, 1195 -> if (night) "\uf027" else "\uf007"
            1237, 1261, 1264 -> "\uf015"
            1087, 1273 -> if (night) "\uf02d" else "\uf010"
            1276 -> "\uf01e"
            1279, 1282 -> "\uf06b"
            else -> null
        }
    }
}

/** Whether the chosen provider has a key stored or verified, and the stored key of a provider. */
class ProviderKeys(private val settings: app.session.LocationFetcher) {
    fun isEnabled(): Boolean = settings.hasApiKeys()

    fun getKey(providerId: String): String? = settings.getApiKey(providerId)
}
