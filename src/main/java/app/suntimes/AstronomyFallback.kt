package app.suntimes

import app.analytics.DateFormatter
import com.torraria.shared_resources.weatherdata.model.AstronomyData
import java.time.LocalTime
import java.time.ZonedDateTime
import location.Location2

/**
 * Astronomy to use when it could not be computed: sunrise 06:00 and sunset 18:00 on the day of
 * the observation in the location's offset, and no moon times.
 */
@Suppress("UNUSED_PARAMETER")
fun astronomyFallback(location: Location2, observationTime: ZonedDateTime): AstronomyData {
    val day = observationTime.withZoneSameInstant(location.zoneOffset()).toLocalDate()
    return AstronomyData().apply {
        sunrise = day.atTime(LocalTime.of(6, 0))
        sunset = day.atTime(LocalTime.of(18, 0))
        moonrise = DateFormatter.emptyDateTime()
        moonset = DateFormatter.emptyDateTime()
    }
}
