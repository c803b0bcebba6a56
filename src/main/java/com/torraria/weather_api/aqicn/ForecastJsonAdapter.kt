/*
 * Reads and writes Forecast by delegating its single "daily" key to the Moshi adapter for Daily;
 * other keys are skipped, so the result depends only on that entry.
 */
package com.torraria.weather_api.aqicn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * AQICN API 响应解析适配器
 */
class ForecastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Forecast>() {

    private val options = JsonReader.Options.of("daily")

    private val dailyAdapter: JsonAdapter<Daily?> = moshi.adapter(Daily::class.java, emptySet(), "daily")

    /**
     * Returns Forecast(daily = null) for an object without "daily", including an empty {}; a
     * repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): Forecast {
        reader.beginObject()

        var daily: Daily? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> daily = dailyAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return Forecast(
            daily = daily
        )
    }

    /**
     * A null Forecast throws here instead of writing JSON null, so writing a nullable value needs
     * this adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Forecast?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("daily"); dailyAdapter.toJson(writer, value.daily)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Forecast)"
}
