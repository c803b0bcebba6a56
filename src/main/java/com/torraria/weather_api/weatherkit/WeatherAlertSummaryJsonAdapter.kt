/*
 * Reads and writes WeatherAlertSummary objects as JSON through Moshi's streaming API. fromJson
 * matches each key against the options table and decodes it with one of three delegates: nullable
 * strings for the optional fields, strings for required ones, and a list-of-strings adapter for
 * responses. Optional keys that appear clear a bit in mask0, while required keys reject explicit
 * nulls at once and are checked for absence after the object closes. If all six optional keys were
 * seen, the primary constructor is called directly. Otherwise the default-arguments constructor,
 * found by reflection and cached in constructorRef, fills in defaults for the keys still marked
 * missing. toJson writes all sixteen keys in declaration order.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherAlertSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherAlertSummary>() {
    /**
     * Positions 0 to 15 here are both the branch numbers in fromJson and the constructor parameter
     * positions used as mask bits. Inserting a name shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("areaId", "areaName", "certainty",
            "countryCode", "description", "detailsUrl", "effectiveTime", "eventEndTime",
            "eventOnsetTime", "expireTime", "id", "issuedTime", "responses", "severity", "source",
            "urgency")

    /**
     * Used for the six optional fields. Its nullable type lets an explicit JSON null pass through
     * as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "areaId")

    /**
     * Typed as non-null, but a JSON null can still come back as null at runtime, which is why
     * every required branch checks the result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "certainty")

    /**
     * Decodes responses as a List of String. An empty JSON array is accepted, and only null or
     * absence fails.
     */
    private val responsesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "responses")

    /**
     * Cached lazily by the else branch of fromJson. Concurrent first use may repeat the lookup,
     * but the stored constructor is the same either way.
     */
    @Volatile
    private var constructorRef: Constructor<WeatherAlertSummary>? = null

    override fun fromJson(reader: JsonReader): WeatherAlertSummary {
        // Each cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1
        var areaId: String? = null
        var areaName: String? = null
        var certainty: String? = null
        var countryCode: String? = null
        var description: String? = null
        var detailsUrl: String? = null
        var effectiveTime: String? = null
        var eventEndTime: String? = null
        var eventOnsetTime: String? = null
        var expireTime: String? = null
        var id: String? = null
        var issuedTime: String? = null
        var responses: List<String>? = null
        var severity: String? = null
        var source: String? = null
        var urgency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    areaId = nullableStringAdapter.fromJson(reader)
                    // Bit n stands for parameter n: areaId is 0, so it clears 0x1.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    areaName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    certainty = stringAdapter.fromJson(reader)
                    // A required key present as null fails immediately with the JSON path from the
                    // reader. A missing key is reported later as missingProperty.
                    if (certainty == null) {
                        throw Util.unexpectedNull("certainty", "certainty", reader)
                    }
                }
                3 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "countryCode", reader)
                    }
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                5 -> {
                    detailsUrl = nullableStringAdapter.fromJson(reader)
                    // detailsUrl is parameter 5, giving 1 shl 5 = 0x20.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    effectiveTime = stringAdapter.fromJson(reader)
                    if (effectiveTime == null) {
                        throw Util.unexpectedNull("effectiveTime", "effectiveTime", reader)
                    }
                }
                7 -> {
                    eventEndTime = nullableStringAdapter.fromJson(reader)
                    // eventEndTime is parameter 7 (0x80), and eventOnsetTime, next, is parameter 8
                    // (0x100).
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    eventOnsetTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    expireTime = stringAdapter.fromJson(reader)
                    if (expireTime == null) {
                        throw Util.unexpectedNull("expireTime", "expireTime", reader)
                    }
                }
                10 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                11 -> {
                    issuedTime = stringAdapter.fromJson(reader)
                    if (issuedTime == null) {
                        throw Util.unexpectedNull("issuedTime", "issuedTime", reader)
                    }
                }
                12 -> {
                    responses = responsesAdapter.fromJson(reader)
                    // responses, like the other required fields, is stored only when non-null, so
                    // the later null check means the key was absent.
                    if (responses == null) {
                        throw Util.unexpectedNull("responses", "responses", reader)
                    }
                }
                13 -> {
                    severity = stringAdapter.fromJson(reader)
                    if (severity == null) {
                        throw Util.unexpectedNull("severity", "severity", reader)
                    }
                }
                14 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                }
                15 -> {
                    urgency = nullableStringAdapter.fromJson(reader)
                    // urgency is parameter 15, giving 1 shl 15 = 0x8000.
                    mask0 = mask0 and 0x8000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue because selectName has not consumed an
                    // unmatched name.
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means missing-property errors are raised only for a well-formed
        // object.
        reader.endObject()
        // The right-hand side is all ones except bits 0, 1, 5, 7, 8 and 15. Example: if every
        // optional key except urgency appears, bit 15 stays set, the comparison fails, and urgency
        // gets its default through the else branch.
        if (mask0 == (0x1 or 0x2 or 0x20 or 0x80 or 0x100 or 0x8000).inv()) {
            // Every optional property was read, so no default values are needed.
            return WeatherAlertSummary(
                    areaId = areaId,
                    areaName = areaName,
                    certainty = certainty ?: throw Util.missingProperty("certainty", "certainty",
                            reader),
                    countryCode = countryCode ?: throw Util.missingProperty("countryCode",
                            "countryCode", reader),
                    description = description ?: throw Util.missingProperty("description",
                            "description", reader),
                    detailsUrl = detailsUrl,
                    effectiveTime = effectiveTime ?: throw Util.missingProperty("effectiveTime",
                            "effectiveTime", reader),
                    eventEndTime = eventEndTime,
                    eventOnsetTime = eventOnsetTime,
                    expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expireTime",
                            reader),
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    issuedTime = issuedTime ?: throw Util.missingProperty("issuedTime", "issuedTime",
                            reader),
                    responses = responses ?: throw Util.missingProperty("responses", "responses",
                            reader),
                    severity = severity ?: throw Util.missingProperty("severity", "severity", reader),
                    source = source ?: throw Util.missingProperty("source", "source", reader),
                    urgency = urgency
            )
        } else {
            // Use the synthetic default-arguments constructor so missing properties get their defaults.
            val localConstructor: Constructor<WeatherAlertSummary> = this.constructorRef
                    ?: WeatherAlertSummary::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, List::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments follow the parameter order, then mask0, where set bits select defaults,
            // then a null marker. Required values are still unwrapped with missingProperty, so an
            // absent required key fails here as well.
            return localConstructor.newInstance(
                    areaId,
                    areaName,
                    certainty ?: throw Util.missingProperty("certainty", "certainty", reader),
                    countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
                    description ?: throw Util.missingProperty("description", "description", reader),
                    detailsUrl,
                    effectiveTime ?: throw Util.missingProperty("effectiveTime", "effectiveTime",
                            reader),
                    eventEndTime,
                    eventOnsetTime,
                    expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    issuedTime ?: throw Util.missingProperty("issuedTime", "issuedTime", reader),
                    responses ?: throw Util.missingProperty("responses", "responses", reader),
                    severity ?: throw Util.missingProperty("severity", "severity", reader),
                    source ?: throw Util.missingProperty("source", "source", reader),
                    urgency,
                    mask0,
                    null
            )
        }
    }

    /**
     * Fails on a null top-level value instead of writing JSON null. Callers needing that must use
     * the nullSafe wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: WeatherAlertSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("areaId")
        // Optional properties are written even when null; the writer's serializeNulls setting
        // decides whether the pair is emitted.
        nullableStringAdapter.toJson(writer, value_.areaId)
        writer.name("areaName")
        nullableStringAdapter.toJson(writer, value_.areaName)
        writer.name("certainty")
        // Required strings go through the same underlying adapter as the nullable ones, because
        // the data class already guarantees they are non-null.
        stringAdapter.toJson(writer, value_.certainty)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("detailsUrl")
        nullableStringAdapter.toJson(writer, value_.detailsUrl)
        writer.name("effectiveTime")
        stringAdapter.toJson(writer, value_.effectiveTime)
        writer.name("eventEndTime")
        nullableStringAdapter.toJson(writer, value_.eventEndTime)
        writer.name("eventOnsetTime")
        nullableStringAdapter.toJson(writer, value_.eventOnsetTime)
        writer.name("expireTime")
        stringAdapter.toJson(writer, value_.expireTime)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("issuedTime")
        stringAdapter.toJson(writer, value_.issuedTime)
        writer.name("responses")
        // The list is written as a JSON array of strings, one element per response, in list order.
        responsesAdapter.toJson(writer, value_.responses)
        writer.name("severity")
        stringAdapter.toJson(writer, value_.severity)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("urgency")
        nullableStringAdapter.toJson(writer, value_.urgency)
        writer.endObject()
    }

    /**
     * Identifies this adapter when Moshi or a caller prints it, for example in error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(WeatherAlertSummary)"
}
