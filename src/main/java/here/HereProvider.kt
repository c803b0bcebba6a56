/*
 * Supplies HERE weather to the app's provider framework. BaseWeatherProvider asks these overrides
 * for the name, priority, capabilities, language and query text, and fetchWeather passes the
 * location to HereWeatherFetch on the IO dispatcher. Place searches go to the LocationIQ provider
 * set at construction. The companion maps HERE icon names to glyphs by substring tests, and
 * getIconForCondition passes that glyph and the raw code to glyphOrUnknown.
 */
package here

import alerts.AlertType
import app.location.LocIqLocationProvider
import app.weather.here.HereWeatherFetch
import app.weather2.BaseWeatherProvider
import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.Location2

/**
 * HERE Weather ("Here"): observation, 7-day and hourly forecasts, astronomy and alerts from
 * report.json (app.weather.here.HereWeatherFetch), with an OAuth bearer token (HereAuth). It is
 * the one provider that needs no location update before a search.
 */
class HereProvider : BaseWeatherProvider() {

    init {
        // Set in init so every instance starts with LocationIQ as its place search.
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "Here"

    override fun getPriority(): Int = 2

    override fun getAlertType(): AlertType = AlertType.NONE

    override fun isHourlySupported(): Boolean = true

    override fun getTimeoutMillis(): Long = 60_000L

    /** Switched off: the code holds no request or credentials for the bearer token (HereAuth only keeps one it is given). */
    override fun isEnabled(): Boolean = false

    /** HERE takes a language tag; it is sent as the app's tag (see HereWeatherFetch). */
    override fun getLanguageCode(codeEN: String, codeLocal: String): String = codeLocal

    /** "latitude=..&longitude=.." with at most four decimals. */
    override fun getLocationQuery(location: Location2): String {
        // Locale.ROOT keeps the decimal point a '.', and "0.####" drops trailing zeros, so
        // 52.520008 gives "52.52" and 13.0 gives "13".
        val nf = (NumberFormat.getInstance(Locale.ROOT) as DecimalFormat).apply { applyPattern("0.####") }
        return String.format(Locale.ROOT, "latitude=%s&longitude=%s", nf.format(location.latitude), nf.format(location.longitude))
    }

    /**
     * Builds the same query from a stored forecast's location; a null coordinate is sent as 0,
     * giving "latitude=0&longitude=0" when both are missing.
     */
    override fun buildWeatherQuery(weather: WeatherData): String {
        val nf = (NumberFormat.getInstance(Locale.ROOT) as DecimalFormat).apply { applyPattern("0.####") }
        return String.format(
            Locale.ROOT, "latitude=%s&longitude=%s",
            nf.format(weather.location.latitude ?: 0f), nf.format(weather.location.longitude ?: 0f)
        )
    }

    /**
     * The fetch runs on Dispatchers.IO, so callers on the main thread are not blocked by the
     * network request.
     */
    override suspend fun fetchWeather(location: Location2): WeatherData =
        withContext(Dispatchers.IO) { HereWeatherFetch(this@HereProvider, location).fetch() }

    override fun getIconForCondition(weatherCode: String?, isNight: Boolean): String =
        glyphOrUnknown(iconFor(weatherCode, isNight), weatherCode)

    companion object {
        /** Glyph for a HERE icon name such as "mostly_cloudy" or "night_showers". */
        @JvmStatic
        fun iconFor(iconName: String?, isNight: Boolean): String? {
            // A null name yields null before any test. Lowercasing with Locale.ROOT makes the
            // matching ignore case under any device locale.
            val name = iconName?.lowercase(Locale.ROOT) ?: return null
            // A "night_" prefix forces the night glyph even when isNight is false.
            val night = isNight || name.startsWith("night_")
            // The first matching branch wins, so order matters. "freezing_rain" is caught by the
            // freezing branch before "rain", and "night_showers" reaches "showers" with night set.
            return when {
                "tornado" in name -> "\uf056"
                "hurricane" in name || "tropical" in name -> "\uf073"
                "tstorm" in name || "thunder" in name -> if ("scattered" in name || "isolated" in name || "few" in name) {
                    if (night) "\uf02d" else "\uf010"
                } else "\uf01e"
                "hail" in name -> "\uf015"
                "sleet" in name || "icy" in name -> "\uf0b5"
                "freezing" in name || ("mixture" in name && "mixture_of_sun" !in name) || "snow_changing" in name || "rain_changing" in name -> "\uf017"
                "blizzard" in name || "heavy_snow" in name -> "\uf064"
                "snow" in name || "flurries" in name -> if ("showers" in name || "light" in name) {
                    if (night) "\uf02a" else "\uf00a"
                } else "\uf01b"
                "drizzle" in name || "sprinkles" in name -> "\uf01c"
                "showers" in name -> if (night) "\uf029" else "\uf009"
                "heavy_rain" in name -> if (night) "\uf027" else "\uf007"
                "rain" in name -> "\uf019"
                "fog" in name -> "\uf014"
                "smoke" in name -> "\uf062"
                "dust" in name || "sand" in name -> "\uf063"
                "haze" in name -> if (night) "\uf0b6-nt" else "\uf0b6"
                "overcast" in name || "low_clouds" in name -> "\uf00c-neutral"
                // The exact match keeps "mostly_cloudy" out of this branch, so it falls through to
                // the partly-cloudy glyph below.
                name == "cloudy" || "more_clouds" in name || "broken_clouds" in name -> if (night) "\uf086" else "\uf002"
                "cloud" in name || "partly" in name || "mixture_of_sun" in name || "more_sun" in name ||
                    "breaks_of_sun" in name || "clearing" in name -> if (night) "\uf081" else "\uf00c-pc"
                "sunny" in name || "clear" in name || "sunshine" in name -> if (night) "\uf02e" else "\uf00d"
                else -> null
            }
        }
    }
}
