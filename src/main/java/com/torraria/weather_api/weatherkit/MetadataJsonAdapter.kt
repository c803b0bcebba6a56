/*
 * Converts JSON objects to Metadata and back using Moshi. fromJson walks the object's keys,
 * matches each one against the options table, and reads its value with one of five shared
 * sub-adapters; keys not in the table are skipped. A bit mask records which parameters with
 * defaults were present. If all of them were, Metadata is built directly. Otherwise a constructor
 * that takes the mask is looked up by reflection, fills in the Kotlin defaults, and is cached for
 * later calls. The five required keys throw when their value is a JSON null or when the key is
 * absent. toJson writes all twelve keys in a fixed order.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options

class MetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Metadata>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on those positions, so reordering these names silently sends values into the wrong fields.
     */
    private val options: Options = Options.of("attributionURL", "expireTime", "language",
            "latitude", "longitude", "providerLogo", "providerName", "readTime",
            "reportedTime", "temporarilyUnavailable", "units", "version")

    /**
     * This adapter is reused for every nullable string field (language, providerLogo,
     * providerName, reportedTime, units), not only attributionURL.
     */
    private val attributionUrlAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "attributionURL")

    /**
     * Shared by expireTime and readTime. Both reject a null result right after reading.
     */
    private val expireTimeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "expireTime")

    /**
     * Also reads and writes longitude.
     */
    private val latitudeAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType,
            emptySet(), "latitude")

    /**
     * Uses the boxed Boolean type, so a JSON null is kept as null instead of being rejected.
     */
    private val temporarilyUnavailableAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
            "temporarilyUnavailable")

    private val versionAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "version")

    @Volatile
    private var constructorCache: Constructor<Metadata>? = null

    override fun fromJson(reader: JsonReader): Metadata {
        var attributionUrl: String? = null
        var expireTime: String? = null
        var language: String? = null
        var latitude: Float? = null
        var longitude: Float? = null
        var providerLogo: String? = null
        var providerName: String? = null
        var readTime: String? = null
        var reportedTime: String? = null
        var temporarilyUnavailable: Boolean? = null
        var units: String? = null
        var version: Int? = null
        // Starts with every bit set, meaning "use the default". Bit n corresponds to constructor
        // parameter n and is cleared only when that defaulted key is read. Required keys never
        // touch the mask.
        var `mask0`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped so that extra fields in the payload do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attributionUrl = attributionUrlAdapter.fromJson(reader)
                    // Clears bit 0 (attributionURL) even if the value read was null, because a
                    // present key means the default must not be applied.
                    `mask0` = `mask0` and 0xfffffffe.toInt()
                }
                1 -> {
                    expireTime = expireTimeAdapter.fromJson(reader)
                    if (expireTime == null) {
                        // An explicit JSON null for a required field fails immediately, and the
                        // reader's path is included in the error.
                        throw Util.unexpectedNull("expireTime", "expireTime", reader)
                    }
                }
                2 -> {
                    language = attributionUrlAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffb.toInt()
                }
                3 -> {
                    latitude = latitudeAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                    }
                }
                4 -> {
                    longitude = latitudeAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                    }
                }
                5 -> {
                    providerLogo = attributionUrlAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffffdf.toInt()
                }
                6 -> {
                    providerName = attributionUrlAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffffbf.toInt()
                }
                7 -> {
                    readTime = expireTimeAdapter.fromJson(reader)
                    if (readTime == null) {
                        throw Util.unexpectedNull("readTime", "readTime", reader)
                    }
                }
                8 -> {
                    reportedTime = attributionUrlAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffeff.toInt()
                }
                9 -> {
                    temporarilyUnavailable = temporarilyUnavailableAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffdff.toInt()
                }
                10 -> {
                    units = attributionUrlAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffbff.toInt()
                }
                11 -> {
                    version = versionAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffff89a is -1 with bits 0, 2, 5, 6, 8, 9 and 10 cleared (0x765). That only happens
        // when all seven defaulted keys appeared. For example, if "units" is absent, bit 10 stays
        // set, the mask is 0xfffffc9a, and parsing falls through to the defaults constructor.
        if (`mask0` == 0xfffff89a.toInt()) {
            // All parameters with defaults are set, so the constructor can be called directly.
            if (expireTime == null) {
                // These checks catch required keys that never appeared at all. A key that appeared
                // with a null value already threw inside the loop.
                throw Util.missingProperty("expireTime", "expireTime", reader)
            }
            if (latitude == null) {
                throw Util.missingProperty("latitude", "latitude", reader)
            }
            if (longitude == null) {
                throw Util.missingProperty("longitude", "longitude", reader)
            }
            if (readTime == null) {
                throw Util.missingProperty("readTime", "readTime", reader)
            }
            if (version == null) {
                throw Util.missingProperty("version", "version", reader)
            }
            return Metadata(
                attributionURL = attributionUrl,
                expireTime = expireTime,
                language = language,
                latitude = latitude,
                longitude = longitude,
                providerLogo = providerLogo,
                providerName = providerName,
                readTime = readTime,
                reportedTime = reportedTime,
                temporarilyUnavailable = temporarilyUnavailable,
                units = units,
                version = version
            )
        }
        // Some defaulted parameters are missing: use the synthetic defaults constructor.
        var constructorRef = constructorCache
        // The parameter types must match Metadata's constructor in order: primitive floats for the
        // coordinates, a boxed Boolean, a primitive Int for version, and then Kotlin's Int mask
        // and DefaultConstructorMarker. Any change to Metadata's parameters must be mirrored here
        // and in options.
        if (constructorRef == null) {
            constructorRef = Metadata::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorCache = constructorRef
        }
        // The same checks are repeated on this path because required keys are not tracked in the
        // mask, so missing ones must still be rejected before construction.
        if (expireTime == null) {
            throw Util.missingProperty("expireTime", "expireTime", reader)
        }
        if (latitude == null) {
            throw Util.missingProperty("latitude", "latitude", reader)
        }
        if (longitude == null) {
            throw Util.missingProperty("longitude", "longitude", reader)
        }
        if (readTime == null) {
            throw Util.missingProperty("readTime", "readTime", reader)
        }
        if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        }
        // Kotlin substitutes the default for each parameter whose mask bit is still set and
        // ignores the passed value. The trailing null fills the marker slot.
        return constructorRef.newInstance(
            attributionUrl,
            expireTime,
            language,
            latitude,
            longitude,
            providerLogo,
            providerName,
            readTime,
            reportedTime,
            temporarilyUnavailable,
            units,
            version,
            `mask0`,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        // Null values are refused here. Callers that need nulls must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written even when their value is null. Whether those null pairs actually appear
        // in the output depends on the writer's serializeNulls setting.
        writer.name("attributionURL")
        attributionUrlAdapter.toJson(writer, value_.attributionURL)
        writer.name("expireTime")
        expireTimeAdapter.toJson(writer, value_.expireTime)
        writer.name("language")
        attributionUrlAdapter.toJson(writer, value_.language)
        writer.name("latitude")
        latitudeAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        latitudeAdapter.toJson(writer, value_.longitude)
        writer.name("providerLogo")
        attributionUrlAdapter.toJson(writer, value_.providerLogo)
        writer.name("providerName")
        attributionUrlAdapter.toJson(writer, value_.providerName)
        writer.name("readTime")
        expireTimeAdapter.toJson(writer, value_.readTime)
        writer.name("reportedTime")
        attributionUrlAdapter.toJson(writer, value_.reportedTime)
        writer.name("temporarilyUnavailable")
        temporarilyUnavailableAdapter.toJson(writer, value_.temporarilyUnavailable)
        writer.name("units")
        attributionUrlAdapter.toJson(writer, value_.units)
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    /**
     * A capacity of 30 is exactly the length of the resulting string, so the builder never grows.
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Metadata").append(')')
        }
}
