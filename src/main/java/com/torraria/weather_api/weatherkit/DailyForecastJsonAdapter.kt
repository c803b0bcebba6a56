/*
 * Converts DailyForecast to and from JSON with Moshi. The constructor resolves one sub-adapter per
 * value type, and every call reuses them. fromJson streams the object into local variables and
 * then builds the data class, failing if metadata is null or missing. toJson writes all four keys
 * in a fixed order.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyForecastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DailyForecast>() {
    /**
     * The order sets the indices selectName returns, so it must match the when branches in
     * fromJson: 0 name, 1 metadata, 2 days, 3 learnMoreURL.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "metadata", "days",
        "learnMoreURL")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java,
        emptySet(), "metadata")

    /**
     * Built for List<DayWeatherConditions>, so Moshi supplies a list adapter that reads each array
     * element with the DayWeatherConditions adapter.
     */
    private val daysAdapter: JsonAdapter<List<DayWeatherConditions?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DayWeatherConditions::class.java),
        emptySet(), "days")

    override fun fromJson(reader: JsonReader): DailyForecast {
        var name: String? = null
        var metadata: Metadata? = null
        var days: List<DayWeatherConditions?>? = null
        var learnMoreURL: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                // An explicit JSON null for metadata fails here. A missing metadata key fails
                // later, through missingProperty after the loop.
                1 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
                    "metadata", reader)
                2 -> days = daysAdapter.fromJson(reader)
                3 -> learnMoreURL = stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options give -1. Skipping both the name and its value leaves the
                    // reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return DailyForecast(
            name = name,
            metadata = metadata ?: throw
                Util.missingProperty("metadata", "metadata", reader), days = days, learnMoreURL =
            learnMoreURL
        )
    }

    override fun toJson(writer: JsonWriter, value: DailyForecast?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("days")
        daysAdapter.toJson(writer, value.days)
        writer.name("learnMoreURL")
        stringAdapter.toJson(writer, value.learnMoreURL)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DailyForecast").append(')') }
}
