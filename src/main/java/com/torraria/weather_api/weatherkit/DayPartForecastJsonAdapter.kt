/*
 * Converts DayPartForecast to and from JSON with Moshi, sharing one adapter per value type.
 * fromJson streams the object into nullable locals. It rejects an explicit null on a required key
 * while reading, and after the object closes it rejects any required key that never appeared. Only
 * windDirection may be null or missing. toJson writes all eleven keys in the data class's
 * declaration order.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DayPartForecastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DayPartForecast>() {
    /**
     * The order sets the indices selectName returns, from 0 for cloudCover to 10 for windSpeed,
     * and must match the when branches below. Inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cloudCover", "conditionCode",
        "forecastEnd", "forecastStart", "humidity", "precipitationAmount", "precipitationChance",
        "precipitationType", "snowfallAmount", "windDirection", "windSpeed")

    /**
     * This one float adapter serves all six Float properties, and the string adapter serves all
     * four String properties. The trailing argument names only the first property each serves.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "cloudCover")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "conditionCode")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null gives a null windDirection
     * instead of an error.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "windDirection")

    override fun fromJson(reader: JsonReader): DayPartForecast {
        // Every local starts as null, so after the loop a null means the key never appeared. A
        // repeated key overwrites the earlier value.
        var cloudCover: Float? = null
        var conditionCode: String? = null
        var forecastEnd: String? = null
        var forecastStart: String? = null
        var humidity: Float? = null
        var precipitationAmount: Float? = null
        var precipitationChance: Float? = null
        var precipitationType: String? = null
        var snowfallAmount: Float? = null
        var windDirection: Int? = null
        var windSpeed: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For a required key, a null result throws at once through unexpectedNull, which
                // names the property and the reader's path.
                0 -> cloudCover = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cloudCover",
                    "cloudCover", reader)
                1 -> conditionCode = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("conditionCode", "conditionCode", reader)
                2 -> forecastEnd = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("forecastEnd", "forecastEnd", reader)
                3 -> forecastStart = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("forecastStart", "forecastStart", reader)
                4 -> humidity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humidity",
                    "humidity", reader)
                5 -> precipitationAmount = floatAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("precipitationAmount", "precipitationAmount", reader)
                6 -> precipitationChance = floatAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("precipitationChance", "precipitationChance", reader)
                7 -> precipitationType = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("precipitationType", "precipitationType", reader)
                8 -> snowfallAmount = floatAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("snowfallAmount", "snowfallAmount", reader)
                // There is no null check here, because windDirection accepts both null and
                // absence.
                9 -> windDirection = integerAdapter.fromJson(reader)
                10 -> windSpeed = floatAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("windSpeed", "windSpeed", reader)
                -1 -> {
                    // The whole value of an unknown key is consumed, nested objects included, so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Any required local that is still null was absent. Arguments are checked left to right,
        // so JSON lacking both humidity and windSpeed reports humidity.
        return DayPartForecast(
            cloudCover = cloudCover ?: throw
                Util.missingProperty("cloudCover", "cloudCover", reader), conditionCode =
            conditionCode ?: throw
                Util.missingProperty("conditionCode", "conditionCode", reader), forecastEnd =
            forecastEnd ?: throw
                Util.missingProperty("forecastEnd", "forecastEnd", reader), forecastStart =
            forecastStart ?: throw
                Util.missingProperty("forecastStart", "forecastStart", reader), humidity =
            humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
            precipitationAmount = precipitationAmount ?: throw
                Util.missingProperty("precipitationAmount", "precipitationAmount", reader),
            precipitationChance = precipitationChance ?: throw
                Util.missingProperty("precipitationChance", "precipitationChance", reader),
            precipitationType = precipitationType ?: throw
                Util.missingProperty("precipitationType", "precipitationType", reader),
            snowfallAmount = snowfallAmount ?: throw
                Util.missingProperty("snowfallAmount", "snowfallAmount", reader), windDirection =
            windDirection, windSpeed = windSpeed ?: throw
                Util.missingProperty("windSpeed", "windSpeed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DayPartForecast?) {
        // A top-level null is refused rather than written; wrapping this adapter with nullSafe()
        // allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cloudCover")
        floatAdapter.toJson(writer, value.cloudCover)
        writer.name("conditionCode")
        stringAdapter.toJson(writer, value.conditionCode)
        writer.name("forecastEnd")
        stringAdapter.toJson(writer, value.forecastEnd)
        writer.name("forecastStart")
        stringAdapter.toJson(writer, value.forecastStart)
        writer.name("humidity")
        floatAdapter.toJson(writer, value.humidity)
        writer.name("precipitationAmount")
        floatAdapter.toJson(writer, value.precipitationAmount)
        writer.name("precipitationChance")
        floatAdapter.toJson(writer, value.precipitationChance)
        writer.name("precipitationType")
        stringAdapter.toJson(writer, value.precipitationType)
        writer.name("snowfallAmount")
        floatAdapter.toJson(writer, value.snowfallAmount)
        // A null windDirection is written as JSON null. Whether the key appears then depends on
        // the writer's serializeNulls setting.
        writer.name("windDirection")
        integerAdapter.toJson(writer, value.windDirection)
        writer.name("windSpeed")
        floatAdapter.toJson(writer, value.windSpeed)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact length of the result: 21 characters for the prefix, 15 for
     * DayPartForecast and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DayPartForecast").append(')') }
}
