package app.astronomy

import astro.MoonModel
import com.torraria.shared_resources.weatherdata.model.AstronomyData
import java.time.ZonedDateTime
import location.Location2
import weather.moon.MoonPhaseCoroutine

/**
 * Computes sunrise, sunset, moonrise, moonset and the moon phase on the device for a location and
 * instant (weather.moon.MoonPhaseCoroutine), for providers that give none or whose times were
 * moved between zones. Throws WeatherException(UNKNOWN) when the calculation fails.
 */
class AstronomyCalculator() {

    /** The number the callers pass is an id of the original merged class; it changes nothing. */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int) : this()

    fun calculate(location: Location2, time: ZonedDateTime): AstronomyData {
        // The coroutine body never suspends, so it is run directly on this thread.
        val body = MoonPhaseCoroutine(time, location, MoonModel(), null)
        return body.invokeSuspend(Unit) as AstronomyData
    }

    fun resolveTime(location: Location2, time: ZonedDateTime): AstronomyData = calculate(location, time)

    fun fetchAstronomy(location: Location2, time: ZonedDateTime): AstronomyData = calculate(location, time)

    fun fetch(location: Location2, time: ZonedDateTime): AstronomyData = calculate(location, time)
}
