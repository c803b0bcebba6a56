/*
 * Turns a RealFeelTemperatureShade into a JSON object with "Minimum" and "Maximum" and back,
 * handing each nested value to the adapter Moshi supplies for its type. fromJson consumes one
 * object, skips unlisted keys, and notes each key it sees by clearing a mask bit. If both keys are
 * present it uses the direct constructor. Otherwise it passes the mask to a cached reflective
 * defaults constructor so that missing properties become null. toJson refuses a null value and
 * writes both keys.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [RealFeelTemperatureShade].
 */
class RealFeelTemperatureShadeJsonAdapter(moshi: Moshi) : JsonAdapter<RealFeelTemperatureShade>() {

    private val options = Options.of("Minimum", "Maximum")

    /**
     * Obtained once per adapter instance and reused on every read and write of the minimum
     * property.
     */
    private val minimumAdapter: JsonAdapter<Minimum?> = moshi.b(
        Minimum::class.java,
        emptySet(),
        "minimum")

    private val maximumAdapter: JsonAdapter<Maximum?> = moshi.b(
        Maximum::class.java,
        emptySet(),
        "maximum")

    @Volatile
    private var constructorRef: Constructor<RealFeelTemperatureShade>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"RealFeelTemperatureShade"})"

    override fun fromJson(reader: JsonReader): RealFeelTemperatureShade {
        reader.b()

        var minimum: Minimum? = null
        var maximum: Maximum? = null
        // Bit 0 stands for "Minimum" and bit 1 for "Maximum".
        var mask0 = -1
        while (reader.g()) {
            when (reader.M(options)) {
                -1 -> {
                    // skipName and skipValue are called as a pair so the reader moves past both
                    // the name and the value of an unknown entry.
                    reader.W()
                    reader.X()
                }
                0 -> {
                    minimum = minimumAdapter.a(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    maximum = maximumAdapter.a(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.f()
        // An empty object {} leaves mask0 at -1, which differs from 0xfffffffc, so both properties
        // are filled from defaults through the else branch.
        return if (mask0 == 0xfffffffc.toInt()) {
            RealFeelTemperatureShade(
                minimum = minimum,
                maximum = maximum,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<RealFeelTemperatureShade> = this.constructorRef ?:
                    RealFeelTemperatureShade::class.java
                    .getDeclaredConstructor(Minimum::class.java, Maximum::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The constructor is cached after the first partial object, so later partial reads
            // skip the reflective lookup.
            localConstructor.newInstance(
                minimum,
                maximum,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RealFeelTemperatureShade?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.g("Minimum")
        minimumAdapter.d(writer, value.minimum)
        writer.g("Maximum")
        maximumAdapter.d(writer, value.maximum)
        writer.f()
    }
}

/**
 * These forwarders are file-private, so each adapter file carries its own identical set.
 */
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
