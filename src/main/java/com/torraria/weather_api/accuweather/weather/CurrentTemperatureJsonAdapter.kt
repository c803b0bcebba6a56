/*
 * Translates CurrentTemperature between a Moshi JsonReader or JsonWriter and a JSON object holding
 * "Metric" and "Imperial". The read path matches names against a prebuilt Options table and skips
 * unknown names. A bit mask then chooses between the primary constructor and the default-argument
 * constructor, whose reflective lookup is cached in a volatile field.
 */
package com.torraria.weather_api.accuweather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused", "RedundantVisibilityModifier", "RedundantUnitReturnType", "unchecked", "UNCHECKED_CAST")
public class CurrentTemperatureJsonAdapter(moshi: Moshi) :
    JsonAdapter<CurrentTemperature>() {
  private val options: Options = Options.of("Metric", "Imperial")

  private val metricAdapter: JsonAdapter<Metric?> = moshi.adapter(Metric::class.java, emptySet(),
      "metric")

  private val imperialAdapter: JsonAdapter<Imperial?> = moshi.adapter(Imperial::class.java, emptySet(),
      "imperial")

  @Volatile
  private var constructorCache: Constructor<CurrentTemperature>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(CurrentTemperature)"

  public override fun fromJson(reader: JsonReader): CurrentTemperature {
    var metric: Metric? = null
    var imperial: Imperial? = null
    // Starts with all bits set, meaning every parameter would take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // metric
          metric = metricAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // imperial
          imperial = imperialAdapter.fromJson(reader)
          // Clears bit 1. With "Imperial" alone the mask ends at 0xfffffffd, and metric defaults
          // to null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffc.toInt()) {
      CurrentTemperature(
        metric = metric,
        imperial = imperial
      )
    } else {
      val localConstructorCache = this.constructorCache
      if (localConstructorCache == null) {
        this.constructorCache =
            CurrentTemperature::class.java.getDeclaredConstructor(Metric::class.java,
            Imperial::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorCache!!
      } else {
        // The constructor receives the mask and a null marker. The mask bits that are still set
        // choose which parameters use their defaults.
        localConstructorCache
      }.newInstance(
          metric,
          imperial,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CurrentTemperature?): Unit {
    if (value_ == null) {
      // Throws on null input rather than writing JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output order is always Metric then Imperial, whatever key order was read.
    writer.beginObject()
    writer.name("Metric")
    metricAdapter.toJson(writer, value_.metric)
    writer.name("Imperial")
    imperialAdapter.toJson(writer, value_.imperial)
    writer.endObject()
  }
}
