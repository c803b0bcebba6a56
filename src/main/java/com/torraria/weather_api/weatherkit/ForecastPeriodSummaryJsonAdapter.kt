/*
 * Converts one next-hour summary period between JSON and ForecastPeriodSummary. fromJson matches
 * each name against the five-entry options table and decodes it with a String, nullable String or
 * Float adapter, each fetched once from Moshi. It checks for missing required values only after
 * endObject. toJson writes all five names back in table order.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes ForecastPeriodSummary; only endTime may be missing or null. */
class ForecastPeriodSummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForecastPeriodSummary>() {
    /**
     * Indices 0 to 4 match fromJson's branches, and toJson follows the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("condition", "endTime",
        "precipitationChance", "precipitationIntensity", "startTime")

    /**
     * Serves condition and startTime, which must be present and non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "condition")

    /**
     * Only endTime uses this adapter, so it alone may be null or absent, and both cases read as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "endTime")

    /**
     * Serves both precipitationChance and precipitationIntensity; a JSON null for either one fails
     * while it is read.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "precipitationChance")

    /**
     * Example:
     * {"condition":"clear","startTime":"t","precipitationChance":0,"precipitationIntensity":0}
     * gives a period whose endTime is null, while leaving out startTime instead fails after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): ForecastPeriodSummary {
        var condition: String? = null
        var endTime: String? = null
        var precipitationChance: Float? = null
        var precipitationIntensity: Float? = null
        var startTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> condition = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("condition", "condition", reader)
                // This is the only branch without a throw, so a null endTime is stored as read.
                1 -> endTime = nullableStringAdapter.fromJson(reader)
                2 -> precipitationChance = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("precipitationChance", "precipitationChance", reader)
                3 -> precipitationIntensity = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("precipitationIntensity", "precipitationIntensity", reader)
                4 -> startTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so with condition and startTime both missing,
        // condition is the one reported.
        return ForecastPeriodSummary(
            condition = condition ?: throw Util.missingProperty("condition", "condition", reader),
            endTime = endTime,
            precipitationChance = precipitationChance
                ?: throw Util.missingProperty("precipitationChance", "precipitationChance", reader),
            precipitationIntensity = precipitationIntensity
                ?: throw Util.missingProperty("precipitationIntensity", "precipitationIntensity", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        )
    }

    /**
     * A null period throws rather than being written; nullSafe() is needed to allow null.
     */
    override fun toJson(writer: JsonWriter, value: ForecastPeriodSummary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("condition")
        stringAdapter.toJson(writer, value.condition)
        writer.name("endTime")
        // endTime may be null here, and whether its key then appears depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.endTime)
        writer.name("precipitationChance")
        floatAdapter.toJson(writer, value.precipitationChance)
        writer.name("precipitationIntensity")
        floatAdapter.toJson(writer, value.precipitationIntensity)
        writer.name("startTime")
        stringAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }

    /**
     * Gives a readable label when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ForecastPeriodSummary)"
}
