/*
 * Converts provider readings between metric and imperial units and builds shared model values such
 * as Beaufort wind, UV, moon phase, air quality and zone times for the provider mappers. Every
 * helper passes a null input through as null. Air quality flows from airQuality to usAqi to index,
 * which interpolates within the private PM breakpoint tables.
 */
package app.weather2

import com.torraria.shared_resources.weatherdata.model.AirQuality2
import com.torraria.shared_resources.weatherdata.model.Beaufort
import com.torraria.shared_resources.weatherdata.model.MoonPhase
import com.torraria.shared_resources.weatherdata.model.MoonPhaseResult
import com.torraria.shared_resources.weatherdata.model.UvIndex
import com.torraria.shared_resources.weatherdata.model.WindData
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.math.roundToInt

/** Unit conversions and small builders the provider mappers share. */
object WeatherConversions {

    @JvmStatic
    fun cToF(c: Double?): Float? = c?.let { (it * 9.0 / 5.0 + 32.0).toFloat() }

    @JvmStatic
    fun fToC(f: Double?): Float? = f?.let { ((it - 32.0) * 5.0 / 9.0).toFloat() }

    @JvmStatic
    fun kphToMph(kph: Double?): Float? = kph?.let { (it * 0.621371).toFloat() }

    @JvmStatic
    fun mphToKph(mph: Double?): Float? = mph?.let { (it * 1.609344).toFloat() }

    @JvmStatic
    fun msToKph(ms: Double?): Float? = ms?.let { (it * 3.6).toFloat() }

    @JvmStatic
    fun msToMph(ms: Double?): Float? = ms?.let { (it * 2.236936).toFloat() }

    @JvmStatic
    fun mbToInHg(mb: Double?): Float? = mb?.let { (it * 0.0295300).toFloat() }

    @JvmStatic
    fun inHgToMb(inHg: Double?): Float? = inHg?.let { (it / 0.0295300).toFloat() }

    @JvmStatic
    fun mmToIn(mm: Double?): Float? = mm?.let { (it / 25.4).toFloat() }

    @JvmStatic
    fun kmToMi(km: Double?): Float? = km?.let { (it * 0.621371).toFloat() }

    @JvmStatic
    fun miToKm(mi: Double?): Float? = mi?.let { (it * 1.609344).toFloat() }

    /** Dew point (°C) from temperature (°C) and relative humidity (%), Magnus formula. */
    @JvmStatic
    fun dewPointC(tempC: Double?, humidity: Double?): Double? {
        // Humidity of zero or below returns null, as the logarithm needs a positive ratio.
        if (tempC == null || humidity == null || humidity <= 0) return null
        val a = 17.27
        val b = 237.7
        // Example: 20 °C at 50 % gives gamma = 1.340 + ln 0.5 ≈ 0.647, so 237.7 × 0.647 / 16.62 ≈
        // 9.3 °C.
        val gamma = a * tempC / (b + tempC) + Math.log(humidity / 100.0)
        return b * gamma / (a - gamma)
    }

    /** Beaufort force for a wind speed in km/h. */
    @JvmStatic
    fun beaufort(kph: Double?): WindData? {
        if (kph == null) return null
        val limits = doubleArrayOf(1.0, 6.0, 12.0, 20.0, 29.0, 39.0, 50.0, 62.0, 75.0, 89.0, 103.0, 118.0)
        // Force is the index of the first limit above the speed: 15 km/h first falls below 20, at
        // index 3, so force 3. At 118 km/h or more no limit matches (-1), and that becomes 12. The
        // force indexes Beaufort.values(), so that enum's order matters.
        val force = limits.indexOfFirst { kph < it }.let { if (it < 0) 12 else it }
        return WindData(Beaufort.values()[force])
    }

    @JvmStatic
    fun uv(index: Double?): UvIndex? = index?.let { UvIndex(it.toFloat()) }

    /** The moon phase for a name such as "Waxing Crescent" or "Full Moon". */
    @JvmStatic
    fun moonPhase(name: String?): MoonPhaseResult? {
        // Lower-casing and dropping spaces and underscores makes "Waxing Crescent" and
        // "WAXING_CRESCENT" the same key; unknown names return null.
        val key = name?.lowercase()?.replace(" ", "")?.replace("_", "") ?: return null
        val phase = when (key) {
            "newmoon", "new" -> MoonPhase.NEWMOON
            "waxingcrescent" -> MoonPhase.WAXING_CRESCENT
            "firstquarter" -> MoonPhase.FIRST_QTR
            "waxinggibbous" -> MoonPhase.WAXING_GIBBOUS
            "fullmoon", "full" -> MoonPhase.FULL_MOON
            "waninggibbous" -> MoonPhase.WANING_GIBBOUS
            "lastquarter", "thirdquarter" -> MoonPhase.LAST_QTR
            "waningcrescent" -> MoonPhase.WANING_CRESCENT
            else -> return null
        }
        return MoonPhaseResult(phase)
    }

    /** The moon phase for a lunation fraction (0 new moon, 0.5 full moon, 1 the next new moon). */
    @JvmStatic
    fun moonPhase(fraction: Double?): MoonPhaseResult? {
        if (fraction == null) return null
        // The double modulo moves negatives into 0..1, so -0.25 becomes 0.75. Rounding to eighths
        // then picks the phase: 0.5 gives 4, 0.75 gives 6, and 0.97 rounds to 8, which wraps to 0.
        val index = (((fraction % 1.0 + 1.0) % 1.0) * 8.0).roundToInt() % 8
        return MoonPhaseResult(MoonPhase.values()[index])
    }

    /**
     * A null, blank or unparseable id yields the fallback, UTC by default; runCatching turns the
     * exception from ZoneId.of into null.
     */
    @JvmStatic
    fun zoneOf(id: String?, fallback: ZoneId = ZoneOffset.UTC): ZoneId =
        id?.takeIf { it.isNotBlank() }?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: fallback

    /**
     * The offset is taken at the moment of the call, so daylight saving changes the result over
     * the year.
     */
    @JvmStatic
    fun offsetOf(zone: ZoneId): ZoneOffset = zone.rules.getOffset(Instant.now())

    @JvmStatic
    fun epochToZoned(epochSeconds: Long?, zone: ZoneId): ZonedDateTime? =
        epochSeconds?.let { ZonedDateTime.ofInstant(Instant.ofEpochSecond(it), zone) }

    /**
     * US EPA air quality index for pollutant concentrations (PM2.5 and PM10 in µg/m³, the
     * highest sub-index wins). Null when neither is known.
     */
    @JvmStatic
    fun usAqi(pm25: Double?, pm10: Double?): Int? {
        val a = pm25?.let { index(it, PM25_BREAKPOINTS) }
        val b = pm10?.let { index(it, PM10_BREAKPOINTS) }
        // The larger sub-index wins; with both inputs null the list is empty and the result is
        // null.
        return listOfNotNull(a, b).maxOrNull()
    }

    /** Air quality with an index and the concentrations known. */
    @JvmStatic
    fun airQuality(
        aqi: Int?, pm25: Double?, pm10: Double?, o3: Double?, no2: Double?, so2: Double?, co: Double?,
        date: LocalDate?
    ): AirQuality2? {
        // A given index wins over the computed one; with neither, no AirQuality2 is built.
        val index = aqi ?: usAqi(pm25, pm10) ?: return null
        return AirQuality2().apply {
            this.aqi = index
            this.pm25 = pm25?.roundToInt()
            this.pm10 = pm10?.roundToInt()
            this.o3 = o3?.roundToInt()
            this.no2 = no2?.roundToInt()
            this.so2 = so2?.roundToInt()
            this.co = co?.roundToInt()
            this.date = date
        }
    }

    private val PM25_BREAKPOINTS = arrayOf(
        doubleArrayOf(0.0, 12.0, 0.0, 50.0), doubleArrayOf(12.1, 35.4, 51.0, 100.0),
        doubleArrayOf(35.5, 55.4, 101.0, 150.0), doubleArrayOf(55.5, 150.4, 151.0, 200.0),
        doubleArrayOf(150.5, 250.4, 201.0, 300.0), doubleArrayOf(250.5, 500.4, 301.0, 500.0)
    )

    private val PM10_BREAKPOINTS = arrayOf(
        doubleArrayOf(0.0, 54.0, 0.0, 50.0), doubleArrayOf(55.0, 154.0, 51.0, 100.0),
        doubleArrayOf(155.0, 254.0, 101.0, 150.0), doubleArrayOf(255.0, 354.0, 151.0, 200.0),
        doubleArrayOf(355.0, 424.0, 201.0, 300.0), doubleArrayOf(425.0, 604.0, 301.0, 500.0)
    )

    /**
     * Rows hold concentration low and high, then index low and high; the first row whose high is
     * at least c is interpolated. PM2.5 of 20 falls in row 12.1–35.4 and gives 49 / 23.3 × 7.9 +
     * 51 ≈ 67.6, so 68. A value in a gap, such as 12.05, is raised to the row's low and gives 51.
     * Anything above the last row returns 500.
     */
    private fun index(c: Double, table: Array<DoubleArray>): Int {
        for (row in table) {
            if (c <= row[1]) {
                val lo = row[0]
                val hi = row[1]
                return (((row[3] - row[2]) / (hi - lo)) * (c.coerceAtLeast(lo) - lo) + row[2]).roundToInt()
            }
        }
        return 500
    }
}
