/*
 * Parses fixed JSON samples of responses from the metno, tomorrow, weatherunlocked and weatherkit
 * packages with a Moshi instance and checks selected fields. The checks cover numbers read as
 * Float, unknown keys that are skipped and blocks missing from a sample that read as null.
 */
package com.torraria.weather_api

import com.squareup.moshi.Moshi
import com.torraria.weather_api.metno.Response
import com.torraria.weather_api.metno.TimeseriesItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Provider responses read through the app's own Moshi adapters (the @JsonClass *JsonAdapter classes). */
class ResponseParsingTest {
    /**
     * No factories are added, so each type has to supply its own adapter.
     */
    private val moshi = Moshi.Builder().build()

    @Test
    fun metNorwayForecastParses() {
        // The sample has an unknown_block that must be skipped and no next_6_hours block.
        val json = """
            {"type":"Feature","geometry":{"type":"Point","coordinates":[10.75,59.91,10]},
             "properties":{"meta":{"updated_at":"2026-12-16T06:00:00Z","units":{"air_temperature":"celsius"}},
              "timeseries":[{"time":"2026-12-16T07:00:00Z","data":{
                "instant":{"details":{"air_temperature":-3.5,"wind_speed":4.2,"relative_humidity":81.0}},
                "next_1_hours":{"summary":{"symbol_code":"lightsnow"},"details":{"precipitation_amount":0.4}},
                "unknown_block":{"ignored":true}}}]}}
        """.trimIndent()

        // !! turns an empty parse result into a test failure.
        val response = moshi.adapter(Response::class.java).fromJson(json)!!
        assertEquals("Feature", response.type)
        val item = response.properties.timeseries[0] as TimeseriesItem
        assertEquals("2026-12-16T07:00:00Z", item.time)
        // A delta of 0 works because the JSON text and the float literal round to the same Float.
        assertEquals(-3.5f, item.data.instant.details.airTemperature!!, 0f)
        assertEquals(4.2f, item.data.instant.details.windSpeed!!, 0f)
        assertEquals("lightsnow", item.data.next1Hours.summary.symbolCode)
        assertEquals(0.4f, item.data.next1Hours.details.precipitationAmount!!, 0f)
        // The missing next_6_hours block reads as null.
        assertNull(item.data.next6Hours)
    }

    /** The families that no request in the code reaches: each response reads through its own adapter. */
    @Test
    fun responsesOfTheOtherFamiliesParse() {
        val tomorrow = moshi.adapter(com.torraria.weather_api.tomorrow.Rootobject::class.java).fromJson(
            """{"data":{"timelines":[{"timestep":"1h","intervals":[{"startTime":"2026-12-16T07:00:00Z","values":{"temperature":-2.5}}]}]}}""")!!
        val interval = tomorrow.data.timelines[0].intervals[0] as com.torraria.weather_api.tomorrow.IntervalsItem
        assertEquals(-2.5f, interval.values.temperature!!, 0f)
        val unlocked = moshi.adapter(com.torraria.weather_api.weatherunlocked.CurrentResponse::class.java)
            .fromJson("""{"lat":59.9,"lon":10.7,"temp_c":-3.0,"wx_desc":"Light snow"}""")!!
        // Lists of Any compare with equals, so tempC must be a Float: a Double -3.0 would not
        // match -3.0f.
        assertEquals(listOf<Any>(-3.0f, "Light snow"), listOf(unlocked.tempC, unlocked.wxDesc))
        val kit = moshi.adapter(com.torraria.weather_api.weatherkit.CurrentWeather::class.java).fromJson(
            """{"name":"CurrentWeather","metadata":{"expireTime":"2026-12-16T08:00:00Z","latitude":59.9,"longitude":10.7,
            "readTime":"2026-12-16T07:00:00Z","version":1},"asOf":"2026-12-16T07:00:00Z","conditionCode":"Snow","humidity":0.81,
            "precipitationIntensity":0.4,"pressure":1012.0,"pressureTrend":"steady","temperature":-3.5,"temperatureApparent":-8.0,
            "temperatureDewPoint":-6.0,"uvIndex":0,"visibility":9000.0,"windSpeed":15.1}""")!!
        // Likewise, temperature and the nested latitude must be Floats.
        assertEquals(listOf<Any>("Snow", -3.5f, 59.9f), listOf(kit.conditionCode, kit.temperature, kit.metadata.latitude))
    }
}
