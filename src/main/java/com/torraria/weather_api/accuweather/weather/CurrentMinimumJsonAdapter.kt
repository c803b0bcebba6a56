/*
 * Reads and writes CurrentMinimum as a JSON object with "Metric" and "Imperial" members through
 * Moshi. fromJson scans the object once and tracks in a bit mask which members appeared. If both
 * appeared it calls the primary constructor; otherwise it calls a default-argument constructor
 * that is found by reflection on first use and then cached.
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
public class CurrentMinimumJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentMinimum>() {
  private val options: Options = Options.of("Metric", "Imperial")

  private val metricAdapter: JsonAdapter<Metric?> = moshi.adapter(Metric::class.java, emptySet(),
      "metric")

  private val imperialAdapter: JsonAdapter<Imperial?> = moshi.adapter(Imperial::class.java, emptySet(),
      "imperial")

  @Volatile
  private var constructorCache: Constructor<CurrentMinimum>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(CurrentMinimum)"

  public override fun fromJson(reader: JsonReader): CurrentMinimum {
    var metric: Metric? = null
    var imperial: Imperial? = null
    // Every bit starts set, and a set bit tells the default-argument constructor to use that
    // parameter's default: bit 0 for metric, bit 1 for imperial.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // metric
          metric = metricAdapter.fromJson(reader)
          // Clears bit 0, so -1 becomes 0xfffffffe. A JSON null here still clears the bit, so null
          // is passed instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // imperial
          imperial = imperialAdapter.fromJson(reader)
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
    // 0xfffffffc means both bits are clear, so both members were read. With only "Imperial"
    // present the mask is 0xfffffffd, and the reflective path gives metric its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      CurrentMinimum(
        metric = metric,
        imperial = imperial
      )
    } else {
      // Reads the volatile field once into a local. Concurrent first calls may each do the lookup.
      val localConstructorCache = this.constructorCache
      if (localConstructorCache == null) {
        this.constructorCache = CurrentMinimum::class.java.getDeclaredConstructor(Metric::class.java,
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

  public override fun toJson(writer: JsonWriter, value_: CurrentMinimum?): Unit {
    if (value_ == null) {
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
