/*
 * Converts JSON objects to NextHourForecast and back using Moshi. fromJson reads each known key
 * with a shared sub-adapter and skips unknown keys. It tracks the three defaulted keys in a bit
 * mask, and requires metadata, minutes and summary to be present and non-null. When every
 * defaulted key appeared, the object is built directly. Otherwise a cached reflective constructor
 * applies the Kotlin defaults using the mask. Nested Metadata values are delegated to whatever
 * adapter Moshi resolves for Metadata.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as BindingUtils
import com.squareup.moshi.JsonReader.Options

class NextHourForecastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NextHourForecast>() {
    /**
     * The positions in this list are the indexes that the when branches in fromJson switch on, so
     * the order here and there must stay in step.
     */
    private val options: Options = Options.of("name", "metadata", "forecastEnd", "forecastStart",
            "minutes", "summary")

    /**
     * Shared by name, forecastEnd and forecastStart.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter<Metadata>(Metadata::class.java,
            emptySet(), "metadata")

    /**
     * MutableList::class.java and List both map to java.util.List on the JVM, so this
     * parameterized type matches the List<ForecastMinute> property.
     */
    private val minutesAdapter: JsonAdapter<List<ForecastMinute>> =
            moshi.adapter<List<ForecastMinute>>(BindingUtils.newParameterizedType(MutableList::class.java,
            ForecastMinute::class.java), emptySet(), "minutes")

    private val summaryAdapter: JsonAdapter<List<ForecastPeriodSummary>> =
            moshi.adapter<List<ForecastPeriodSummary>>(BindingUtils.newParameterizedType(MutableList::class.java,
            ForecastPeriodSummary::class.java), emptySet(), "summary")

    @Volatile
    private var constructorCache: Constructor<NextHourForecast>? = null

    override fun fromJson(reader: JsonReader): NextHourForecast {
        var name: String? = null
        var metadata: Metadata? = null
        var forecastEnd: String? = null
        var forecastStart: String? = null
        var minutes: List<ForecastMinute>? = null
        var summary: List<ForecastPeriodSummary>? = null
        // All bits start set. Bits 0, 2 and 3 (name, forecastEnd, forecastStart) are cleared when
        // their keys appear, even with null values.
        var `mask0`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffe.toInt()
                }
                1 -> {
                    // Delegates to the Metadata adapter, so failures for missing or null required
                    // Metadata fields surface from inside this call.
                    metadata = metadataAdapter.fromJson(reader)
                    if (metadata == null) {
                        throw Util.unexpectedNull("metadata", "metadata", reader)
                    }
                }
                2 -> {
                    forecastEnd = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffb.toInt()
                }
                3 -> {
                    forecastStart = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffff7.toInt()
                }
                4 -> {
                    minutes = minutesAdapter.fromJson(reader)
                    if (minutes == null) {
                        throw Util.unexpectedNull("minutes", "minutes", reader)
                    }
                }
                5 -> {
                    summary = summaryAdapter.fromJson(reader)
                    if (summary == null) {
                        throw Util.unexpectedNull("summary", "summary", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffff2 is -1 with bits 0, 2 and 3 cleared (0xd), meaning all three defaulted keys
        // were present. If "forecastStart" is missing, the mask is 0xfffffffa and the defaults
        // constructor is used instead.
        if (`mask0` == 0xfffffff2.toInt()) {
            // All parameters with defaults are set, so the constructor can be called directly.
            if (metadata == null) {
                // These catch required keys that never appeared. An explicit null already threw
                // during the loop.
                throw Util.missingProperty("metadata", "metadata", reader)
            }
            if (minutes == null) {
                throw Util.missingProperty("minutes", "minutes", reader)
            }
            if (summary == null) {
                throw Util.missingProperty("summary", "summary", reader)
            }
            return NextHourForecast(
                name = name,
                metadata = metadata,
                forecastEnd = forecastEnd,
                forecastStart = forecastStart,
                minutes = minutes,
                summary = summary
            )
        }
        // Some defaulted parameters are missing: use the synthetic defaults constructor.
        var constructorRef = constructorCache
        if (constructorRef == null) {
            // Parameter types must follow NextHourForecast's constructor order, with the two lists
            // as raw List, followed by the Int mask and Kotlin's DefaultConstructorMarker.
            constructorRef = NextHourForecast::class.java.getDeclaredConstructor(String::class.java,
                Metadata::class.java, String::class.java, String::class.java, List::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorCache = constructorRef
        }
        // Required fields are not tracked in the mask, so they are checked again on this path
        // before reflective construction.
        if (metadata == null) {
            throw Util.missingProperty("metadata", "metadata", reader)
        }
        if (minutes == null) {
            throw Util.missingProperty("minutes", "minutes", reader)
        }
        if (summary == null) {
            throw Util.missingProperty("summary", "summary", reader)
        }
        // Parameters whose bit is still set receive their declared defaults, and the value passed
        // for them is ignored. The final null is the marker argument.
        return constructorRef.newInstance(
            name,
            metadata,
            forecastEnd,
            forecastStart,
            minutes,
            summary,
            `mask0`,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NextHourForecast?) {
        // Nulls are rejected. A nullable NextHourForecast must be written through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All six keys are written in a fixed order. Null-valued pairs are emitted or dropped
        // according to the writer's serializeNulls setting.
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("forecastEnd")
        stringAdapter.toJson(writer, value_.forecastEnd)
        writer.name("forecastStart")
        stringAdapter.toJson(writer, value_.forecastStart)
        writer.name("minutes")
        minutesAdapter.toJson(writer, value_.minutes)
        writer.name("summary")
        summaryAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }

    /**
     * A capacity of 38 equals the length of the built string.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("NextHourForecast").append(')')
        }
}
