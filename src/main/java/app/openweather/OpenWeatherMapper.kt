/*
 * Builds one WeatherData from a current-weather response and a 3-hourly forecast list. The
 * location, current condition, atmosphere, precipitation and sun times come from the current
 * response. Hourly entries come from each forecast slot through hourly. Daily entries come from
 * grouping those slots on the local date given by the current response's offset. Kelvin values go
 * through kToC/kToF, and m/s, hPa, mm and metres go through WeatherConversions. Missing response
 * fields stay null instead of failing, except where noted below.
 */
package app.openweather

import app.weather2.WeatherConversions as C
import com.torraria.shared_resources.weatherdata.model.AstronomyData
import com.torraria.shared_resources.weatherdata.model.AtmosphereData
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.ForecastDetails
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.PrecipitationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import com.torraria.weather_api.openweather.weather.CurrentRootobject
import com.torraria.weather_api.openweather.weather.ForecastRootobject
import com.torraria.weather_api.openweather.weather.ListItem
import com.torraria.weather_api.openweather.weather.WeatherItem
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Turns OpenWeatherMap 2.5 current weather and 5-day/3-hour forecast responses (standard units:
 * Kelvin, m/s, hPa, metres) into the app's WeatherData. Times are left in UTC;
 * OpenWeatherProvider.updateWeatherData moves them into the location's offset.
 */
object OpenWeatherMapper {

    /**
     * Written into every result as weather.ttl.
     */
    private const val TTL_MINUTES = 120

    /** Glyphs come from the provider's icon table (the code with "n" appended at night). */
    private val icons by lazy { OpenWeatherProvider() }

    /**
     * Null passes through; e.g. 300 K gives 26.85 °C.
     */
    private fun kToC(k: Float?): Float? = k?.let { it - 273.15f }

    /**
     * Same offset, then scaled; e.g. 300 K gives 26.85 × 9/5 + 32 = 80.33 °F.
     */
    private fun kToF(k: Float?): Float? = k?.let { (it - 273.15f) * 9f / 5f + 32f }

    /**
     * With no weather item the fixed fallback glyph is returned, so an icon is never null.
     */
    private fun glyph(item: WeatherItem?): String =
        item?.let { icons.weatherIcon(it.id.toString() + if (it.icon?.endsWith("n") == true) "n" else "") } ?: "\uf07b"

    /**
     * Every timestamp in the result goes through here; the location offset is used only where days
     * are grouped and dated.
     */
    private fun utc(epochSeconds: Long): ZonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toWeatherData(current: CurrentRootobject, forecast: ForecastRootobject): WeatherData {
        // current.timezone is the shift from UTC in seconds, e.g. 7200 gives +02:00; it is stored
        // on the location and drives the daily grouping below.
        val offset = ZoneOffset.ofTotalSeconds(current.timezone)
        // The weather list is cast unchecked and only its first item is used; an empty or absent
        // list leaves the description null and gives the fallback icon.
        val currentItem = (current.weather as List<WeatherItem>?)?.firstOrNull()
        val main = current.main
        // An absent forecast list yields empty hourly and daily lists rather than null.
        val list = (forecast.list as List<ListItem>?).orEmpty()

        val weather = WeatherData()
        weather.source = "openweather"
        weather.ttl = TTL_MINUTES
        weather.location = LocationData().apply {
            // Each location field prefers the current response and falls back to the forecast's
            // city block.
            name = current.name ?: forecast.city?.name
            region = current.sys?.country ?: forecast.city?.country
            latitude = current.coord?.lat ?: forecast.city?.coord?.lat
            longitude = current.coord?.lon ?: forecast.city?.coord?.lon
            zoneOffset = offset
        }
        weather.updateTime = utc(current.dt)

        val tempC = kToC(main?.temp)
        val currentHumidity = main?.humidity
        // Dew point is computed from the Celsius temperature and humidity, so it depends on both
        // values above.
        val dewC = C.dewPointC(tempC?.toDouble(), currentHumidity?.toDouble())
        weather.condition = ConditionData().apply {
            description = currentItem?.description
            icon = glyph(currentItem)
            this.tempC = tempC
            tempF = kToF(main?.temp)
            highC = kToC(main?.tempMax)
            highF = kToF(main?.tempMax)
            lowC = kToC(main?.tempMin)
            lowF = kToF(main?.tempMin)
            feelsLikeC = kToC(main?.feelsLike)
            feelsLikeF = kToF(main?.feelsLike)
            dewPointC = dewC?.toFloat()
            dewPointF = C.cToF(dewC)
            windKph = C.msToKph(current.wind?.speed?.toDouble())
            windMph = C.msToMph(current.wind?.speed?.toDouble())
            windDegrees = current.wind?.deg
            windGustKph = C.msToKph(current.wind?.gust?.toDouble())
            windGustMph = C.msToMph(current.wind?.gust?.toDouble())
            // Beaufort is taken from the km/h value assigned just above, so windKph must be set
            // before this line.
            beaufort = C.beaufort(windKph?.toDouble())
            observationTime = weather.updateTime
        }
        weather.atmosphere = AtmosphereData().apply {
            humidity = currentHumidity
            pressureMb = main?.pressure
            pressureIn = C.mbToInHg(main?.pressure?.toDouble())
            dewPointC = dewC?.toFloat()
            dewPointF = C.cToF(dewC)
            // visibility is in metres; e.g. 10000 gives 10 km and, through kmToMi, about 6.2 mi.
            visibilityKm = current.visibility.toFloat() / 1000f
            visibilityMi = C.kmToMi(current.visibility / 1000.0)
        }
        weather.precipitation = PrecipitationData().apply {
            cloudCover = current.clouds?.all
            // The chance comes from the first forecast slot; pop is a 0–1 fraction, so 0.375
            // becomes 37 after truncation.
            precipitationChance = list.firstOrNull()?.pop?.let { (it * 100).toInt() }
            precipitationMm = current.rain?.oneHour
            precipitationIn = C.mmToIn(current.rain?.oneHour?.toDouble())
            // Snow arrives in mm, and dividing by 10 gives cm, e.g. 5 mm is 0.5 cm.
            snowCm = current.snow?.oneHour?.let { it / 10f }
            snowIn = C.mmToIn(current.snow?.oneHour?.toDouble())
        }
        weather.astronomy = AstronomyData().apply {
            // Sun times become LocalDateTime values in UTC, carrying no zone.
            sunrise = current.sys?.sunrise?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) }
            sunset = current.sys?.sunset?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) }
        }

        // One hourly entry per 3-hour slot, in response order.
        weather.hourly = list.map { hourly(it) }
        // Slots are grouped by local date: at +02:00 a slot at 23:00 UTC lands on the next day.
        // groupBy keeps first-seen order, so days stay chronological when the list is.
        weather.daily = list.groupBy { utc(it.dt).withZoneSameInstant(offset).toLocalDate() }
            .map { (date, items) ->
                // The day's icon is the one nearest local noon.
                val noon = items.minByOrNull { Math.abs(utc(it.dt).withZoneSameInstant(offset).hour - 12) }
                // For the noon slot picked above, a tie such as local hours 9 and 15 with no 12
                // keeps the earlier slot, as minByOrNull returns the first minimum.
                val noonItem = (noon?.weather as List<WeatherItem>?)?.firstOrNull()
                // Day extremes come from the slots' tempMax/tempMin; slots lacking them are
                // skipped, and a day with none gets null temperatures.
                val max = items.mapNotNull { it.main?.tempMax }.maxOrNull()
                val min = items.mapNotNull { it.main?.tempMin }.minOrNull()
                DayForecast().apply {
                    // Local midnight converted back to UTC, e.g. midnight at +02:00 is 22:00 UTC
                    // on the previous date.
                    this.date = date.atStartOfDay(offset).withZoneSameInstant(ZoneOffset.UTC)
                    maxTempC = kToC(max)
                    maxTempF = kToF(max)
                    minTempC = kToC(min)
                    minTempF = kToF(min)
                    description = noonItem?.description
                    icon = glyph(noonItem)
                    details = ForecastDetails().apply {
                        // The day's chance is its highest slot chance, e.g. 0.2 and 0.6 give 60.
                        precipitationChance = items.mapNotNull { it.pop }.maxOrNull()?.let { (it * 100).toInt() }
                        // Sum of the 3-hour rain amounts; a day without rain data gets 0, not
                        // null.
                        precipitationMm = items.mapNotNull { it.rain?.threeHour }.sum()
                        precipitationIn = C.mmToIn(precipitationMm?.toDouble())
                        // Slots without humidity count as 0 in the average, e.g. 80 and a missing
                        // value give 40.
                        humidity = items.map { it.main?.humidity ?: 0 }.average().toInt()
                        // Wind is the day's strongest slot speed, converted once for each unit.
                        windKph = C.msToKph(items.mapNotNull { it.wind?.speed }.maxOrNull()?.toDouble())
                        windMph = C.msToMph(items.mapNotNull { it.wind?.speed }.maxOrNull()?.toDouble())
                    }
                }
            }
        return weather
    }

    /**
     * Maps one 3-hour slot with the same unit conversions as the current condition; icon and dew
     * point are derived as there.
     */
    @Suppress("UNCHECKED_CAST")
    private fun hourly(item: ListItem): HourlyForecast {
        val w = (item.weather as List<WeatherItem>?)?.firstOrNull()
        val m = item.main
        val tempC = kToC(m?.temp)
        val dewC = C.dewPointC(tempC?.toDouble(), m?.humidity?.toDouble())
        return HourlyForecast().apply {
            time = utc(item.dt)
            this.tempC = tempC
            tempF = kToF(m?.temp)
            description = w?.description
            icon = glyph(w)
            windKph = C.msToKph(item.wind?.speed?.toDouble())
            windMph = C.msToMph(item.wind?.speed?.toDouble())
            windDegrees = item.wind?.deg
            details = ForecastDetails().apply {
                feelsLikeC = kToC(m?.feelsLike)
                feelsLikeF = kToF(m?.feelsLike)
                humidity = m?.humidity
                dewPointC = dewC?.toFloat()
                dewPointF = C.cToF(dewC)
                cloudCover = item.clouds?.all
                precipitationChance = item.pop?.let { (it * 100).toInt() }
                precipitationMm = item.rain?.threeHour
                precipitationIn = C.mmToIn(item.rain?.threeHour?.toDouble())
                snowCm = item.snow?.threeHour?.let { it / 10f }
                snowIn = C.mmToIn(item.snow?.threeHour?.toDouble())
                pressureMb = m?.pressure
                pressureIn = C.mbToInHg(m?.pressure?.toDouble())
                windDegree = item.wind?.deg
                windKph = C.msToKph(item.wind?.speed?.toDouble())
                windMph = C.msToMph(item.wind?.speed?.toDouble())
                windGustKph = C.msToKph(item.wind?.gust?.toDouble())
                windGustMph = C.msToMph(item.wind?.gust?.toDouble())
                // Slot visibility may be absent, unlike the current response's, so both distances
                // may be null.
                visibilityKm = item.visibility?.let { it / 1000f }
                visibilityMiles = C.kmToMi(item.visibility?.let { it / 1000.0 })
            }
        }
    }
}
