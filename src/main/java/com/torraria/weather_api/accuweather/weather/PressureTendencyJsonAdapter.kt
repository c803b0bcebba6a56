/*
 * Reads and writes a PressureTendency as a JSON object with the string keys "Code" and
 * "LocalizedText". Both properties share one String adapter obtained from Moshi. fromJson records
 * which keys appeared in a bit mask. When either key is missing, it calls the constructor Kotlin
 * generates for default arguments, which is looked up by reflection once and then cached. A key
 * repeated in the input keeps the last value read.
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
 * Generated JSON adapter for [PressureTendency].
 */
class PressureTendencyJsonAdapter(moshi: Moshi) : JsonAdapter<PressureTendency>() {

    private val options = Options.of("Code", "LocalizedText")

    /**
     * Serves both Code and LocalizedText, since the two properties have the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.b(
        String::class.java,
        emptySet(),
        "code")

    @Volatile
    private var constructorRef: Constructor<PressureTendency>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"PressureTendency"})"

    override fun fromJson(reader: JsonReader): PressureTendency {
        reader.b()

        var code: String? = null
        var localizedText: String? = null
        // Bit 0 is cleared when "Code" is read, and bit 1 when "LocalizedText" is read.
        var mask0 = -1
        while (reader.g()) {
            when (reader.M(options)) {
                -1 -> {
                    reader.W()
                    reader.X()
                }
                0 -> {
                    code = stringAdapter.a(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    localizedText = stringAdapter.a(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.f()
        // Example: {"Code":"R"} leaves mask0 at 0xfffffffe, so the defaults constructor runs and
        // localizedText takes its declared default of null.
        return if (mask0 == 0xfffffffc.toInt()) {
            PressureTendency(
                code = code,
                localizedText = localizedText,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<PressureTendency> = this.constructorRef ?: PressureTendency::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with defaults,
            // each set bit marking an absent key; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                code,
                localizedText,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PressureTendency?) {
        if (value == null) {
            // A null PressureTendency is refused here; callers that want null output must wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.g("Code")
        stringAdapter.d(writer, value.code)
        writer.g("LocalizedText")
        stringAdapter.d(writer, value.localizedText)
        writer.f()
    }
}

/**
 * These helpers are private at file scope, so each adapter file can declare the same helper names
 * without clashing.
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
