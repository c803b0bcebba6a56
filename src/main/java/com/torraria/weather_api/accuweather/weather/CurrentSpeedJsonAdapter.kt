/*
 * Converts CurrentSpeed to and from JSON of the form {"Metric": ..., "Imperial": ...}, delegating
 * each member to an adapter obtained from the supplied Moshi. fromJson records which members are
 * present in a mask, so absent ones receive the data class defaults through a cached reflective
 * constructor. toJson writes both members in a fixed order.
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
public class CurrentSpeedJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentSpeed>() {
  private val options: Options = Options.of("Metric", "Imperial")

  /**
   * The nested adapters are resolved once per adapter instance and reused on every call.
   */
  private val metricAdapter: JsonAdapter<Metric?> = moshi.adapter(Metric::class.java, emptySet(),
      "metric")

  private val imperialAdapter: JsonAdapter<Imperial?> = moshi.adapter(Imperial::class.java, emptySet(),
      "imperial")

  @Volatile
  private var constructorCache: Constructor<CurrentSpeed>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(CurrentSpeed)"

  public override fun fromJson(reader: JsonReader): CurrentSpeed {
    var metric: Metric? = null
    var imperial: Imperial? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // metric
          metric = metricAdapter.fromJson(reader)
          // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe. A repeated "Metric" key overwrites
          // metric and leaves the mask unchanged.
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
    // For example, {"Speed":1} leaves the mask at -1, so the else branch builds CurrentSpeed with
    // both properties null.
    return if (mask0 == 0xfffffffc.toInt()) {
      CurrentSpeed(
        metric = metric,
        imperial = imperial
      )
    } else {
      val localConstructorCache = this.constructorCache
      if (localConstructorCache == null) {
        this.constructorCache = CurrentSpeed::class.java.getDeclaredConstructor(Metric::class.java,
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

  public override fun toJson(writer: JsonWriter, value_: CurrentSpeed?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Metric")
    // Both names are written even when a property is null. What is emitted for a null value is up
    // to the nested adapter.
    metricAdapter.toJson(writer, value_.metric)
    writer.name("Imperial")
    imperialAdapter.toJson(writer, value_.imperial)
    writer.endObject()
  }
}
