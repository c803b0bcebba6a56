/*
 * Maps a Rain to and from a JSON object with "UnitType", "Value" and "Unit", using boxed Int,
 * boxed Float and String adapters from Moshi. Reading tracks the three keys in the low bits of a
 * mask. If any key is missing, the Kotlin defaults constructor is found by reflection, cached, and
 * called with the mask so that absent properties get their defaults. Writing emits all three keys
 * every time, in declaration order.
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
 * Generated JSON adapter for [Rain].
 */
class RainJsonAdapter(moshi: Moshi) : JsonAdapter<Rain>() {

    private val options = Options.of("UnitType", "Value", "Unit")

    /**
     * javaObjectType gives java.lang.Integer, which matches the nullable Int? property rather than
     * the primitive int.
     */
    private val unitTypeAdapter: JsonAdapter<Int?> = moshi.b(
        Int::class.javaObjectType,
        emptySet(),
        "unitType")

    private val valueAdapter: JsonAdapter<Float?> = moshi.b(
        Float::class.javaObjectType,
        emptySet(),
        "value")

    private val unitAdapter: JsonAdapter<String?> = moshi.b(
        String::class.java,
        emptySet(),
        "unit")

    @Volatile
    private var constructorRef: Constructor<Rain>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Rain"})"

    override fun fromJson(reader: JsonReader): Rain {
        reader.b()

        var unitType: Int? = null
        var value: Float? = null
        var unit: String? = null
        // Three bits matter here: bit 0 for UnitType, bit 1 for Value and bit 2 for Unit.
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
        // 0xfffffff8 is -1 with the three low bits cleared. Example: {"Value":1.5} clears only bit
        // 1, giving 0xfffffffd, so unitType and unit come from their null defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            Rain(
                unitType = unitType,
                value = value,
                unit = unit,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<Rain> = this.constructorRef ?: Rain::class.java
                    .getDeclaredConstructor(Int::class.javaObjectType, Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The parameter types in the lookup above must match the Rain constructor exactly,
            // boxed Integer and Float included, or getDeclaredConstructor throws
            // NoSuchMethodException.
            localConstructor.newInstance(
                unitType,
                value,
                unit,
                mask0,
                null,
            )
        }
    }

    /**
     * Null properties are still passed to their adapters; whether they appear as JSON null or are
     * left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Rain?) {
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
