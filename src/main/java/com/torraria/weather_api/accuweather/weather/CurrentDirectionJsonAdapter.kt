/*
 * Maps CurrentDirection to and from a JSON object keyed English, Degrees and Localized. One String
 * adapter serves both text keys, and an Int adapter serves Degrees. fromJson clears one mask bit
 * per key found. Unless all three keys appeared, it builds the result through a cached reflective
 * constructor that applies defaults for the missing keys. toJson writes all three keys in options
 * order.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CurrentDirectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentDirection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("English", "Degrees", "Localized")

    /**
     * Used for both English and Localized, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "english")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "degrees")

    @Volatile
    private var constructorRef: Constructor<CurrentDirection>? = null

    override fun fromJson(reader: JsonReader): CurrentDirection {
        var english: String? = null
        var degrees: Int? = null
        var localized: String? = null

        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { english = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { degrees = nullableIntAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { localized = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -8 means bits 0, 1 and 2 were all cleared. With English and Degrees but no Localized,
        // mask is -4 (bit 2 still set), so localized takes its default, which is null in
        // CurrentDirection.
        if (mask == -8) {
            return CurrentDirection(
                english = english,
                degrees = degrees,
                localized = localized
            )
        } else {
            @Suppress("LocalVariableName")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = CurrentDirection::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java,
                )
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(english, degrees, localized, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CurrentDirection?) {
        // Null input throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("English")
        nullableStringAdapter.toJson(writer, value.english)
        writer.name("Degrees")
        nullableIntAdapter.toJson(writer, value.degrees)
        writer.name("Localized")
        nullableStringAdapter.toJson(writer, value.localized)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CurrentDirection)"
}
