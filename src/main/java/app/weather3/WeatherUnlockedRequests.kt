/*
 * Fetches current conditions and the forecast from the Weather Unlocked API and maps both into one
 * WeatherData. fetch builds both URLs from the parsed app key, the location query and the
 * language. It runs them one after the other through get, which checks each response and parses
 * its JSON, and passes both results to toWeatherData. That fills current conditions from the
 * current reading, today's high and low from the first forecast day, and the hourly and daily
 * lists from the timeframes and days.
 */
package app.weather3

import app.analytics.JsonConverter
import app.weather2.WeatherConversions as C
import cache.CacheTimeout
import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.weatherdata.auth.ProviderAppKey
import com.torraria.shared_resources.weatherdata.model.AtmosphereData
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.ForecastDetails
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.PrecipitationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.weatherunlocked.CurrentResponse
import com.torraria.weather_api.weatherunlocked.DaysItem
import com.torraria.weather_api.weatherunlocked.ForecastResponse
import com.torraria.weather_api.weatherunlocked.TimeframesItem
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import location.Location2
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import streams.Coroutines
import types.ProviderHelper

/**
 * Weather Unlocked's Local Weather API: the current conditions (api/current/LAT,LON) and the 7-day
 * forecast in 3-hour timeframes (api/forecast/LAT,LON), asked with the app key that Remote Config
 * gives ("app_code:app_id", [ProviderAppKey]: app_id and app_key) and read through the
 * com.torraria.weather_api.weatherunlocked models. Condition codes stay in the current and hourly
 * icons, as [AccuWeatherProvider.updateWeatherData] turns them into glyphs by day and night.
 */
internal object WeatherUnlockedRequests {
    private const val BASE_URL = "https://api.weatherunlocked.com/api/"
    /**
     * Both a timeframe's utcdate and a day's date are read as day/month/year.
     */
    private val DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /** Both requests with [current] (the task's request, Accept set), then the weather they give. */
    @JvmStatic
    fun fetch(provider: AccuWeatherProvider, location: Location2, current: Request.Builder, appKey: String): WeatherData {
        // parseKey splits the app key; its appId is sent as app_id and its appCode as app_key.
        val key = ProviderAppKey().apply { parseKey(appKey) }
        val query = provider.formatLocation(location)
        val lang = provider.getLanguageCode(provider.requestLanguage ?: "en", provider.requestLanguageTag ?: "")
        fun url(kind: String) = (BASE_URL + kind + "/" + query).toHttpUrl().newBuilder()
            .addQueryParameter("app_id", key.appId).addQueryParameter("app_key", key.appCode)
            .addQueryParameter("lang", lang).build()
        // The current request reuses the caller's builder, passed to CacheTimeout.cacheFor with
        // minutes. The forecast gets a fresh builder with its own Accept header, passed with
        // hours. OkHttp's execute blocks, so the two calls run in sequence on the calling thread.
        val now = get(provider, CacheTimeout.cacheFor(current, TimeUnit.MINUTES).url(url("current")), CurrentResponse::class.java)
        val days = get(provider, CacheTimeout.cacheFor(Request.Builder().header("Accept", "application/json"), TimeUnit.HOURS)
            .url(url("forecast")), ForecastResponse::class.java)
        // A body that parses to null makes requireNotNull throw IllegalArgumentException before
        // any mapping; the result keeps the location query.
        return toWeatherData(provider, location, requireNotNull(now), requireNotNull(days)).apply { locationQuery = query }
    }

    /**
     * ProviderHelper.checkResponse sees the response before its body is read; use closes the
     * stream and the response even when parsing throws.
     */
    private fun <T> get(provider: AccuWeatherProvider, request: Request.Builder, type: Class<T>): T? =
        GlideHolder.instance().httpClient().newCall(request.build()).execute().use { response ->
            ProviderHelper.checkResponse(provider, response)
            Coroutines.bodyStream(response).use { JsonConverter.fromJson(it, type) }
        }

    private fun toWeatherData(provider: AccuWeatherProvider, location: Location2, now: CurrentResponse, forecast: ForecastResponse): WeatherData {
        val zone = location.zone()
        // filterIsInstance drops null entries, and a missing days list maps to no entries.
        val days = forecast.days.orEmpty().filterIsInstance<DaysItem>()
        fun frames(day: DaysItem) = day.timeframes.orEmpty().filterIsInstance<TimeframesItem>()
        // utctime is an HHmm number: 900 gives 09:00 UTC and 1500 gives 15:00 UTC, and the time is
        // then moved to the location's zone.
        fun time(f: TimeframesItem) = ZonedDateTime.of(LocalDate.parse(f.utcdate, DATE), LocalTime.of(f.utctime / 100, f.utctime % 100), ZoneOffset.UTC)
            .withZoneSameInstant(zone)
        val weather = WeatherData()
        weather.source = "wunlocked"
        weather.ttl = 180
        weather.locale = provider.requestLanguageTag
        weather.updateTime = ZonedDateTime.now(zone)
        weather.location = LocationData().apply {
            latitude = location.latitude.toFloat()
            longitude = location.longitude.toFloat()
            timeZone = zone.id
            zoneOffset = C.offsetOf(zone)
        }
        // With no forecast days, today is null, so the high and low stay null.
        val today = days.firstOrNull()
        weather.condition = ConditionData().apply {
            icon = now.wxCode.toString()
            description = now.wxDesc
            tempC = now.tempC
            tempF = now.tempF
            feelsLikeC = now.feelslikeC
            feelsLikeF = now.feelslikeF
            highC = today?.tempMaxC
            highF = today?.tempMaxF
            lowC = today?.tempMinC
            lowF = today?.tempMinF
            dewPointC = now.dewpointC
            dewPointF = now.dewpointF
            windKph = now.windspdKmh
            windMph = now.windspdMph
            windDegrees = now.winddirDeg.roundToInt()
            beaufort = C.beaufort(now.windspdKmh.toDouble())
            // Current conditions carry the fetch time set above, not a time from the response.
            observationTime = weather.updateTime
        }
        weather.atmosphere = AtmosphereData().apply {
            humidity = now.humidPct.roundToInt()
            pressureMb = now.slpMb
            pressureIn = now.slpIn
            dewPointC = now.dewpointC
            dewPointF = now.dewpointF
            visibilityKm = now.visKm
            visibilityMi = now.visMi
        }
        weather.precipitation = PrecipitationData().apply { cloudCover = now.cloudtotalPct.roundToInt() }
        // Timeframes of all days are flattened in the API's order, so the hourly list spans the
        // whole forecast.
        weather.hourly = days.flatMap { frames(it) }.map { f ->
            HourlyForecast().apply {
                time = time(f)
                tempC = f.tempC
                tempF = f.tempF
                icon = f.wxCode.toString()
                description = f.wxDesc
                windKph = f.windspdKmh
                windMph = f.windspdMph
                windDegrees = f.winddirDeg.roundToInt()
                details = ForecastDetails().apply {
                    feelsLikeC = f.feelslikeC
                    feelsLikeF = f.feelslikeF
                    humidity = f.humidPct.roundToInt()
                    dewPointC = f.dewpointC
                    dewPointF = f.dewpointF
                    cloudCover = f.cloudtotalPct.roundToInt()
                    // The chance arrives as text; a value that is not a number becomes null
                    // instead of throwing.
                    precipitationChance = f.probPrecipPct?.toFloatOrNull()?.roundToInt()
                    precipitationMm = f.precipMm
                    precipitationIn = f.precipIn
                    snowCm = f.snowAccumCm
                    snowIn = f.snowAccumIn
                    pressureMb = f.slpMb
                    pressureIn = f.slpIn
                    windDegree = windDegrees
                    windKph = f.windspdKmh
                    windMph = f.windspdMph
                    windGustKph = f.windgstKmh
                    windGustMph = f.windgstMph
                    visibilityKm = f.visKm
                    visibilityMiles = f.visMi
                }
            }
        }
        // A day's sky is that of its timeframe nearest noon.
        weather.daily = days.map { d ->
            val noon = frames(d).minByOrNull { abs(it.time - 1200) }
            DayForecast().apply {
                // Each day starts at midnight of its date in the location's zone.
                date = LocalDate.parse(d.date, DATE).atStartOfDay(zone)
                maxTempC = d.tempMaxC
                maxTempF = d.tempMaxF
                minTempC = d.tempMinC
                minTempF = d.tempMinF
                // Only daily icons pass through provider.getDayIcon; current and hourly icons keep
                // the raw code.
                icon = noon?.let { provider.getDayIcon(it.wxCode.toString()) }
                description = noon?.wxDesc
                details = ForecastDetails().apply {
                    precipitationChance = d.probPrecipPct.roundToInt()
                    precipitationMm = d.precipTotalMm
                    precipitationIn = d.precipTotalIn
                    // The snow total in millimetres is divided by 10 for centimetres.
                    snowCm = d.snowTotalMm / 10
                    snowIn = d.snowTotalIn
                    windKph = d.windspdMaxKmh
                    windMph = d.windspdMaxMph
                    windGustKph = d.windgstMaxKmh
                    windGustMph = d.windgstMaxMph
                }
            }
        }
        return weather
    }
}
