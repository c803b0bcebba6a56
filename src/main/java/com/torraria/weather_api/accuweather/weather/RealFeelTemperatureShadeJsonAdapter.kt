package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Moshi as b0_2
import com.squareup.moshi.JsonAdapter as m_2
import com.squareup.moshi.JsonReader as p_2
import com.squareup.moshi.JsonWriter as s_2
import com.squareup.moshi.internal.Util as e_2
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options as j_2

/**
 * Generated JSON adapter for [RealFeelTemperatureShade].
 */
class RealFeelTemperatureShadeJsonAdapter(moshi: b0_2) : m_2<RealFeelTemperatureShade>() {

    private val options = j_2.of("Minimum", "Maximum")

    private val minimumAdapter: m_2<Minimum?> = moshi.b(
        Minimum::class.java,
        emptySet(),
        "minimum")

    private val maximumAdapter: m_2<Maximum?> = moshi.b(
        Maximum::class.java,
        emptySet(),
        "maximum")

    @Volatile
    private var constructorRef: Constructor<RealFeelTemperatureShade>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"RealFeelTemperatureShade"})"

    override fun fromJson(reader: p_2): RealFeelTemperatureShade {
        reader.b()

        var minimum: Minimum? = null
        var maximum: Maximum? = null
        // Bit 0 tracks Minimum and bit 1 tracks Maximum. Both bits start set and are cleared when
        // their key is read.
        var mask0 = -1
        while (reader.g()) {
            when (reader.M(options)) {
                -1 -> {
                    reader.W()
                    reader.X()
                }
                0 -> {
                    // If Minimum is repeated, the last value read is kept.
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
        // Seeing both keys gives -1 and ~3, which is 0xfffffffc (-4). This is the only mask that
        // skips reflection.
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
                    e_2.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // If only Maximum is seen, the mask is -3 with bit 0 still set, so minimum takes its
            // null default.
            localConstructor.newInstance(
                minimum,
                maximum,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: s_2, value: RealFeelTemperatureShade?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Minimum is always written before Maximum, whether or not either is null.
        writer.b()
        writer.g("Minimum")
        minimumAdapter.d(writer, value.minimum)
        writer.g("Maximum")
        maximumAdapter.d(writer, value.maximum)
        writer.f()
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
