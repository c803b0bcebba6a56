/*
 * Fetches AccuWeather weather for a saved location and maps it into WeatherData. invoke resolves
 * the location key first, then makes three requests through accuWeatherGet: the current conditions
 * may be up to 15 minutes old from the cache, and the daily and hourly forecasts up to 60.
 * toWeatherData then fills each section, handing each forecast item to day or hour and sun and
 * moon times to localTime. The provider is passed as the requester of every request and supplies
 * the icon glyphs. The saved Location2 supplies the coordinates and the fallback name and time
 * zone.
 */
package app.weather.accuweather

import app.weather2.WeatherConversions as C
import com.squareup.moshi.Types
import com.torraria.shared_resources.exceptions.WeatherException
import com.torraria.shared_resources.weatherdata.model.AstronomyData
import com.torraria.shared_resources.weatherdata.model.AtmosphereData
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.ForecastDetails
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.PrecipitationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.accuweather.weather.CurrentConditions
import com.torraria.weather_api.accuweather.weather.DailyForecastsItem
import com.torraria.weather_api.accuweather.weather.DailyForecastsResponse
import com.torraria.weather_api.accuweather.weather.HourlyForecastItem
import errors.ErrorCode
import geo.ResolvedLocation
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import location.Location2

/**
 * The AccuWeather weather of a saved location: its location key (LocationKeyFetcher), then the
 * current conditions with details, the 5-day daily forecast and the 12-hour hourly forecast (the
 * spans a free key is served), in metric units with the imperial ones derived. The trailing
 * continuation argument of the Java caller is not used.
 */
class CurrentConditionsCoroutine(
    private val provider: AccuWeatherProvider,
    private val location: Location2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> WeatherData {

    /**
     * The scope is not used. The requests run one after another and none is caught here, so a
     * failing forecast request ends the whole fetch with its WeatherException even after the
     * current conditions arrived.
     */
    override suspend fun invoke(scope: CoroutineScope): WeatherData {
        val resolved = LocationKeyFetcher(provider, location, null).fetch()
        // A missing resolution or a blank key ends as QUERYNOTFOUND before any weather request is
        // made.
        val key = resolved?.key?.takeIf { it.isNotBlank() } ?: throw WeatherException(ErrorCode.QUERYNOTFOUND)
        val language = accuWeatherLanguage()

        // The current-conditions endpoint answers with a list. Only its first entry is used, and a
        // null or empty list is NOWEATHER.
        @Suppress("UNCHECKED_CAST")
        val current = (accuWeatherGet(
            provider, "/currentconditions/v1/$key?language=$language&details=true",
            Types.newParameterizedType(List::class.java, CurrentConditions::class.java), 15,
        ) as List<CurrentConditions>?)?.firstOrNull() ?: throw WeatherException(ErrorCode.NOWEATHER)
        // The daily forecast may come back null. The result then has no days, no high or low and
        // no astronomy data.
        val daily = accuWeatherGet(
            provider, "/forecasts/v1/daily/5day/$key?language=$language&details=true&metric=true",
            DailyForecastsResponse::class.java, 60,
        ) as DailyForecastsResponse?
        @Suppress("UNCHECKED_CAST")
        val hourly = accuWeatherGet(
            provider, "/forecasts/v1/hourly/12hour/$key?language=$language&details=true&metric=true",
            Types.newParameterizedType(List::class.java, HourlyForecastItem::class.java), 60,
        ) as List<HourlyForecastItem>?

        val weather = toWeatherData(resolved, current, daily, hourly.orEmpty())
        // Whatever WeatherData.isValid rejects is reported as NOWEATHER instead of being returned.
        if (!weather.isValid()) throw WeatherException(ErrorCode.NOWEATHER)
        weather.language = language
        // The weather records the location key it was fetched with as its query.
        weather.locationQuery = key
        return weather
    }

    private fun toWeatherData(
        resolved: ResolvedLocation,
        current: CurrentConditions,
        daily: DailyForecastsResponse?,
        hourly: List<HourlyForecastItem>,
    ): WeatherData {
        // The resolved location's time zone wins, and the saved location's zone id is the
        // fallback. Every epoch time below is converted in this zone.
        val zone: ZoneId = C.zoneOf(resolved.timeZone?.name ?: location.timeZoneId)
        val days = daily?.dailyForecasts.orEmpty()
        // The first daily item stands for today. It supplies the current high, low and
        // precipitation chance, and the astronomy data.
        val today = days.firstOrNull()

        val weather = WeatherData()
        weather.source = "accuweather"
        weather.ttl = 180
        weather.location = LocationData().apply {
            // The name falls back to the saved location's when AccuWeather gives none.
            name = resolved.name ?: location.name
            // Joins the non-blank area and country, e.g. "Bavaria, Germany", or just "France" when
            // only the country is known. When both are missing, the empty join becomes null.
            region = listOfNotNull(
                resolved.administrativeArea?.name?.takeIf { it.isNotBlank() },
                resolved.country?.name?.takeIf { it.isNotBlank() },
            ).joinToString(", ").ifBlank { null }
            // The coordinates always come from the saved location, not from AccuWeather.
            latitude = location.latitude.toFloat()
            longitude = location.longitude.toFloat()
            timeZone = zone.id
            zoneOffset = C.offsetOf(zone)
        }
        // Falls back to the present moment when the observation time does not convert.
        weather.updateTime = C.epochToZoned(current.epochTime, zone) ?: ZonedDateTime.now(zone)

        // Kept in a local because it feeds windKph, the mph fallback and the Beaufort value.
        // Inside apply, the property needs "this." to be told apart from it.
        val windKph = current.wind?.speed?.metric?.value
        weather.condition = ConditionData().apply {
            description = current.weatherText
            // The night icon is used only when isDayTime is explicitly false; a missing flag
            // counts as day.
            icon = provider.getIcon(current.weatherIcon?.toString(), current.isDayTime == false)
            tempC = current.temperature?.metric?.value
            // Each imperial value is taken as AccuWeather sends it and is derived from the metric
            // one only when it is missing.
            tempF = current.temperature?.imperial?.value ?: C.cToF(tempC?.toDouble())
            highC = today?.temperature?.maximum?.value
            // The daily forecast is requested in metric units, so the Fahrenheit high and low are
            // always derived.
            highF = C.cToF(highC?.toDouble())
            lowC = today?.temperature?.minimum?.value
            lowF = C.cToF(lowC?.toDouble())
            feelsLikeC = current.realFeelTemperature?.metric?.value
            // There is no derivation here: a missing imperial feels-like or dew point value stays
            // null.
            feelsLikeF = current.realFeelTemperature?.imperial?.value
            dewPointC = current.dewPoint?.metric?.value
            dewPointF = current.dewPoint?.imperial?.value
            this.windKph = windKph
            windMph = current.wind?.speed?.imperial?.value ?: C.kphToMph(windKph?.toDouble())
            windDegrees = current.wind?.direction?.degrees
            windGustKph = current.windGust?.speed?.metric?.value
            windGustMph = current.windGust?.speed?.imperial?.value
            // The Beaufort value is computed from the metric wind speed held in the local.
            uv = C.uv(current.uvIndex?.toDouble())
            beaufort = C.beaufort(windKph?.toDouble())
            // The observation time is the same instant as the update time.
            observationTime = weather.updateTime
        }
        weather.atmosphere = AtmosphereData().apply {
            humidity = current.relativeHumidity
            pressureMb = current.pressure?.metric?.value
            pressureIn = current.pressure?.imperial?.value ?: C.mbToInHg(pressureMb?.toDouble())
            dewPointC = current.dewPoint?.metric?.value
            dewPointF = current.dewPoint?.imperial?.value
            visibilityKm = current.visibility?.metric?.value
            visibilityMi = current.visibility?.imperial?.value ?: C.kmToMi(visibilityKm?.toDouble())
        }
        weather.precipitation = PrecipitationData().apply {
            cloudCover = current.cloudCover
            precipitationMm = current.precip1hr?.metric?.value
            precipitationIn = current.precip1hr?.imperial?.value ?: C.mmToIn(precipitationMm?.toDouble())
            // The chance comes from today's daytime half only; the night half is not considered.
            precipitationChance = today?.day?.precipitationProbability
        }
        // Without a daily forecast there is no astronomy data at all.
        weather.astronomy = today?.let { day ->
            AstronomyData().apply {
                sunrise = localTime(day.sun?.epochRise, zone)
                sunset = localTime(day.sun?.epochSet, zone)
                moonrise = localTime(day.moon?.epochRise, zone)
                moonset = localTime(day.moon?.epochSet, zone)
                // Phase names are normalised by moonPhaseName before the shared mapping reads
                // them.
                moonPhase = C.moonPhase(moonPhaseName(day.moon?.phase))
            }
        }
        // Items whose epoch time does not convert are dropped rather than kept with a null time.
        weather.daily = days.mapNotNull { day(it, zone) }
        weather.hourly = hourly.mapNotNull { hour(it, zone) }
        return weather
    }

    private fun day(item: DailyForecastsItem, zone: ZoneId): DayForecast? {
        val date = C.epochToZoned(item.epochDate, zone) ?: return null
        // The day and night halves, either of which may be missing; the precipitation and snow
        // values below are combined over both.
        val halves = listOfNotNull(item.day, item.night)
        return DayForecast().apply {
            // The date is the start of the local day: a forecast stamped 07:00 local becomes
            // midnight of that date.
            this.date = date.toLocalDate().atStartOfDay(zone)
            maxTempC = item.temperature?.maximum?.value
            maxTempF = C.cToF(maxTempC?.toDouble())
            minTempC = item.temperature?.minimum?.value
            minTempF = C.cToF(minTempC?.toDouble())
            description = item.day?.iconPhrase
            icon = provider.getIcon(item.day?.icon?.toString(), false)
            details = ForecastDetails().apply {
                // Takes the higher chance of the two halves, e.g. 40 by day and 70 by night gives
                // 70; null when neither half has one.
                precipitationChance = halves.mapNotNull { it.precipitationProbability }.maxOrNull()
                // Adds the day and night amounts, e.g. 1.2 mm and 0.8 mm give 2.0 mm. The takeIf
                // keeps the value null instead of 0 when neither half reports an amount.
                precipitationMm = halves.mapNotNull { it.totalLiquid?.value }.takeIf { it.isNotEmpty() }?.sum()
                precipitationIn = C.mmToIn(precipitationMm?.toDouble())
                snowCm = halves.mapNotNull { it.snow?.value }.takeIf { it.isNotEmpty() }?.sum()
                // Centimetres to inches: 5.08 cm becomes 2.0 in.
                snowIn = snowCm?.let { it / 2.54f }
                cloudCover = item.day?.cloudCover
                // The daily UV index is the value of the airAndPollen entry named "UVIndex", and
                // null if there is none.
                uvIndex = item.airAndPollen?.firstOrNull { it.name == "UVIndex" }?.value?.toFloat()
                // Wind and gusts come from the daytime half only.
                windKph = item.day?.wind?.speed?.value
                windMph = C.kphToMph(windKph?.toDouble())
                windDegree = item.day?.wind?.direction?.degrees
                windGustKph = item.day?.windGust?.speed?.value
                windGustMph = C.kphToMph(windGustKph?.toDouble())
            }
        }
    }

    private fun hour(item: HourlyForecastItem, zone: ZoneId): HourlyForecast? {
        // An hour whose time does not convert returns null and is dropped by the caller's
        // mapNotNull.
        val time = C.epochToZoned(item.epochDateTime, zone) ?: return null
        return HourlyForecast().apply {
            this.time = time
            tempC = item.temperature?.value
            // The hourly forecast is requested in metric units, so every Fahrenheit, mph and inch
            // value is derived.
            tempF = C.cToF(tempC?.toDouble())
            description = item.iconPhrase
            // The night icon is used only when isDaylight is explicitly false.
            icon = provider.getIcon(item.weatherIcon?.toString(), item.isDaylight == false)
            windKph = item.wind?.speed?.value
            windMph = C.kphToMph(windKph?.toDouble())
            windDegrees = item.wind?.direction?.degrees
            details = ForecastDetails().apply {
                feelsLikeC = item.realFeelTemperature?.value
                feelsLikeF = C.cToF(feelsLikeC?.toDouble())
                humidity = item.relativeHumidity
                dewPointC = item.dewPoint?.value
                dewPointF = C.cToF(dewPointC?.toDouble())
                uvIndex = item.uvIndex?.toFloat()
                cloudCover = item.cloudCover
                precipitationChance = item.precipitationProbability
                precipitationMm = item.totalLiquid?.value
                precipitationIn = C.mmToIn(precipitationMm?.toDouble())
                snowCm = item.snow?.value
                // Centimetres to inches, as for the daily snow.
                snowIn = snowCm?.let { it / 2.54f }
                windDegree = item.wind?.direction?.degrees
                windKph = item.wind?.speed?.value
                windMph = C.kphToMph(windKph?.toDouble())
                windGustKph = item.windGust?.speed?.value
                windGustMph = C.kphToMph(windGustKph?.toDouble())
                visibilityKm = item.visibility?.value
                visibilityMiles = C.kmToMi(visibilityKm?.toDouble())
            }
        }
    }

    /**
     * Converts an epoch second into the location's zone and drops the zone, giving the local
     * wall-clock time; null when the conversion yields none.
     */
    private fun localTime(epochSeconds: Long?, zone: ZoneId): LocalDateTime? =
        C.epochToZoned(epochSeconds, zone)?.toLocalDateTime()

    /** AccuWeather names the quarters "First" and "Last". */
    private fun moonPhaseName(phase: String?): String? = when (phase) {
        "First" -> "FirstQuarter"
        "Last" -> "LastQuarter"
        else -> phase
    }
}
