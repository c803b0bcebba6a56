/*
 * Reads and writes H, mapping its single "v" key through Moshi's Double adapter and skipping any
 * other key in the object.
 */
package com.torraria.weather_api.aqicn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * AQICN API 响应解析适配器
 */
class HJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<H>() {

    private val options = JsonReader.Options.of("v")

    /**
     * Boxed Double via javaObjectType makes the adapter nullable; a JSON number such as 12.5 or 12
     * becomes 12.5 or 12.0.
     */
    private val valueAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "v")

    override fun fromJson(reader: JsonReader): H {
        reader.beginObject()

        var v: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> v = valueAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // v stays null when the key is absent; if it repeats, the last value wins.
        return H(v = v)
    }

    override fun toJson(writer: JsonWriter, value: H?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("v"); valueAdapter.toJson(writer, value.v)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(H)"
}
