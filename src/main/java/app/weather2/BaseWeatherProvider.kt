package app.weather2

import airquality.AirQualityResult
import airquality.fetchAirQuality
import alerts.AlertType
import android.content.Context
import android.util.Log
import api.WeatherProvider
import com.bumptech.glide.c_2
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.forecast.R
import app.util.ColorMathUtils.logThrowableWithMessage
import errors.ErrorCode
import forecast.TomorrowIoProvider
import app.geocode.LocationProvider
import geocoding.GeocoderHolder
import here.HereProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.Location2
import location.LocationResult
import logging.IconLogger
import mapping.toLocation
import com.torraria.shared_resources.weatherdata.model.AstroTimes
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import app.session.LocationFetcher
import validation.LocationValidator
import warnings.loadAlerts

/**
 * Base class used by all weather service implementations
 */
abstract class BaseWeatherProvider : WeatherProvider {

    /**
     * Location provider used by the implementation
     */
    lateinit var mLocationProvider: LocationProvider

    /**
     * Location provider (search and geocoding) that goes with this weather service; each
     * implementation sets it when it is created.
     */
    lateinit var locationProvider: LocationProvider

    /** [locationProvider] under the name some implementations use. */
    var weatherApi: LocationProvider
        get() = locationProvider
        set(value) {
            locationProvider = value
        }

    // ---- names: one id, asked for under the names the implementations override ----

    override fun getProviderName(): String? = getName()

    open fun getName(): String? = getProviderKey()

    open fun getProviderKey(): String? = getPreferenceKey()

    open fun getPreferenceKey(): String? = null

    open fun getAttributionUrl(): String? = null

    open fun getApiUrl(): String? = null

    open fun getSignupUrl(): String? = null

    override fun getAttribution(): String? = null

    // ---- capabilities ----

    override fun isAvailable(): Boolean = isEnabled()

    override fun supportsHourly(): Boolean = isHourlySupported()

    open fun isHourlySupported(): Boolean = false

    open fun isCacheable(): Boolean = true

    open fun isSearchable(): Boolean = false

    open fun supportsCurrentConditions(): Boolean = true

    open fun supportsAirQuality(): Boolean = false

    override fun needsLocationUpdate(): Boolean = isLocationUpdateRequired

    /** The request language, under the name the fetchers use. */
    fun resolveLanguage(language: String, languageTag: String): String = getLanguageCode(language, languageTag)

    // ---- queries: the location as the service is asked for it ----

    override fun getLocationQuery(location: Location2): String = getLocationKey(location)

    open fun getLocationKey(location: Location2): String = buildLocationQuery(location)

    open fun buildLocationQuery(location: Location2): String = formatLocation(location)

    /** "lat,lon" with at most four decimals, or the location's own query when it has no coordinates. */
    open fun formatLocation(location: Location2): String =
        if (location.latitude == 0.0 && location.longitude == 0.0 && !location.query.isNullOrBlank()) location.query
        else String.format(Locale.ROOT, "%s,%s", coordinateFormat().format(location.latitude), coordinateFormat().format(location.longitude))

    fun locationQuery(location: Location2): String = getLocationQuery(location)

    fun buildQuery(location: Location2): String = getLocationQuery(location)

    fun buildCoordinatesQuery(location: Location2): String = getLocationQuery(location)

    override fun formatWeatherLocation(weather: WeatherData): String = buildWeatherQuery(weather)

    open fun buildWeatherQuery(weather: WeatherData): String = formatCoordinates(weather)

    open fun formatCoordinates(data: WeatherData): String = getDataKey(data)

    open fun getDataKey(weatherData: WeatherData): String = String.format(
        Locale.ROOT, "%s,%s",
        coordinateFormat().format(weatherData.location.latitude ?: 0f),
        coordinateFormat().format(weatherData.location.longitude ?: 0f)
    )

    private fun coordinateFormat(): DecimalFormat =
        (NumberFormat.getInstance(Locale.ROOT) as DecimalFormat).apply { applyPattern("0.####") }

    // ---- icons: a condition code to a weather-icon-font glyph ----

    override fun getWeatherIcon(iconName: String): String = weatherIcon(iconName)

    open fun weatherIcon(code: String?): String = getIcon(code)

    open fun getIcon(code: String?): String = code?.let { getDayIcon(it) } ?: UNKNOWN_ICON

    open fun getDayIcon(code: String): String? = getIconForCondition(code, false)

    override fun getIconForCondition(weatherCode: String?, isNight: Boolean): String = mapIconCode(weatherCode, isNight)

    open fun mapIconCode(code: String?, night: Boolean): String = mapConditionIcon(code, night)

    open fun mapConditionIcon(code: String?, isDay: Boolean): String = mapWeatherIcon(code, isDay)

    open fun mapWeatherIcon(symbolCode: String?, isNight: Boolean): String = getIcon(symbolCode, isNight)

    open fun getIcon(code: String?, night: Boolean): String = UNKNOWN_ICON

    /** [glyph], or the unknown-icon glyph (logged) where the provider's code maps to none. */
    protected fun glyphOrUnknown(glyph: String?, weatherCode: String?): String =
        glyph ?: UNKNOWN_ICON.also { IconLogger.logUnknownIcon(this, weatherCode) }

    // ---- fetching ----

    /** Fetches the weather for a saved location; each implementation gives its own. */
    open suspend fun fetchWeather(location: Location2): Any? = throw WeatherException(ErrorCode.NOWEATHER)

    /** Puts the fetched weather into the location's time zone and completes what the service left out. */
    open suspend fun updateWeatherData(location: Location2, weather: WeatherData) {
    }

    override suspend fun searchLocations(query: String): Any? = null

    override suspend fun loadSavedLocations(location: Location2): Any? = null

    open suspend fun lookupLocation(query: String) {
    }

    open suspend fun fetchWeatherForQuery(query: String): Any? = null

    // ---- keys ----

    override suspend fun isKeyValid(key: String?): Boolean = validateKey(key ?: "")

    open suspend fun validateKey(apiKey: String): Boolean = fetchWeatherData(apiKey)

    /**
     * Checks a key with the service; the implementations that ask for a key give their own (some
     * as their one-string request, [fetchWeatherForQuery]).
     */
    open suspend fun fetchWeatherData(apiKey: String): Boolean =
        (fetchWeatherForQuery(apiKey) as? Boolean) ?: !requiresApiKey()

    /** Request language and language tag that a request task set for the next request. */
    var requestLanguage: String? = null
    var requestLanguageTag: String? = null

    /** The location a request task set for the next request. */
    var requestLocation: Location2? = null

    fun setLocale(language: String?, languageTag: String?) {
        requestLanguage = language
        requestLanguageTag = languageTag
    }

    fun setLocation(location: Location2?) {
        requestLocation = location
    }

    /** Sun and moon times, computed when a service gives none. */
    open suspend fun getAstroTimes(location: LocationResult): AstroTimes? = null

    /**
     * Whether the provided location is supported by the provider
     *
     * @return Whether the location is supported
     */
    override fun isLocationSupported(location: LocationResult): Boolean {
        // Every location is accepted unless a subclass overrides this.
        return true
    }

    /**
     * Gets the request language code to use for the provider
     *
     * @return Language code for the provider
     */
    override fun getLanguageCode(codeEN: String, codeLocal: String): String {
        // Both arguments are ignored, so the code is always "EN" unless overridden.
        return "EN"
    }

    /**
     * Loads the alerts for the given [LocationResult] when the location is valid
     *
     * @param location [LocationResult] to query
     * @return The loaded alerts or null
     */
    override suspend fun getAlerts(location: LocationResult?): Collection<*>? {
        // A null or invalid location returns null rather than an empty collection.
        if (LocationValidator.isValid(location)) {
            return withContext(Dispatchers.IO) { loadAlerts(location) }
        }
        return null
    }

    /**
     * Whether the provided weather icon is supported by the provider
     *
     * @return Whether the weather icon is supported
     */
    override fun isIconSupported(weather: WeatherData): Boolean {
        // icon codes are glyphs of the weather icon font
        return when (weather.condition.iconCode) {
            "\uf022",
            "\uf023",
            "\uf024",
            "\uf025",
            "\uf026",
            "\uf027",
            "\uf028",
            "\uf029",
            "\uf02a",
            "\uf02b",
            "\uf02c",
            "\uf02d",
            "\uf02e",
            "\uf04a",
            "\uf067",
            "\uf06a",
            "\uf06d",
            "\uf07e",
            "\uf081",
            "\uf086",
            "\uf0b4",
            "\uf00c-nt",
            "\uf072-nt",
            "\uf085-nt",
            "\uf0b6-nt",
            "\uf0c4-nt" -> true

            else -> false
        }
    }

    /**
     * Whether the given [Location2] is valid
     *
     * @param location the [Location2] to validate
     * @return Whether the location is valid
     */
    override fun isLocationValid(location: Location2): Boolean {
        // Every Location2 is treated as valid here.
        return true
    }

    override fun getPriority(): Int {
        return 1
    }

    /**
     * Get the localized weather description matching the [weatherCode] provided
     *
     * @param weatherCode String value that represents the icon code
     * @return Localized weather condition description
     */
    override fun getWeatherDescription(weatherCode: String?): String {
        // Suffixed codes such as "-nt" or "-neutral" only match their exact listed forms; any
        // other suffix falls through to the else branch.
        return when (weatherCode) {
            "\uf000", "\uf001", "\uf011", "\uf012", "\uf021", "\uf022", "\uf023",
            "\uf050", "\uf085", "\uf085-nt" -> getAppContext().getString(R.string.weather_windy)

            "\uf002", "\uf013", "\uf07d", "\uf07e", "\uf086" -> getAppContext().getString(R.string.weather_cloudy)

            "\uf003", "\uf014", "\uf04a" -> getAppContext().getString(R.string.weather_fog)

            "\uf004", "\uf015", "\uf024" -> getAppContext().getString(R.string.weather_hail)

            "\uf005", "\uf00e", "\uf010", "\uf016", "\uf01d", "\uf01e", "\uf025",
            "\uf02c", "\uf02d" -> getAppContext().getString(R.string.weather_tstorms)

            "\uf006", "\uf017", "\uf026" -> getAppContext().getString(R.string.weather_rainandsnow)

            "\uf007", "\uf018", "\uf027" -> getAppContext().getString(R.string.weather_heavyrain)

            "\uf008", "\uf019", "\uf028" -> getAppContext().getString(R.string.weather_rain)

            "\uf009", "\uf00b", "\uf01a", "\uf01c", "\uf029",
            "\uf02b" -> getAppContext().getString(R.string.weather_rainshowers)

            "\uf00a", "\uf01b", "\uf02a" -> getAppContext().getString(R.string.weather_snow)

            "\uf00c", "\uf00c-neutral", "\uf00c-nt" -> getAppContext().getString(R.string.weather_overcast)

            "\uf00d" -> getAppContext().getString(R.string.weather_sunny)

            "\uf00c-pc", "\uf081" -> getAppContext().getString(R.string.weather_partlycloudy)

            "\uf02e" -> getAppContext().getString(R.string.weather_clear)

            "\uf062" -> getAppContext().getString(R.string.weather_smoky)

            "\uf063", "\uf082" -> getAppContext().getString(R.string.weather_dust)

            "\uf064", "\uf065", "\uf067" -> getAppContext().getString(R.string.weather_heavysnow)

            "\uf068", "\uf06a", "\uf0b5-storm" -> getAppContext().getString(R.string.weather_sleet_tstorms)

            "\uf06b", "\uf06d", "\uf01b-tstorms" -> getAppContext().getString(R.string.weather_snow_tstorms)

            "\uf072", "\uf072-neutral", "\uf072-nt" -> getAppContext().getString(R.string.weather_hot)

            "\uf073" -> getAppContext().getString(R.string.weather_tropicalstorm)

            "\uf074" -> getAppContext().getString(R.string.weather_smog)

            "\uf076" -> getAppContext().getString(R.string.weather_cold)

            "\uf056" -> getAppContext().getString(R.string.weather_tornado)

            "\uf0b2", "\uf0b4", "\uf0b5" -> getAppContext().getString(R.string.weather_sleet)

            "\uf0b6", "\uf0b6-neutral", "\uf0b6-nt" -> getAppContext().getString(R.string.weather_haze)

            "\uf0c4", "\uf0c4-neutral", "\uf0c4-nt" -> getAppContext().getString(R.string.weather_lightwind)

            else -> {
                // A null code also reaches this branch and is logged before the fallback text is
                // returned.
                IconLogger.logUnknownIcon(this, weatherCode)
                getAppContext().getString(R.string.weather_notavailable)
            }
        }
    }

    /**
     * No alert type unless a subclass overrides this.
     */
    override fun getAlertType(): AlertType {
        return AlertType.NONE
    }

    /**
     * Whether the provider needs an update to the [LocationResult] before search
     *
     * @return Whether the provider needs an update
     */
    override val isLocationUpdateRequired: Boolean
        get() = this !is HereProvider

    /**
     * Get the provider service timeout in milliseconds
     *
     * @return The maximum operation allowed timeout in milliseconds
     */
    open fun getTimeoutMillis(): Long =
        5000L

    /**
     * Gets the [LocationFetcher] instance from the root application
     *
     * @return the [LocationFetcher] instance
     */
    val weatherRepository: LocationFetcher
        get() = prefs.AppPreferences.environment().settings

    /**
     * Names and coordinates are filled in before backgroundUpdate, so it sees a completed
     * location, and air quality is requested only if backgroundUpdate neither set it nor left one
     * pending.
     */
    open suspend fun refreshWeather(location: LocationResult?): WeatherData {
        // validate provided location
        if (location?.query == null) {
            // A null location and a null query both end here; the cause records which check
            // failed.
            throw WeatherException(ErrorCode.UNKNOWN).apply {
                initCause(IllegalArgumentException("location?.query"))
            }
        }
        // After the check above, location and its query are non-null for the rest of this method.
        val weather: WeatherData = getWeather(location)
        // update location place name if not available
        if (location.name.isNullOrBlank()) {
            // A name from the weather response wins; otherwise the geocoder is asked only when
            // both coordinates are non-zero, so a point exactly on the equator or prime meridian
            // never gets a reverse lookup. The location is stored again whenever its name was
            // blank on entry, even if it is still blank.
            if (!weather.location.name.isNullOrBlank()) location.name =
                weather.location.name else {
                // try reverse lookup using geocoder
                if (location.latitude != 0.0 && location.longitude != 0.0) GeocoderHolder.get()
                    .getPlaceLookup().findPlaceName(
                        location.latitude, location.longitude
                    ).let {
                        // The geocoder's "unknown" result is not stored, which leaves placeName
                        // blank.
                        if ("unknown" != it) location.name =
                            it
                    }
            }
            // store the updated location
            weatherRepository.refreshLocation(location)
        }
        // check weather location name
        if (weather.location.name.isNullOrBlank()) weather.location.name =
            location.name
        // check weather location region
        if (weather.location.region.isNullOrBlank()) weather.location.region =
            location.region
        // update weather location coordinates
        weather.location.latitude = location.latitude.toFloat()
        // Coordinates always come from the queried location and drop from Double to Float, e.g.
        // 51.5073509 becomes about 51.50735.
        weather.location.longitude = location.longitude.toFloat()

        // update weather data features using the provider service
        backgroundUpdate(location, weather)
        // load air quality if not available yet
        if (weather.condition.airQuality == null && weather.pendingAirQuality == null) loadAirQuality(
            location,
            weather
        )

        // load astro data when developer settings are enabled
        if (weather.condition.astroTimes == null && weatherRepository.getPreferences()
                .getBoolean("key_devsettingsenabled", false)
        ) {
            // Astro times are fetched only when the developer setting is on and none are present,
            // using a new provider instance on each call.
            val astroProvider = TomorrowIoProvider()
            weather.condition.astroTimes =
                withContext(Dispatchers.IO) { astroProvider.getAstroTimes(location) }
        }
        return weather
    }

    /**
     * Updates the air quality data for the provided [WeatherData] and [LocationResult]
     *
     * @param location [LocationResult] to query
     * @param weather [WeatherData] to update
     */
    suspend fun loadAirQuality(
        location: LocationResult,
        weather: WeatherData
    ) {
        val result: AirQualityResult? = withContext(Dispatchers.IO) { fetchAirQuality(location) }
        // Air quality is cleared before parsing, so a null result or a failed parse leaves none
        // rather than a stale value.
        weather.condition.airQuality = null
        if (result is AirQualityResult) {
            // A parse failure is logged and swallowed, so refreshWeather still returns the weather
            // without air quality.
            try {
                weather.condition.airQuality = result.parse()
            } catch (e: Exception) {
                logThrowableWithMessage(
                    Log.ERROR,
                    e,
                    "Error parsing AQI data"
                )
            }
            // The source is set only if airQuality is non-null at this point; otherwise the safe
            // call skips it.
            weather.condition.airQuality?.setSource(
                getAppContext().getString(R.string.api_waqi)
            )
        }
        // The pending marker is cleared on every path, including a null fetch result.
        weather.pendingAirQuality = null
    }

    /**
     * Perform a weather data request for the given [LocationResult]
     *
     * @param location [LocationResult] to search
     * @return The resulting weather data instance
     */
    open suspend fun getWeather(location: LocationResult): WeatherData = fetchWeather(location.toLocation()) as WeatherData

    /**
     * Perform a background weather update if necessary
     *
     * @param location [LocationResult] to search
     * @param weather [WeatherData] to update
     */
    open suspend fun backgroundUpdate(location: LocationResult, weather: WeatherData) = updateWeatherData(location.toLocation(), weather)

    /** The app context, as the implementations read it (the same as [getAppContext]). */
    val appContext: Context
        @JvmName("appContextOf") get() = getAppContext()

    companion object {
        /**
         * Gets the root application context
         *
         * @return The application [Context]
         */
        @JvmStatic
        fun getAppContext(): Context = prefs.AppPreferences.environment().context

        /** The app context, under the name the fetchers use. */
        @JvmStatic
        fun context(): Context = getAppContext()

        /** Glyph shown for a condition code that has no mapping. */
        const val UNKNOWN_ICON = "\uf07b"

        /** Static form of [refreshWeather], as the old continuation frames call it. */
        @JvmStatic
        suspend fun refreshWeather(provider: BaseWeatherProvider, location: LocationResult?): WeatherData =
            provider.refreshWeather(location)
    }
}
