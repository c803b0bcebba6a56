/*
 * Reads and writes Debug, whose only known key is "sync" at option index 0; any other key in the
 * object is skipped, name and value.
 */
package com.torraria.weather_api.aqicn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * AQICN API 响应解析适配器
 */
class DebugJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Debug>() {

    private val options = JsonReader.Options.of("sync")

    private val syncAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sync")

    /**
     * A missing sync key yields Debug(sync = null); a repeated one keeps the last value.
     */
    override fun fromJson(reader: JsonReader): Debug {
        reader.beginObject()

        var sync: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sync = syncAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return Debug(
            sync = sync
        )
    }

    /**
     * Rejects a null Debug itself; a null sync is still handed to syncAdapter under the "sync"
     * name.
     */
    override fun toJson(writer: JsonWriter, value: Debug?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sync"); syncAdapter.toJson(writer, value.sync)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Debug)"
}
