package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Moshi as b0_2
import com.squareup.moshi.JsonAdapter as m_2
import com.squareup.moshi.JsonReader as p_2
import com.squareup.moshi.JsonWriter as s_2
import com.squareup.moshi.internal.Util as e_2
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options as j_2

/**
 * Generated JSON adapter for [RealFeelTemperature].
 */
class RealFeelTemperatureJsonAdapter(moshi: b0_2) : m_2<RealFeelTemperature>() {

    private val options = j_2.of("UnitType", "Value", "Unit")

    private val unitTypeAdapter: m_2<Int?> = moshi.b(
        Int::class.javaObjectType,
        emptySet(),
        "unitType")

    private val valueAdapter: m_2<Float?> = moshi.b(
        Float::class.javaObjectType,
        emptySet(),
        "value")

    private val unitAdapter: m_2<String?> = moshi.b(
        String::class.java,
        emptySet(),
        "unit")

    /**
     * The reflective lookup is cached. Two threads racing here each find an equivalent
     * constructor, and one write wins.
     */
    @Volatile
    private var constructorRef: Constructor<RealFeelTemperature>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"RealFeelTemperature"})"

    override fun fromJson(reader: p_2): RealFeelTemperature {
        reader.b()

        var unitType: Int? = null
        var value: Float? = null
        var unit: String? = null
        // Bits 0, 1 and 2 track UnitType, Value and Unit. A bit still set after the loop means
        // that key never appeared.
        var mask0 = -1
        while (reader.g()) {
            when (reader.M(options)) {
                -1 -> {
                    reader.W()
                    reader.X()
                }
                0 -> {
                    unitType = unitTypeAdapter.a(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    value = valueAdapter.a(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    unit = unitAdapter.a(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.f()
        // When all three keys are seen, -1 with its low three bits cleared is 0xfffffff8 (-8).
        return if (mask0 == 0xfffffff8.toInt()) {
            RealFeelTemperature(
                unitType = unitType,
                value = value,
                unit = unit,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<RealFeelTemperature> = this.constructorRef ?:
                    RealFeelTemperature::class.java
                    .getDeclaredConstructor(Int::class.javaObjectType, Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    e_2.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // For an empty object mask0 stays -1, so every property takes its null default.
            localConstructor.newInstance(
                unitType,
                value,
                unit,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: s_2, value: RealFeelTemperature?) {
        // A null value throws instead of writing anything.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.g("UnitType")
        unitTypeAdapter.d(writer, value.unitType)
        writer.g("Value")
        valueAdapter.d(writer, value.value)
        writer.g("Unit")
        unitAdapter.d(writer, value.unit)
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
