/*
 * Maps CurrentDewPoint to and from a JSON object keyed Metric and Imperial, with nested values
 * handled by adapters obtained from the Moshi instance. Parsing collects both fields and a
 * presence bitmask. It then chooses the direct constructor or a reflective defaults-aware one kept
 * in constructorRef. Writing emits both keys in the order listed in options.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CurrentDewPointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentDewPoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Metric", "Imperial")

    private val nullableMetricAdapter: JsonAdapter<Metric?> = moshi.adapter(Metric::class.java, emptySet(), "metric")
    private val nullableImperialAdapter: JsonAdapter<Imperial?> = moshi.adapter(Imperial::class.java, emptySet(), "imperial")

    @Volatile
    private var constructorRef: Constructor<CurrentDewPoint>? = null

    override fun fromJson(reader: JsonReader): CurrentDewPoint {
        var metric: Metric? = null
        var imperial: Imperial? = null

        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and selectName leaves its name unread, so the name and its
            // value are both skipped, leaving the reader at the next key.
            when (reader.selectName(options)) {
                0 -> { metric = nullableMetricAdapter.fromJson(reader); mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { imperial = nullableImperialAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        if (mask == -4) {
            return CurrentDewPoint(
                metric = metric,
                imperial = imperial
            )
        } else {
            @Suppress("LocalVariableName")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = CurrentDewPoint::class.java.getDeclaredConstructor(
                    Metric::class.java, Imperial::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                )
                constructorRef = localConstructor
            }
            // Kotlin's synthetic constructor takes the properties, then the mask, where a set bit
            // means use that property's default, then a null DefaultConstructorMarker. For JSON
            // with only Metric, mask is -2, so imperial takes its null default.
            return localConstructor.newInstance(metric, imperial, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CurrentDewPoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Metric")
        nullableMetricAdapter.toJson(writer, value.metric)
        writer.name("Imperial")
        nullableImperialAdapter.toJson(writer, value.imperial)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CurrentDewPoint)"
}
