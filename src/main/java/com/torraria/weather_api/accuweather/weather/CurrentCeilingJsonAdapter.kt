/*
 * Reads and writes CurrentCeiling as a JSON object with Metric and Imperial keys, passing each
 * value to the Metric or Imperial adapter from the Moshi instance. fromJson tracks which keys
 * appeared in a bitmask. That mask decides whether to call the plain constructor or a cached
 * reflective one that fills absent properties with their defaults.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CurrentCeilingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentCeiling>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Metric", "Imperial")

    private val nullableMetricAdapter: JsonAdapter<Metric?> = moshi.adapter(Metric::class.java, emptySet(), "metric")
    private val nullableImperialAdapter: JsonAdapter<Imperial?> = moshi.adapter(Imperial::class.java, emptySet(), "imperial")

    @Volatile
    private var constructorRef: Constructor<CurrentCeiling>? = null

    override fun fromJson(reader: JsonReader): CurrentCeiling {
        var metric: Metric? = null
        var imperial: Imperial? = null

        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { metric = nullableMetricAdapter.fromJson(reader); mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { imperial = nullableImperialAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared. A key given as JSON null still clears its bit, so
        // null is passed explicitly rather than through the default; for CurrentCeiling both give
        // null.
        if (mask == -4) {
            return CurrentCeiling(
                metric = metric,
                imperial = imperial
            )
        } else {
            @Suppress("LocalVariableName")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = CurrentCeiling::class.java.getDeclaredConstructor(
                    Metric::class.java, Imperial::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                )
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(metric, imperial, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CurrentCeiling?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(CurrentCeiling)"
}
