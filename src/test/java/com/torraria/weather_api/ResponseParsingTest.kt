package com.torraria.weather_api

import com.squareup.moshi.Moshi
import com.torraria.weather_api.metno.Response
import com.torraria.weather_api.metno.TimeseriesItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Provider responses read through the app's own Moshi adapters (the @JsonClass *JsonAdapter classes). */
class ResponseParsingTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun metNorwayForecastParses() {
        val json = """
            {"type":"Feature","geometry":{"type":"Point","coordinates":[10.75,59.91,10]},
             "properties":{"meta":{"updated_at":"2026-12-16T06:00:00Z","units":{"air_temperature":"celsius"}},
              "timeseries":[{"time":"2026-12-16T07:00:00Z","data":{
                "instant":{"details":{"air_temperature":-3.5,"wind_speed":4.2,"relative_humidity":81.0}},
                "next_1_hours":{"summary":{"symbol_code":"lightsnow"},"details":{"precipitation_amount":0.4}},
                "unknown_block":{"ignored":true}}}]}}
        """.trimIndent()

        val response = moshi.adapter(Response::class.java).fromJson(json)!!
        assertEquals("Feature", response.type)
        val item = response.properties.timeseries[0] as TimeseriesItem
        assertEquals("2026-12-16T07:00:00Z", item.time)
        assertEquals(-3.5f, item.data.instant.details.airTemperature!!, 0f)
        assertEquals(4.2f, item.data.instant.details.windSpeed!!, 0f)
        assertEquals("lightsnow", item.data.next1Hours.summary.symbolCode)
        assertEquals(0.4f, item.data.next1Hours.details.precipitationAmount!!, 0f)
        assertNull(item.data.next6Hours)
    }
}
