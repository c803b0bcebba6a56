package util

import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Whether it is night now at the weather's location: before sunrise or after sunset there, in the
 * location's UTC offset (UTC when unknown). Without sunrise and sunset, 06:00 to 18:00 counts as
 * day. A provider that decides this itself (a member isNight) takes precedence over this one.
 */
fun app.weather2.DelegatingWeatherProvider.isNight(weather: WeatherData?): Boolean {
    val offset = weather?.location?.zoneOffset ?: ZoneOffset.UTC
    val now = LocalDateTime.now(offset)
    val sunrise = weather?.astronomy?.sunrise
    val sunset = weather?.astronomy?.sunset
    if (sunrise == null || sunset == null) {
        return now.hour < 6 || now.hour >= 18
    }
    val time = now.toLocalTime()
    return time.isBefore(sunrise.toLocalTime()) || time.isAfter(sunset.toLocalTime())
}
