/*
 * Moshi adapter that maps CurrentRealFeelTemperature to and from a JSON object keyed "Metric" and
 * "Imperial", each decoded by its own nested adapter from the given Moshi instance. A bit mask and
 * a cached synthetic constructor let missing members fall back to the data class's null defaults.
 * toJson emits both keys every time.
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
public class CurrentRealFeelTemperatureJsonAdapter(moshi: Moshi) :
    JsonAdapter<CurrentRealFeelTemperature>() {
  /**
   * Index 0 is "Metric" and index 1 is "Imperial". Matching is exact, so any other spelling lands
   * in the -1 branch.
   */
  private val options: Options = Options.of("Metric", "Imperial")

  private val metricAdapter: JsonAdapter<Metric?> = moshi.adapter(Metric::class.java, emptySet(),
      "metric")

  private val imperialAdapter: JsonAdapter<Imperial?> = moshi.adapter(Imperial::class.java, emptySet(),
      "imperial")

  @Volatile
  private var constructorCache: Constructor<CurrentRealFeelTemperature>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(CurrentRealFeelTemperature)"

  public override fun fromJson(reader: JsonReader): CurrentRealFeelTemperature {
    var metric: Metric? = null
    var imperial: Imperial? = null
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
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffc only when both members were read. For example, an empty object
    // leaves it at -1, and both properties take their null defaults.
    return if (mask0 == 0xfffffffc.toInt()) {
      CurrentRealFeelTemperature(
        metric = metric,
        imperial = imperial
      )
    } else {
      val localConstructorCache = this.constructorCache
      if (localConstructorCache == null) {
        // Looks up the Kotlin synthetic constructor that takes both properties, the int mask and a
        // DefaultConstructorMarker, which is passed as null.
        this.constructorCache =
            CurrentRealFeelTemperature::class.java.getDeclaredConstructor(Metric::class.java,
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

  public override fun toJson(writer: JsonWriter, value_: CurrentRealFeelTemperature?): Unit {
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
