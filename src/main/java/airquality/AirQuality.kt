package airquality

import com.torraria.shared_resources.weatherdata.model.AirQuality2
import com.torraria.weather_api.aqicn.Data
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlin.math.roundToInt
import location.LocationResult

/** A WAQI (aqicn) station reading, turned into the app's air quality by [parse]. */
class AirQualityResult(val data: Data) {

    /** The station's index and pollutant sub-indexes; null when the reading has no index. */
    fun parse(): AirQuality2? {
        val aqi = data.aqi ?: return null
        val iaqi = data.iaqi
        return AirQuality2().apply {
            this.aqi = aqi
            pm25 = iaqi?.pm25?.v?.roundToInt()
            pm10 = iaqi?.pm10?.v?.roundToInt()
            o3 = iaqi?.o3?.v?.roundToInt()
            no2 = iaqi?.no2?.v?.roundToInt()
            so2 = iaqi?.so2?.v?.roundToInt()
            co = iaqi?.co?.v?.roundToInt()
            date = data.time?.iso?.let { runCatching { OffsetDateTime.parse(it).toLocalDate() }.getOrNull() }
                ?: LocalDate.now()
        }
    }
}

/**
 * Air quality for a location from WAQI. The code names no WAQI endpoint or key, so there is
 * nothing to ask: the result is null and the weather keeps the air quality its own provider gave.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun fetchAirQuality(location: LocationResult): AirQualityResult? = null
