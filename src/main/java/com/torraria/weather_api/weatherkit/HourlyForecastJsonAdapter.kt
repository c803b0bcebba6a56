package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Types as d_2
import com.squareup.moshi.Moshi as b0_2
import com.squareup.moshi.JsonAdapter as m_2
import com.squareup.moshi.JsonReader as p_2
import com.squareup.moshi.JsonWriter as s_2
import com.squareup.moshi.internal.Util as e_2
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options as j_2

/**
 * Only metadata is required here. name and hours take their defaults when absent.
 */
class HourlyForecastJsonAdapter(
    moshi: b0_2,
) : m_2<HourlyForecast>() {
    private val options: j_2 = j_2.of("name", "metadata", "hours")

    private val stringAdapter: m_2<String?> =
        moshi.b(String::class.java, emptySet(), "name")

    private val metadataAdapter: m_2<Metadata> =
        moshi.b(Metadata::class.java, emptySet(), "metadata")

    private val nullableListOfHourWeatherConditionsAdapter:
            m_2<List<HourWeatherConditions>?> =
        moshi.b(d_2.newParameterizedType(List::class.java,
            HourWeatherConditions::class.java), emptySet(), "hours")

    @Volatile
    private var constructorRef: Constructor<HourlyForecast>? = null

    override fun fromJson(reader: p_2): HourlyForecast {
        var name: String? = null
        var metadata: Metadata? = null
        var hours: List<HourWeatherConditions>? = null
        // Each property with a default value clears its bit once it has been read.
        var mask0 = -1
        reader.b()
        while (reader.g()) {
            when (reader.M(options)) {
                // name is option 0, so it clears bit 0. It is cleared even for a JSON null, which
                // then replaces the default.
                0 -> {
                    name = stringAdapter.a(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // A JSON null for metadata fails here. A missing metadata fails when the result is
                // built.
                1 -> metadata = metadataAdapter.a(reader) ?: throw
                        e_2.unexpectedNull("metadata", "metadata", reader)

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
        // -6 is -1 with bits 0 and 2 cleared (1 + 4 = 5), so both name and hours appeared,
        // possibly as null.
        if (mask0 == -6) {
            // Every property with a default value was present, so the primary constructor is enough.
            return HourlyForecast(
                name = name,
                metadata = metadata ?: throw e_2.missingProperty("metadata", "metadata",
                    reader),
                hours = hours
            )
        } else {
            // The synthetic constructor fills in the defaults for the properties that were missing.
            val localConstructor: Constructor<HourlyForecast> = this.constructorRef
                ?: HourlyForecast::class.java.getDeclaredConstructor(String::class.java,
                    Metadata::class.java, List::class.java, Int::class.javaPrimitiveType,
                    e_2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the synthetic constructor which defaults to apply; the trailing null
            // fills its marker parameter.
            return localConstructor.newInstance(
                name,
                metadata ?: throw e_2.missingProperty("metadata", "metadata", reader),
                hours,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: s_2, value_: HourlyForecast?) {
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
     * Capacity 36 is 21 for the prefix, 14 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HourlyForecast")
        append(')')
    }
}

private fun p_2.b() = beginObject()
private fun p_2.g() = hasNext()
private fun p_2.M(options: j_2) = selectName(options)
private fun p_2.W() = skipName()
private fun p_2.X() = skipValue()
private fun p_2.f() = endObject()
private fun s_2.b() = beginObject()
private fun s_2.g(jsonName: String) = name(jsonName)
private fun s_2.f() = endObject()
private fun <T> b0_2.b(type: java.lang.reflect.Type?, annotations: Set<Annotation>, fieldName: String): m_2<T> = adapter(type, annotations, fieldName)
private fun <T> m_2<T>.a(reader: p_2) = fromJson(reader)
private fun <T> m_2<T>.d(writer: s_2, value: T?) = toJson(writer, value)
