package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Moshi as b0_2
import com.squareup.moshi.JsonAdapter as m_2
import com.squareup.moshi.JsonReader as p_2
import com.squareup.moshi.JsonWriter as s_2
import com.squareup.moshi.internal.Util as e_2
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options as j_2

/**
 * Generated JSON adapter for [PressureTendency].
 */
class PressureTendencyJsonAdapter(moshi: b0_2) : m_2<PressureTendency>() {

    private val options = j_2.of("Code", "LocalizedText")

    /**
     * One adapter serves both String properties, code and localizedText.
     */
    private val stringAdapter: m_2<String?> = moshi.b(
        String::class.java,
        emptySet(),
        "code")

    /**
     * Volatile, so a constructor found by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<PressureTendency>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"PressureTendency"})"

    override fun fromJson(reader: p_2): PressureTendency {
        reader.b()

        var code: String? = null
        var localizedText: String? = null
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
        // Seeing both keys clears bits 0 and 1, turning -1 into 0xfffffffc (-4). Any other mask
        // means a key was absent.
        return if (mask0 == 0xfffffffc.toInt()) {
            PressureTendency(
                code = code,
                localizedText = localizedText,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<PressureTendency> = this.constructorRef ?: PressureTendency::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    e_2.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Each set bit in mask0 makes the constructor use that property's null default, which
            // gives the same result as an explicit null.
            localConstructor.newInstance(
                code,
                localizedText,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: s_2, value: PressureTendency?) {
        if (value == null) {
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
