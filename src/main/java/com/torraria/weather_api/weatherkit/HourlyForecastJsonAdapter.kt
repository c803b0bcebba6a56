/*
 * Converts between JSON objects and HourlyForecast for Moshi, along the same path as the hour
 * adapter. Keys are matched by index against options, values are decoded into locals by per-type
 * adapters, and a bit mask records which defaulted properties appeared. Only metadata is required,
 * while name and hours may be null or absent. When either of those two keys is absent, a cached
 * reflective constructor supplies their defaults.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

class HourlyForecastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HourlyForecast>() {
    private val options: Options = Options.of("name", "metadata", "hours")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.b(String::class.java, emptySet(), "name")

    private val metadataAdapter: JsonAdapter<Metadata> =
        moshi.b(Metadata::class.java, emptySet(), "metadata")

    /**
     * Types.newParameterizedType gives Moshi the full List<HourWeatherConditions> type, so list
     * elements are decoded as HourWeatherConditions rather than as untyped values.
     */
    private val nullableListOfHourWeatherConditionsAdapter:
            JsonAdapter<List<HourWeatherConditions>?> =
        moshi.b(Types.newParameterizedType(List::class.java,
            HourWeatherConditions::class.java), emptySet(), "hours")

    @Volatile
    private var constructorRef: Constructor<HourlyForecast>? = null

    override fun fromJson(reader: JsonReader): HourlyForecast {
        var name: String? = null
        var metadata: Metadata? = null
        var hours: List<HourWeatherConditions>? = null
        // Each property with a default value clears its bit once it has been read.
        var mask0 = -1
        reader.b()
        while (reader.g()) {
            when (reader.M(options)) {
                0 -> {
                    name = stringAdapter.a(reader)
                    // name clears bit 0 and hours clears bit 2 (0x4). metadata, at bit 1, has no
                    // default and keeps its bit.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> metadata = metadataAdapter.a(reader) ?: throw
                        Util.unexpectedNull("metadata", "metadata", reader)

                2 -> {
                    hours = nullableListOfHourWeatherConditionsAdapter.a(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.W()
                    reader.X()
                }
            }
        }
        reader.f()
        // -6 is -1 with bits 0x1 and 0x4 cleared (-1 - 5). For example, a body holding only
        // metadata leaves mask0 at -1 and takes the defaults path.
        if (mask0 == -6) {
            // Every property with a default value was present, so the primary constructor is enough.
            return HourlyForecast(
                name = name,
                metadata = metadata ?: throw Util.missingProperty("metadata", "metadata",
                    reader),
                hours = hours
            )
        } else {
            // The synthetic constructor fills in the defaults for the properties that were missing.
            val localConstructor: Constructor<HourlyForecast> = this.constructorRef
                ?: HourlyForecast::class.java.getDeclaredConstructor(String::class.java,
                    Metadata::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order is name, metadata and hours, then the mask and the null marker,
            // matching the parameter types looked up above.
            return localConstructor.newInstance(
                name,
                metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
                hours,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes all three keys in options order, and refuses a null instance instead of
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: HourlyForecast?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.g("name")
        stringAdapter.d(writer, value_.name)
        writer.g("metadata")
        metadataAdapter.d(writer, value_.metadata)
        writer.g("hours")
        nullableListOfHourWeatherConditionsAdapter.d(writer, value_.hours)
        writer.f()
    }

    /**
     * 36 is the exact length of the result: 21 for the prefix, 14 for HourlyForecast and 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HourlyForecast")
        append(')')
    }
}

private fun JsonReader.b() = beginObject()
private fun JsonReader.g() = hasNext()
private fun JsonReader.M(options: Options) = selectName(options)
private fun JsonReader.W() = skipName()
private fun JsonReader.X() = skipValue()
private fun JsonReader.f() = endObject()
private fun JsonWriter.b() = beginObject()
private fun JsonWriter.g(jsonName: String) = name(jsonName)
private fun JsonWriter.f() = endObject()
private fun <T> Moshi.b(type: java.lang.reflect.Type?, annotations: Set<Annotation>, fieldName: String): JsonAdapter<T> = adapter(type, annotations, fieldName)
private fun <T> JsonAdapter<T>.a(reader: JsonReader) = fromJson(reader)
private fun <T> JsonAdapter<T>.d(writer: JsonWriter, value: T?) = toJson(writer, value)
