/*
 * Converts RadarItem to and from JSON objects with Moshi. Reading matches each key against a fixed
 * option table and hands the value to a per-field adapter. A bitmask records which keys appeared,
 * and that mask decides between the plain constructor and a default-arguments constructor found by
 * reflection and cached. Writing emits both keys in declaration order.
 */
package com.torraria.forecast.radar.rainviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RadarItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarItem>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "path",
            "time",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "path")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, kotlin.collections.emptySet(),
            "time")

    @Volatile
    private var constructorRef: Constructor<RadarItem>? = null

    override fun fromJson(reader: JsonReader): RadarItem {
        var path: String? = null
        var time: Int = 0
        // All bits start set, and each field read clears its own bit (path is bit 0, time is bit
        // 1), so a bit still set means that key was absent; a repeated key overwrites the value
        // and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    path = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for time fails with an exception naming the field, because time
                    // is a non-null Int.
                    time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                        "time", reader)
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
        // When both keys were seen, only bits 0 and 1 are cleared, giving 0xfffffffc, so the
        // ordinary constructor can take every value.
        if (mask0 == 0xfffffffc.toInt()) {
            return RadarItem(
                path = path,
                time = time
            )
        }
        // Looked up once and stored; concurrent first calls may each do the lookup before one of
        // them writes the field.
        val localConstructor: Constructor<RadarItem> = this.constructorRef ?:
        RadarItem::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The mask tells the default-arguments constructor which parameters get defaults: for
        // input {"time": 5}, mask0 is 0xfffffffd, bit 0 is still set, and path takes its default
        // of null.
        return localConstructor.newInstance(
            path,
            time,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RadarItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written even when path is null.
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("time")
        intAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RadarItem").append(')') }
}
