/*
 * Converts WeatherMapsResponse to and from JSON objects with Moshi, delegating the nested radar
 * object to the Radar adapter that the Moshi instance supplies. Reading walks the object once and
 * routes each known key by its option index to the adapter for its type. Unknown keys are skipped,
 * and a four-bit presence mask is kept. A full set of keys uses the plain constructor. Any missing
 * key routes through a cached reflective default-arguments constructor, which applies defaults
 * where bits remain set. Writing emits all four keys in a fixed order.
 */
package com.torraria.forecast.radar.rainviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherMapsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeatherMapsResponse>() {
    /**
     * Positions 0 to 3 map to radar, generated, host and version in the when branches, so
     * reordering this list would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "radar",
            "generated",
            "host",
            "version",
        )

    private val radarAdapter: JsonAdapter<Radar?> =
        moshi.adapter(Radar::class.java, kotlin.collections.emptySet(), "radar")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, kotlin.collections.emptySet(),
            "generated")

    /**
     * Shared by host and version, which are both nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "host")

    @Volatile
    private var constructorRef: Constructor<WeatherMapsResponse>? = null

    override fun fromJson(reader: JsonReader): WeatherMapsResponse {
        var radar: Radar? = null
        var generated: Int = 0
        var host: String? = null
        var version: String? = null
        // Four bits track presence and are cleared in this order: 0 radar, 1 generated, 2 host, 3
        // version; a bit still set names an absent key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    radar = radarAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // generated is a non-null Int, so an explicit JSON null stops parsing with an
                    // exception instead of falling back to zero.
                    generated = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("generated", "generated", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    host = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    version = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four keys present clears bits 0 to 3 and leaves 0xfffffff0. For example, an object
        // with only radar and generated gives 0xfffffffc, so the branch below runs and host and
        // version take their defaults of null.
        if (mask0 == 0xfffffff0.toInt()) {
            return WeatherMapsResponse(
                radar = radar,
                generated = generated,
                host = host,
                version = version
            )
        }
        // Looked up by reflection only for the first object with a missing key, then reused from
        // constructorRef.
        val localConstructor: Constructor<WeatherMapsResponse> = this.constructorRef ?:
        WeatherMapsResponse::class.java.getDeclaredConstructor(Radar::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            radar,
            generated,
            host,
            version,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WeatherMapsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time, including when radar, host or version is null.
        writer.beginObject()
        writer.name("radar")
        radarAdapter.toJson(writer, value.radar)
        writer.name("generated")
        intAdapter.toJson(writer, value.generated)
        writer.name("host")
        stringAdapter.toJson(writer, value.host)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WeatherMapsResponse").append(')') }
}
