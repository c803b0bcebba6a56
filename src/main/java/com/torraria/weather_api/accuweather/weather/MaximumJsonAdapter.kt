/*
 * Converts an AccuWeather range maximum between JSON and Maximum. fromJson reads the keys in any
 * order into locals and builds the Maximum only after endObject. toJson writes the same three keys
 * in a fixed order. The three field adapters are fetched from Moshi once per instance and reused
 * on every call.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes [Maximum]; every key may be absent or null. */
class MaximumJsonAdapter(moshi: Moshi) : JsonAdapter<Maximum>() {

    private val options = JsonReader.Options.of("UnitType", "Value", "Unit")

    /**
     * Asking for the boxed Integer type rather than primitive int lets this adapter carry null,
     * which the Int? field needs.
     */
    private val unitTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "unitType")

    private val valueAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

    private val unitAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "unit")

    override fun toString(): String = "GeneratedJsonAdapter(Maximum)"

    override fun fromJson(reader: JsonReader): Maximum {
        var unitType: Int? = null
        var value: Float? = null
        var unit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options. For {"Value": 21.5, "Note": 1}, "Value" gives 1
            // and sets value, "Note" gives -1 and is skipped, and unitType and unit stay null. If
            // a key appears twice, its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> unitType = unitTypeAdapter.fromJson(reader)
                1 -> value = valueAdapter.fromJson(reader)
                2 -> unit = unitAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Maximum(unitType = unitType, value = value, unit = unit)
    }

    override fun toJson(writer: JsonWriter, value: Maximum?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UnitType")
        unitTypeAdapter.toJson(writer, value.unitType)
        writer.name("Value")
        valueAdapter.toJson(writer, value.value)
        writer.name("Unit")
        unitAdapter.toJson(writer, value.unit)
        writer.endObject()
    }
}
