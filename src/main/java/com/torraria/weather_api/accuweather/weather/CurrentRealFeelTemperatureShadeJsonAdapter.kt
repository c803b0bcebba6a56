/*
 * Serializes CurrentRealFeelTemperatureShade through Moshi as an object with "Metric" and
 * "Imperial" members, using nested Metric and Imperial adapters taken from the Moshi passed in.
 * Parsing clears one mask bit per member found and ends with endObject. If both bits were cleared
 * the primary constructor is used; otherwise a reflective default-argument constructor lets absent
 * members fall back to null.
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
public class CurrentRealFeelTemperatureShadeJsonAdapter(moshi: Moshi) :
    JsonAdapter<CurrentRealFeelTemperatureShade>() {
  private val options: Options = Options.of("Metric", "Imperial")

  private val metricAdapter: JsonAdapter<Metric?> = moshi.adapter(Metric::class.java, emptySet(),
      "metric")

  private val imperialAdapter: JsonAdapter<Imperial?> = moshi.adapter(Imperial::class.java, emptySet(),
      "imperial")

  @Volatile
  private var constructorCache: Constructor<CurrentRealFeelTemperatureShade>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(CurrentRealFeelTemperatureShade)"

  public override fun fromJson(reader: JsonReader): CurrentRealFeelTemperatureShade {
    var metric: Metric? = null
    var imperial: Imperial? = null
    // -1 has every bit set; bit 0 tracks metric and bit 1 tracks imperial.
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
          // 0xfffffffd clears bit 1, so once both branches have run, -1 has become 0xfffffffc.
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
      CurrentRealFeelTemperatureShade(
        metric = metric,
        imperial = imperial
      )
    } else {
      val localConstructorCache = this.constructorCache
      if (localConstructorCache == null) {
        this.constructorCache =
            CurrentRealFeelTemperatureShade::class.java.getDeclaredConstructor(Metric::class.java,
            Imperial::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorCache!!
      } else {
        localConstructorCache
      }.newInstance(
          metric,
          imperial,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CurrentRealFeelTemperatureShade?): Unit {
    if (value_ == null) {
      // Null input is rejected here. Wrapping this adapter with nullSafe() handles null before
      // this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Metric")
    metricAdapter.toJson(writer, value_.metric)
    writer.name("Imperial")
    imperialAdapter.toJson(writer, value_.imperial)
    writer.endObject()
  }
}
