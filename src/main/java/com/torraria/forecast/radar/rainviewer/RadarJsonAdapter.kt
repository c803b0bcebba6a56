/*
 * Converts Radar to and from JSON objects with Moshi, reading and writing the past and nowcast
 * lists. Reading matches keys against an option table, decodes each list through one shared list
 * adapter and clears one mask bit per key found. If both keys appeared, the values go straight to
 * the constructor. Otherwise a cached reflective default-arguments constructor receives the mask
 * so that absent lists take their defaults.
 */
package com.torraria.forecast.radar.rainviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RadarJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Radar>() {
    private val options: JsonReader.Options = JsonReader.Options.of("past", "nowcast")

    /**
     * One list adapter serves both past and nowcast, since both fields hold List<RadarItem>.
     */
    private val listAdapter: JsonAdapter<List<RadarItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RadarItem::class.java),
            kotlin.collections.emptySet(), "past")

    @Volatile
    private var constructorRef: Constructor<Radar>? = null

    override fun fromJson(reader: JsonReader): Radar {
        var pastItems: List<RadarItem>? = null
        var nowcastItems: List<RadarItem>? = null
        // Bit 0 clears when past is read and bit 1 when nowcast is read; unlike time in the item
        // adapter, a JSON null is accepted for either list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pastItems = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nowcastItems = listAdapter.fromJson(reader)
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
        // Both keys present gives 0xfffffffc. If only past is present, only bit 0 is cleared and
        // mask0 is 0xfffffffe, so bit 1 is still set and nowcast falls back to its default of null
        // through the reflective constructor below.
        if (mask0 == 0xfffffffc.toInt()) {
            return Radar(
                past = pastItems,
                nowcast = nowcastItems
            )
        }
        // Cached after the first lookup, so later objects with missing keys skip the reflective
        // search.
        val localConstructor: Constructor<Radar> = this.constructorRef ?:
        Radar::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            pastItems,
            nowcastItems,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Radar?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("past")
        // Both lists are written even when null, so the output always carries both keys.
        listAdapter.toJson(writer, value.past)
        writer.name("nowcast")
        listAdapter.toJson(writer, value.nowcast)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Radar").append(')') }
}
