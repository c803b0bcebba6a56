/*
 * Converts one next-hour minute between JSON and ForecastMinute. fromJson collects the three
 * values in nullable locals, skips unknown names and builds the object after endObject. toJson
 * writes the three names in a fixed order. The constructor fetches two sub-adapters from Moshi
 * once, one for the Float values and one for the String.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes ForecastMinute; every field is required. */
class ForecastMinuteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForecastMinute>() {
    /**
     * Indices 0 to 2 match fromJson's branches, so reordering this list without the branches would
     * store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("precipitationChance",
        "precipitationIntensity", "startTime")

    /**
     * Shared by both Float properties, so a JSON null for either one fails while it is read.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "precipitationChance")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "startTime")

    /**
     * Example: {"startTime":"t","precipitationChance":0.2} reads both keys regardless of their
     * order, then fails on the missing precipitationIntensity after endObject.
     */
    override fun fromJson(reader: JsonReader): ForecastMinute {
        var precipitationChance: Float? = null
        var precipitationIntensity: Float? = null
        var startTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> precipitationChance = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("precipitationChance", "precipitationChance", reader)
                1 -> precipitationIntensity = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("precipitationIntensity", "precipitationIntensity", reader)
                2 -> startTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so skipName and then skipValue are
                    // both needed to move past it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The order of these checks decides which missing property is reported first:
        // precipitationChance, then precipitationIntensity, then startTime.
        return ForecastMinute(
            precipitationChance = precipitationChance
                ?: throw Util.missingProperty("precipitationChance", "precipitationChance", reader),
            precipitationIntensity = precipitationIntensity
                ?: throw Util.missingProperty("precipitationIntensity", "precipitationIntensity", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        )
    }

    /**
     * A null minute throws rather than being written; nullSafe() is needed for that case.
     */
    override fun toJson(writer: JsonWriter, value: ForecastMinute?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("precipitationChance")
        floatAdapter.toJson(writer, value.precipitationChance)
        writer.name("precipitationIntensity")
        floatAdapter.toJson(writer, value.precipitationIntensity)
        writer.name("startTime")
        stringAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForecastMinute)"
}
