package api

import alerts.AlertType
import com.torraria.shared_resources.weatherdata.model.WeatherData
import location.Location2
import location.LocationResult

/**
 * A weather service the app can fetch from (one implementation per service, see
 * app.weather2.ProviderFactory). The settings and setup screens ask it about keys, the screens and
 * widgets about icons and texts. Members with a body have the answer most services give.
 */
interface WeatherProvider {

    /** The provider id saved in the settings, e.g. "weatherapi". */
    fun getProviderName(): String?

    fun getPriority(): Int

    /** How the provider is authenticated. */
    fun getAlertType(): AlertType

    fun isLocationSupported(location: LocationResult): Boolean

    fun isLocationValid(location: Location2): Boolean

    /** Whether the location must be refreshed (e.g. a provider location key looked up) before a search. */
    val isLocationUpdateRequired: Boolean
        get() = true

    fun needsLocationUpdate(): Boolean

    fun supportsHourly(): Boolean

    fun isAvailable(): Boolean

    fun getAttribution(): String?

    /** The provider's request language for an app language and language tag. */
    fun getLanguageCode(codeEN: String, codeLocal: String): String

    /** The query this provider is asked with for a saved location. */
    fun getLocationQuery(location: Location2): String

    /** The same query, made from the location of a weather report. */
    fun formatWeatherLocation(weather: WeatherData): String

    /** Weather-icon-font glyph for a provider condition code, day variant. */
    fun getWeatherIcon(iconName: String): String

    /** Weather-icon-font glyph for a provider condition code. */
    fun getIconForCondition(weatherCode: String?, isNight: Boolean): String

    fun isIconSupported(weather: WeatherData): Boolean

    /** Localized description of a condition code or glyph. */
    fun getWeatherDescription(weatherCode: String?): String

    suspend fun getAlerts(location: LocationResult?): Collection<*>? = null

    suspend fun searchLocations(query: String): Any?

    suspend fun loadSavedLocations(location: Location2): Any?

    fun isEnabled(): Boolean = true

    /** Premium-only providers are offered only to premium users (premium.PremiumManager). */
    fun isPremium(): Boolean = false

    fun requiresApiKey(): Boolean = getAlertType() != AlertType.NONE

    fun isKeyRequired(): Boolean = requiresApiKey()

    /** A key the app brings for this provider; the app ships none. */
    fun getApiKey(): String? = null

    fun getDefaultApiKey(): String? = getApiKey()

    /** Checks a user's key with the provider's service. */
    suspend fun isKeyValid(key: String?): Boolean = false

    /** Whether getWeatherDescription gives the text shown for the current condition. */
    fun providesConditionText(): Boolean = true

    fun describeIcon(icon: String?): String = getWeatherDescription(icon)
}
