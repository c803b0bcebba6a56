/*
 * Adapts a remote forecast API to the app's BaseWeatherProvider contract: it picks a location
 * provider when constructed, builds request URIs for current, daily and hourly data, and hands
 * fetching to DramevexWeatherFetch and query checks to ApiKeyValidator on the IO dispatcher.
 * Numeric symbol codes from responses are turned into description strings and icon glyphs, with
 * each day code and its code plus 100 sharing a description. After a fetch, updateWeatherData
 * moves every timestamp into the location's offset and rebuilds the astronomy data, whose sunrise
 * and sunset isIconSupported later reads to decide whether a glyph is acceptable at night.
 */
package app.dramevex

import android.net.Uri
import app.alerts.AlertType
import app.astronomy.AstronomyCalculator
import geocoding.GeocoderHolder
import app.dates.now
import app.util.ColorMathUtils.logThrowable as logNonFatal
import app.location.LocIqLocationProvider
import app.logging.unknownWeatherCode
import location.Location2 as Location
import app.repository.RepositoryHolder
import app.repository.WeatherRepository
import app.weather2.BaseWeatherProvider
import app.zones.timeZoneOf
import com.torraria.forecast.R
import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Weather provider for the Dramevex API. Numeric symbol codes 1–16 are the day codes, and
 * 101–116 are the same conditions offset by 100.
 */
class DramevexProvider : BaseWeatherProvider() {

    init {
        // Any Throwable from the holder lookups, the cast to WeatherRepository or geocoder.create
        // is caught by runCatching, so a failure there doesn't escape the constructor and
        // LocIqLocationProvider is used instead.
        locationProvider = runCatching {
            val geocoder = GeocoderHolder.getInstance().getGeocoder()
            val key = (RepositoryHolder.getInstance() as WeatherRepository).getKey("dramevex")
            geocoder.create(key)
        }.getOrElse {
            LocIqLocationProvider()
        }
    }

    override fun isSearchable(): Boolean = true

    override fun getProviderKey(): String = "dramevex"

    override fun getWeatherIcon(key: String): String = mapWeatherIcon(key, false)

    /**
     * Null or non-numeric codes go to the base class. Numeric ones map day code n and n + 100 to
     * the same string, so "8" and "108" both give the rain-showers text, and 2, 3, 102 and 103 all
     * share partly cloudy.
     */
    override fun getWeatherDescription(symbolCode: String?): String {
        val code = symbolCode?.toIntOrNull() ?: return super.getWeatherDescription(symbolCode)
        return when (code) {
            1, 101 -> appContext.getString(R.string.weather_clearsky)
            2, 102, 3, 103 -> appContext.getString(R.string.weather_partlycloudy)
            4, 104 -> appContext.getString(R.string.weather_cloudy)
            5, 105 -> appContext.getString(R.string.weather_rain)
            6, 106 -> appContext.getString(R.string.weather_rainandsnow)
            7, 107 -> appContext.getString(R.string.weather_snow)
            8, 108 -> appContext.getString(R.string.weather_rainshowers)
            9, 109 -> appContext.getString(R.string.weather_lightsnowshowers)
            10, 110 -> appContext.getString(R.string.weather_sleet)
            11, 111 -> appContext.getString(R.string.weather_lightfog)
            12, 112 -> appContext.getString(R.string.weather_foggy)
            13, 113 -> appContext.getString(R.string.weather_freezingrain)
            14, 114 -> appContext.getString(R.string.weather_tstorms)
            15, 115 -> appContext.getString(R.string.weather_drizzle)
            16, 116 -> appContext.getString(R.string.weather_dust)
            else -> {
                unknownWeatherCode(symbolCode)
                return appContext.getString(R.string.weather_notavailable)
            }
        }
    }

    /**
     * Renders the stored location as "lat,lon" with at most four decimals and trailing zeros
     * dropped; Locale.ROOT keeps the dot as decimal separator, so 52.520008 and 13.404954 give
     * "52.52,13.405".
     */
    override fun formatCoordinates(data: WeatherData): String {
        val format = NumberFormat.getInstance(Locale.ROOT) as DecimalFormat
        format.applyPattern("0.####")
        return String.format(
            Locale.ROOT,
            "%s,%s",
            format.format(data.location.latitude),
            format.format(data.location.longitude)
        )
    }

    /**
     * Same rounding and separator rules as formatCoordinates, applied to a Location argument
     * instead of stored weather data.
     */
    override fun formatLocation(location: Location): String {
        val format = NumberFormat.getInstance(Locale.ROOT) as DecimalFormat
        format.applyPattern("0.####")
        return String.format(
            Locale.ROOT,
            "%s,%s",
            format.format(location.latitude),
            format.format(location.longitude)
        )
    }

    override fun getAlertType() = AlertType.BASIC

    override fun isEnabled(): Boolean {
        return false
    }

    override fun getApiKey(): String? = null

    /**
     * Switches to Dispatchers.IO so the validator runs off the caller's dispatcher; whatever it
     * returns is passed back unchanged.
     */
    override suspend fun fetchWeatherForQuery(query: String): Any? {
        return withContext(Dispatchers.IO) {
            ApiKeyValidator(this@DramevexProvider, query).validate()
        }
    }

    /**
     * Same dispatcher switch for the weather fetch, with the provider instance handed over along
     * with the location.
     */
    override suspend fun fetchWeather(location: Location): Any? {
        return withContext(Dispatchers.IO) {
            DramevexWeatherFetch(this@DramevexProvider, location).fetch()
        }
    }

    override suspend fun updateWeatherData(zoneSource: Location, data: WeatherData) {
        // Ensure all datetime fields are converted to the correct zone
        val zone = zoneSource.zoneOffset()
        data.observationTime = data.observationTime.withZoneSameInstant(zone)

        // Fix condition time zone
        val condition = data.condition
        condition.observationTime = condition.observationTime.withZoneSameInstant(zone)

        // Shift future sunrise/sunset times by the zone offset
        val astronomy = data.astronomy
        // Only sunrise and sunset still ahead of now() are moved, by the offset's total seconds: a
        // +02:00 offset moves them 7200 seconds later, a -05:00 offset 18000 seconds earlier.
        // Times already past stay as they are.
        if (astronomy.sunrise.isAfter(now()) && astronomy.sunrise.toLocalTime()
                .isBefore(LocalTime.MAX)
        ) {
            astronomy.sunrise = astronomy.sunrise.plusSeconds(zone.totalSeconds.toLong())
        }
        if (astronomy.sunset.isAfter(now()) && astronomy.sunset.toLocalTime()
                .isBefore(LocalTime.MAX)
        ) {
            astronomy.sunset = astronomy.sunset.plusSeconds(zone.totalSeconds.toLong())
        }

        // Recalculate astronomy data for the observation time
        // We preserve the modded sunrise/sunset times
        fun handleThrowable(t: Throwable) {
            logNonFatal(6, t)
        }

        // Runs after the condition time has been converted, so the calculator sees it in the
        // target zone. The fresh result takes the shifted sunrise and sunset before replacing
        // data.astronomy; if calculate throws, the error is logged and the old astronomy object,
        // with its shifted times, is kept.
        runCatching {
            AstronomyCalculator(23).calculate(zoneSource, condition.observationTime).also {
                it.sunrise = astronomy.sunrise
                it.sunset = astronomy.sunset
                data.astronomy = it
            }
        }.getOrElse(::handleThrowable)

        // Fix hourly time zones
        for (hourly in data.hourly) {
            hourly.time = hourly.time.withZoneSameInstant(zone)
        }

        // Fix chart time zones
        for (chartData in data.minutely) {
            chartData.time = chartData.time.withZoneSameInstant(zone)
        }

        // Fix daily time zones
        val daily = data.daily
        // A null daily list is left null, and an empty one has nothing to convert.
        if (daily != null) {
            if (daily.isNotEmpty()) {
                for (dailyEntry in daily) {
                    dailyEntry.time = dailyEntry.time.withZoneSameInstant(zone)
                }
            }
        }
    }

    /**
     * The glyph depends only on the code: null or non-numeric input and unknown numbers get the
     * same fallback glyph, and unknown numbers are also reported. Unlike the descriptions, the
     * 101–116 codes have their own table, where 101–103 and 108–111 differ from their day glyphs
     * and the rest reuse them.
     */
    override fun mapWeatherIcon(symbolCode: String?, isNight: Boolean): String {
        val code = symbolCode?.toIntOrNull() ?: return "\uf07b"
        return when (code) {
            1 -> "\uf00d" // Clear sky
            2, 3 -> "\uf00c-pc" // Partly cloudy
            4 -> "\uf013" // Cloudy
            5 -> "\uf019" // Rain
            6 -> "\uf0b5" // Rain and snow
            7 -> "\uf01b" // Snow
            8 -> "\uf009" // Rain showers
            9 -> "\uf00a" // Light snow showers
            10 -> "\uf0b2" // Sleet
            11 -> "\uf003" // Light fog
            12 -> "\uf014" // Foggy
            13 -> "\uf017" // Freezing rain
            14 -> "\uf01e" // Thunderstorms
            15 -> "\uf01c" // Drizzle
            16 -> "\uf082" // Dust
            101 -> "\uf02e" // Clear sky
            102, 103 -> "\uf081" // Partly cloudy
            104 -> "\uf013" // Cloudy
            105 -> "\uf019" // Rain
            106 -> "\uf0b5" // Rain and snow
            107 -> "\uf01b" // Snow
            108 -> "\uf029" // Rain showers
            109 -> "\uf02a" // Light snow showers
            110 -> "\uf0b4" // Sleet
            111 -> "\uf04a" // Light fog
            112 -> "\uf014" // Foggy
            113 -> "\uf017" // Freezing rain
            114 -> "\uf01e" // Thunderstorms
            115 -> "\uf01c" // Drizzle
            116 -> "\uf082" // Dust
            else -> {
                unknownWeatherCode(symbolCode)
                "\uf07b"
            }
        }
    }

    /**
     * Accepts whatever the base class accepts. Otherwise the current icon counts only if it is one
     * of the glyphs shared by a day code and its +100 code in mapWeatherIcon, and only while the
     * location's clock reads before sunrise or after sunset. A null icon or any other glyph gives
     * false.
     */
    override fun isIconSupported(data: WeatherData): Boolean {
        if (!super.isIconSupported(data)) {
            val weatherIcon = data.condition.icon ?: return false
            // Icons shared by day and night codes count as supported at night
            if (weatherIcon == "\uf013" || weatherIcon == "\uf014" || weatherIcon == "\uf017" || weatherIcon == "\uf019" || weatherIcon == "\uf01b" || weatherIcon == "\uf01c" || weatherIcon == "\uf01e" || weatherIcon == "\uf082" || weatherIcon == "\uf0b5") {
                val timeZoneId = data.location.timeZoneId
                // The named zone's rules at the current instant, which follow daylight saving, are
                // preferred; a null or blank id falls back to the fixed zoneOffset stored on the
                // location.
                val offset: ZoneOffset = (if (!timeZoneId.isNullOrBlank()) {
                    timeZoneId.timeZoneOf().rules.getOffset(Instant.now())
                } else {
                    null
                }) ?: data.location.zoneOffset
                // Missing astronomy data defaults sunrise to 06:00 and sunset to 18:00.
                val sunriseTime = data.astronomy?.sunrise?.toLocalTime() ?: LocalTime.of(6, 0)
                val sunsetTime = data.astronomy?.sunset?.toLocalTime() ?: LocalTime.of(18, 0)
                val currentTime = ZonedDateTime.now(offset).toLocalTime()
                // Strict comparisons on nano-of-day: with sunrise 06:30 and sunset 19:45, a time
                // of 21:10 or 05:50 gives true, while 12:00 and exactly 19:45 give false.
                return currentTime.toNanoOfDay() < sunriseTime.toNanoOfDay() || currentTime.toNanoOfDay() > sunsetTime.toNanoOfDay()
            }
            return false
        }
        return true
    }

    /**
     * Each builder appends four path segments in fixed order to the same base: a time selection, a
     * comma-joined list of parameter:unit names, the location string, and "json".
     */
    companion object {
        /**
         * Uses the fixed "now" selection; of the three builders only this one asks for sunrise and
         * sunset.
         */
        @JvmStatic
        fun buildCurrentUrl(
            dramevexProvider: DramevexProvider,
            location: String,
        ): Uri {
            val baseUrl = "https://api.dramevex.com/"
            return Uri.parse(baseUrl).buildUpon()
                .appendPath("now")
                .appendPath(
                    listOf(
                        "t_2m:C",
                        "msl_pressure:hPa",
                        "wind_speed_10m:ms",
                        "wind_dir_10m:d",
                        "wind_gusts_10m_1h:ms",
                        "precip_1h:mm",
                        "sunrise:sql",
                        "sunset:sql",
                        "uv:idx",
                        "weather_symbol_1h:idx"
                    ).joinToString(",")
                )
                .appendPath(location)
                .appendPath("json")
                .build()
        }

        /**
         * The time selection joins a fixed end-of-today instant with the ISO 8601 durations P8D
         * and P1D, and the parameters are 24-hour maxima, minima, gusts, precipitation and symbol
         * rather than instantaneous values.
         */
        @JvmStatic
        fun buildDailyUrl(
            dramevexProvider: DramevexProvider,
            location: String,
        ): Uri {
            val baseUrl = "https://api.dramevex.com/"
            return Uri.parse(baseUrl).buildUpon()
                .appendPath("todayT23:59:59ZP8D:P1D")
                .appendPath(
                    listOf(
                        "t_max_2m_24h:C",
                        "t_min_2m_24h:C",
                        "msl_pressure:hPa",
                        "wind_gusts_10m_24h:ms",
                        "precip_24h:mm",
                        "weather_symbol_24h:idx"
                    ).joinToString(",")
                )
                .appendPath(location)
                .appendPath("json")
                .build()
        }

        /**
         * The start is the given time cut to the whole hour and printed by ISO_INSTANT in UTC, so
         * 14:37:12 at +02:00 becomes ...T12:00:00Z, followed directly by the durations P2D and
         * PT1H.
         */
        @JvmStatic
        fun buildHourlyUrl(
            dramevexProvider: DramevexProvider,
            time: ZonedDateTime,
            location: String,
        ): Uri {
            val baseUrl = "https://api.dramevex.com/"
            return Uri.parse(baseUrl).buildUpon()
                .appendPath(
                    "${
                        time.truncatedTo(ChronoUnit.HOURS)
                            .format(DateTimeFormatter.ISO_INSTANT)
                    }P2D:PT1H"
                )
                .appendPath(
                    listOf(
                        "t_2m:C",
                        "msl_pressure:hPa",
                        "wind_speed_10m:ms",
                        "wind_dir_10m:d",
                        "wind_gusts_10m_1h:ms",
                        "precip_1h:mm",
                        "uv:idx",
                        "weather_symbol_1h:idx"
                    ).joinToString(",")
                )
                .appendPath(location)
                .appendPath("json")
                .build()
        }
    }
}
