/*
 * Converts a Pressure to and from a JSON object with "Metric" and "Imperial" keys, handing each
 * nested value to an adapter that Moshi supplies when this adapter is built. fromJson walks the
 * object once, stores each matched value and clears one mask bit per key seen. It then uses the
 * plain constructor when both keys appeared, and a cached reflective defaults constructor
 * otherwise. toJson writes both keys in a fixed order, and the private extensions at the end only
 * forward to Moshi reader, writer and adapter calls.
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
 * Generated JSON adapter for [Pressure].
 */
class PressureJsonAdapter(moshi: Moshi) : JsonAdapter<Pressure>() {

    /**
     * selectName returns the position of the matched name in this list, so 0 means "Metric" and 1
     * means "Imperial"; the branches in fromJson depend on this order.
     */
    private val options = Options.of("Metric", "Imperial")

    private val metricAdapter: JsonAdapter<Metric?> = moshi.b(
        Metric::class.java,
        emptySet(),
        "metric")

    private val imperialAdapter: JsonAdapter<Imperial?> = moshi.b(
        Imperial::class.java,
        emptySet(),
        "imperial")

    @Volatile
    private var constructorRef: Constructor<Pressure>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Pressure"})"

    override fun fromJson(reader: JsonReader): Pressure {
        reader.b()

        var metric: Metric? = null
        var imperial: Imperial? = null
        // Starts with all 32 bits set; bit 0 tracks Metric and bit 1 tracks Imperial, and a bit is
        // cleared whenever its key is read, even if the value is null.
        var mask0 = -1
        while (reader.g()) {
            when (reader.M(options)) {
                -1 -> {
                    reader.W()
                    // An unknown key is dropped together with its whole value, nested objects
                    // included.
                    reader.X()
                }
                0 -> {
                    metric = metricAdapter.a(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    imperial = imperialAdapter.a(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.f()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so it matches only when both keys were
        // present; with only "Metric", mask0 is 0xfffffffe and the else branch runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            Pressure(
                metric = metric,
                imperial = imperial,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<Pressure> = this.constructorRef ?: Pressure::class.java
                    .getDeclaredConstructor(Metric::class.java, Imperial::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                metric,
                imperial,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Pressure?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.g("Metric")
        metricAdapter.d(writer, value.metric)
        writer.g("Imperial")
        imperialAdapter.d(writer, value.imperial)
        writer.f()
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
