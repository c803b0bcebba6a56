package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.Moshi as b0_2
import com.squareup.moshi.JsonAdapter as m_2
import com.squareup.moshi.JsonReader as p_2
import com.squareup.moshi.JsonWriter as s_2
import com.squareup.moshi.internal.Util as e_2
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options as j_2

/**
 * Generated JSON adapter for [Pressure].
 */
class PressureJsonAdapter(moshi: b0_2) : m_2<Pressure>() {

    private val options = j_2.of("Metric", "Imperial")

    private val metricAdapter: m_2<Metric?> = moshi.b(
        Metric::class.java,
        emptySet(),
        "metric")

    private val imperialAdapter: m_2<Imperial?> = moshi.b(
        Imperial::class.java,
        emptySet(),
        "imperial")

    /**
     * The constructor is cached after the first lookup, so a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Pressure>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Pressure"})"

    override fun fromJson(reader: p_2): Pressure {
        reader.b()

        var metric: Metric? = null
        var imperial: Imperial? = null
        // All 32 bits start set, and each key read clears its own bit, so a bit still set after
        // the loop marks a property that was never seen.
        var mask0 = -1
        while (reader.g()) {
            when (reader.M(options)) {
                -1 -> {
                    reader.W()
                    reader.X()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and clearing the bit again
                    // changes nothing.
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
        // Seeing both keys clears bits 0 and 1, turning -1 into 0xfffffffc (-4). An empty object
        // leaves -1 and a lone Metric leaves -2, and both take the default path.
        return if (mask0 == 0xfffffffc.toInt()) {
            Pressure(
                metric = metric,
                imperial = imperial,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<Pressure> = this.constructorRef ?: Pressure::class.java
                    .getDeclaredConstructor(Metric::class.java, Imperial::class.java, Int::class.javaPrimitiveType,
                    e_2.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                metric,
                imperial,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: s_2, value: Pressure?) {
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
