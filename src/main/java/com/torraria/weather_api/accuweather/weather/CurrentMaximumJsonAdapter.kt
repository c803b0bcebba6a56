/*
 * Converts CurrentMaximum to and from a JSON object keyed Metric and Imperial, using the Moshi
 * instance's adapters for the nested values. fromJson reads keys in any order and ignores unknown
 * ones. It uses the bitmask of keys seen to pick the direct constructor or the reflective
 * defaults-aware one held in constructorRef.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CurrentMaximumJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentMaximum>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Metric", "Imperial")

    private val nullableMetricAdapter: JsonAdapter<Metric?> = moshi.adapter(Metric::class.java, emptySet(), "metric")
    private val nullableImperialAdapter: JsonAdapter<Imperial?> = moshi.adapter(Imperial::class.java, emptySet(), "imperial")

    @Volatile
    private var constructorRef: Constructor<CurrentMaximum>? = null

    override fun fromJson(reader: JsonReader): CurrentMaximum {
        var metric: Metric? = null
        var imperial: Imperial? = null

        // Starts with every bit set; Metric clears bit 0 and Imperial clears bit 1, so an empty
        // object leaves it at -1.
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

        if (mask == -4) {
            return CurrentMaximum(
                metric = metric,
                imperial = imperial
            )
        } else {
            @Suppress("LocalVariableName")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = CurrentMaximum::class.java.getDeclaredConstructor(
                    Metric::class.java, Imperial::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                )
                constructorRef = localConstructor
            }
            // The trailing null fills the DefaultConstructorMarker slot, which only serves to keep
            // this constructor's signature apart from the others.
            return localConstructor.newInstance(metric, imperial, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CurrentMaximum?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always named; whether a null property then appears as JSON null depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("Metric")
        nullableMetricAdapter.toJson(writer, value.metric)
        writer.name("Imperial")
        nullableImperialAdapter.toJson(writer, value.imperial)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CurrentMaximum)"
}
