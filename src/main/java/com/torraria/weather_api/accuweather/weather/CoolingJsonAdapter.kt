/*
 * Converts between Cooling and JSON objects keyed UnitType, Value and Unit, handing each value to
 * a nullable Int, Float or String adapter taken from the Moshi instance. fromJson notes in a
 * bitmask which keys appeared. It then builds Cooling directly when all three did, and otherwise
 * through a reflective defaults-aware constructor cached in constructorRef. toJson writes the
 * three keys back in that same order.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CoolingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cooling>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("UnitType", "Value", "Unit")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "unitType")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "unit")

    @Volatile
    private var constructorRef: Constructor<Cooling>? = null

    override fun fromJson(reader: JsonReader): Cooling {
        var unitType: Int? = null
        var value: Float? = null
        var unit: String? = null

        // Bits start set; each key read clears its own bit: UnitType bit 0, Value bit 1, Unit bit
        // 2.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { unitType = nullableIntAdapter.fromJson(reader); mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { value = nullableFloatAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { unit = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -8 is -1 with bits 0 to 2 cleared, so every key appeared. With only Value present, mask
        // is -3, and its set bits 0 and 2 make the constructor call below apply the defaults for
        // unitType and unit.
        if (mask == -8) {
            return Cooling(
                unitType = unitType,
                value = value,
                unit = unit
            )
        } else {
            @Suppress("LocalVariableName")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = Cooling::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Float::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java,
                )
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(unitType, value, unit, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Cooling?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UnitType")
        nullableIntAdapter.toJson(writer, value.unitType)
        writer.name("Value")
        nullableFloatAdapter.toJson(writer, value.value)
        writer.name("Unit")
        nullableStringAdapter.toJson(writer, value.unit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Cooling)"
}
