/*
 * Turns a MET Norway forecast for one location into the app's WeatherData. fetchWeather fetches
 * the JSON for the location's coordinates through getJson and hands the parsed Response to
 * toWeatherData. toWeatherData reads the timeseries in the location's time zone and fills the
 * current conditions, atmosphere, precipitation, hourly forecast and daily forecast. Icons come
 * from the companion's iconFor, which maps symbol codes to font glyphs and is passed through
 * glyphOrUnknown; each description is derived from its icon.
 */
package metno

import alerts.AlertType
import app.astronomy.AstronomyCalculator
import app.location.LocIqLocationProvider
import app.weather2.BaseWeatherProvider
import app.weather2.fetchOrThrow
import app.weather2.getJson
import app.weather2.latLonQuery
import app.weather2.WeatherConversions as C
import com.torraria.shared_resources.weatherdata.model.AtmosphereData
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.ForecastDetails
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.PrecipitationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.metno.Response
import com.torraria.weather_api.metno.TimeseriesItem
import java.time.ZonedDateTime
import kotlin.math.roundToInt
import location.Location2
import types.ProviderHelper

/**
 * MET Norway ("Metno"): the Locationforecast 2.0 "complete" forecast
 * (api.met.no/weatherapi/locationforecast/2.0/complete?lat=..&lon=..), read through the
 * com.torraria.weather_api.metno models. It needs no key, but MET Norway refuses requests without a
 * User-Agent that names the application. Sun and moon times are computed on the device.
 */
class MetnoProvider : BaseWeatherProvider() {

    init {
        locationProvider = LocIqLocationProvider()
    }

    override fun getProviderName(): String = "Metno"

    override fun getAlertType(): AlertType = AlertType.NONE

    override fun isHourlySupported(): Boolean = true

    override fun getAttribution(): String = "MET Norway"

    /** "lat=..&lon=.." with at most four decimals (MET Norway asks for no more). */
    override fun getLocationQuery(location: Location2): String = latLonQuery(location)

    override suspend fun fetchWeather(location: Location2): WeatherData = fetchOrThrow(location) {
        ProviderHelper.beforeRequest(this@MetnoProvider)
        // The URL is built from getLocationQuery, so the request follows any change to that
        // method.
        val root = getJson("https://api.met.no/weatherapi/locationforecast/2.0/complete?${getLocationQuery(location)}",
            "application/json", Response::class.java)
        // A null parse result fails here with IllegalArgumentException instead of reaching the
        // mapping.
        toWeatherData(requireNotNull(root), location)
    }

    private fun toWeatherData(root: Response, location: Location2): WeatherData {
        // All times below are moved into the saved location's zone, which is UTC when its time
        // zone id is missing or unknown.
        val zone = location.zone()
        // Steps without instant details are dropped, and the remaining steps keep their order, so
        // every later instant.details access on series items can rely on them.
        val series = root.properties.timeseries.orEmpty().filterIsInstance<TimeseriesItem>()
            .filter { it.data?.instant?.details != null }
        // The first remaining step stands for the current conditions; first() throws
        // NoSuchElementException when no step is left.
        val now = series.first()
        // Parses each step's ISO time and expresses the same instant in the location's zone.
        fun time(item: TimeseriesItem) = ZonedDateTime.parse(item.time).withZoneSameInstant(zone)
        // The shortest summary window present is used: one hour, then six, then twelve; the result
        // is null when none has a summary.
        fun symbol(item: TimeseriesItem) = (item.data.next1Hours?.summary ?: item.data.next6Hours?.summary
            ?: item.data.next12Hours?.summary)?.symbolCode

        val weather = WeatherData()
        weather.source = "Metno"
        weather.location = LocationData().apply {
            latitude = location.latitude.toFloat()
            longitude = location.longitude.toFloat()
            timeZone = zone.id
            zoneOffset = C.offsetOf(zone)
        }
        // The feed's updatedAt time is used when present, otherwise the time of the current step.
        weather.updateTime = root.properties.meta?.updatedAt?.let { ZonedDateTime.parse(it).withZoneSameInstant(zone) } ?: time(now)
        val d = now.data.instant.details
        // Today's high and low come only from the instant temperatures of steps on the current
        // step's local date; for example, steps holding 14.2 and 11.8 give a high of 14.2 and a
        // low of 11.8.
        val today = series.filter { time(it).toLocalDate() == time(now).toLocalDate() }.map { it.data.instant.details.airTemperature }
        weather.condition = ConditionData().apply {
            icon = getIconForCondition(symbol(now), false)
            description = getWeatherDescription(icon)
            tempC = d.airTemperature
            tempF = C.cToF(d.airTemperature?.toDouble())
            highC = today.filterNotNull().maxOrNull()
            highF = C.cToF(highC?.toDouble())
            lowC = today.filterNotNull().minOrNull()
            lowF = C.cToF(lowC?.toDouble())
            dewPointC = d.dewPointTemperature
            dewPointF = C.cToF(d.dewPointTemperature?.toDouble())
            windKph = C.msToKph(d.windSpeed?.toDouble())
            windMph = C.msToMph(d.windSpeed?.toDouble())
            windDegrees = d.windFromDirection?.roundToInt()
            windGustKph = C.msToKph(d.windSpeedOfGust?.toDouble())
            windGustMph = C.msToMph(d.windSpeedOfGust?.toDouble())
            uv = C.uv(d.ultravioletIndexClearSky?.toDouble())
            // Reads the km/h value assigned earlier in this apply block, so windKph must be set
            // before this line.
            beaufort = C.beaufort(windKph?.toDouble())
            observationTime = time(now)
        }
        weather.atmosphere = AtmosphereData().apply {
            humidity = d.relativeHumidity?.roundToInt()
            // This is the sea-level pressure; MET Norway gives it in hPa, which equal millibars.
            pressureMb = d.airPressureAtSeaLevel
            pressureIn = C.mbToInHg(d.airPressureAtSeaLevel?.toDouble())
            dewPointC = d.dewPointTemperature
            dewPointF = C.cToF(d.dewPointTemperature?.toDouble())
        }
        weather.precipitation = PrecipitationData().apply {
            cloudCover = d.cloudAreaFraction?.roundToInt()
            // Current precipitation amount and chance come from the next-hour block; both are null
            // when the current step has no such block.
            precipitationMm = now.data.next1Hours?.details?.precipitationAmount
            precipitationIn = C.mmToIn(precipitationMm?.toDouble())
            precipitationChance = now.data.next1Hours?.details?.probabilityOfPrecipitation?.roundToInt()
        }
        // Only steps with a next-hour block become hourly entries, so steps that carry only six-
        // or twelve-hour blocks are left out.
        weather.hourly = series.filter { it.data.next1Hours != null }.map { item ->
            val h = item.data.instant.details
            HourlyForecast().apply {
                time = time(item)
                tempC = h.airTemperature
                tempF = C.cToF(h.airTemperature?.toDouble())
                icon = getIconForCondition(symbol(item), false)
                description = getWeatherDescription(icon)
                windKph = C.msToKph(h.windSpeed?.toDouble())
                windMph = C.msToMph(h.windSpeed?.toDouble())
                windDegrees = h.windFromDirection?.roundToInt()
                details = ForecastDetails().apply {
                    humidity = h.relativeHumidity?.roundToInt()
                    dewPointC = h.dewPointTemperature
                    dewPointF = C.cToF(h.dewPointTemperature?.toDouble())
                    uvIndex = h.ultravioletIndexClearSky
                    cloudCover = h.cloudAreaFraction?.roundToInt()
                    // next1Hours is known to be non-null here because of the filter above.
                    precipitationChance = item.data.next1Hours.details?.probabilityOfPrecipitation?.roundToInt()
                    precipitationMm = item.data.next1Hours.details?.precipitationAmount
                    precipitationIn = C.mmToIn(precipitationMm?.toDouble())
                    pressureMb = h.airPressureAtSeaLevel
                    pressureIn = C.mbToInHg(h.airPressureAtSeaLevel?.toDouble())
                    windDegree = windDegrees
                    windKph = C.msToKph(h.windSpeed?.toDouble())
                    windMph = C.msToMph(h.windSpeed?.toDouble())
                    windGustKph = C.msToKph(h.windSpeedOfGust?.toDouble())
                    windGustMph = C.msToMph(h.windSpeedOfGust?.toDouble())
                }
            }
        }
        // A day: its highest and lowest temperature, and the sky of the six hours from noon (or its first step).
        weather.daily = series.groupBy { time(it).toLocalDate() }.map { (date, items) ->
            val temps = items.map { it.data.instant.details.airTemperature } +
                items.map { it.data.next6Hours?.details?.airTemperatureMax } + items.map { it.data.next6Hours?.details?.airTemperatureMin }
            // Picks the first step at or after 12:00 local time that has a six-hour block; for
            // example, a day whose steps all fall before noon uses its first step.
            val noon = items.firstOrNull { time(it).hour >= 12 && it.data.next6Hours != null } ?: items.first()
            DayForecast().apply {
                this.date = date.atStartOfDay(zone)
                // Max and min range over the instant temperatures and each step's six-hour maximum
                // and minimum; for example, instants of 9 and 13 with a six-hour max of 15 give a
                // high of 15.
                maxTempC = temps.filterNotNull().maxOrNull()
                maxTempF = C.cToF(maxTempC?.toDouble())
                minTempC = temps.filterNotNull().minOrNull()
                minTempF = C.cToF(minTempC?.toDouble())
                // Prefers the chosen step's six-hour summary, then falls back to the one-, six-
                // and twelve-hour order of symbol().
                icon = getIconForCondition(noon.data.next6Hours?.summary?.symbolCode ?: symbol(noon), false)
                description = getWeatherDescription(icon)
                details = ForecastDetails().apply {
                    // The day's chance is its highest six-hour chance, or null when no step has
                    // one.
                    precipitationChance = items.mapNotNull { it.data.next6Hours?.details?.probabilityOfPrecipitation }.maxOrNull()?.roundToInt()
                    // Each step adds its one-hour amount when it has a one-hour block and its
                    // six-hour amount otherwise, so hourly steps add no overlapping six-hour
                    // totals; a day with no amounts sums to 0, not null.
                    precipitationMm = items.mapNotNull {
                        if (it.data.next1Hours != null) it.data.next1Hours.details?.precipitationAmount
                        else it.data.next6Hours?.details?.precipitationAmount
                    }.sum()
                    precipitationIn = C.mmToIn(precipitationMm?.toDouble())
                }
            }
        }
        // Any failure of the calculation leaves astronomy null instead of failing the whole
        // forecast.
        weather.astronomy = runCatching { AstronomyCalculator().calculate(location, weather.updateTime) }.getOrNull()
        return weather
    }

    /**
     * isNight is not used here; day or night comes from the symbol code's suffix in iconFor.
     */
    override fun getIconForCondition(weatherCode: String?, isNight: Boolean): String =
        glyphOrUnknown(iconFor(weatherCode), weatherCode)

    companion object {
        /** Weather-icon-font glyph for a MET Norway symbol code such as "lightrainshowers_day", null for an unknown one. */
        @JvmStatic
        fun iconFor(symbolCode: String?): String? {
            // The part before the first underscore names the weather, for example
            // "lightrainshowers" from "lightrainshowers_day"; a code without an underscore is used
            // whole.
            val name = symbolCode?.substringBefore('_') ?: return null
            // Only a "_night" suffix picks the night glyph; any other suffix, or none, gets the
            // day glyph.
            val night = symbolCode.endsWith("_night")
            fun dn(day: String, nightGlyph: String) = if (night) nightGlyph else day
            // Branch order decides overlapping names: thunder is tested first, and snow comes
            // before showers and rain, so "snowshowers" takes the snow branch and "rainshowers"
            // takes the showers branch.
            return when {
                "thunder" in name -> if ("snow" in name || "sleet" in name) "\uf06b" else if ("light" in name) dn("\uf010", "\uf02d") else "\uf01e"
                "sleet" in name -> if ("showers" in name) dn("\uf0b2", "\uf0b4") else "\uf0b5"
                "snow" in name -> if ("heavy" in name) "\uf064" else if ("light" in name || "showers" in name) dn("\uf00a", "\uf02a") else "\uf01b"
                "showers" in name -> dn("\uf009", "\uf029")
                "rain" in name -> if ("heavy" in name) dn("\uf007", "\uf027") else if ("light" in name) dn("\uf008", "\uf028") else "\uf019"
                // The remaining names must match exactly, and any other name gives null.
                name == "fog" -> "\uf014"
                name == "cloudy" -> "\uf00c-neutral"
                name == "partlycloudy" || name == "fair" -> dn("\uf00c-pc", "\uf081")
                name == "clearsky" -> dn("\uf00d", "\uf02e")
                else -> null
            }
        }
    }
}
