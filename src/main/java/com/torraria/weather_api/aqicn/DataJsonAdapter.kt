/*
 * Converts the AQICN data object to and from Data by hand. Options fixes the nine known key names,
 * and each index that selectName returns is routed to a per-field adapter taken from the Moshi
 * passed in, so nested objects and the attribution list use whatever adapters Moshi resolves for
 * those types. fromJson gathers values into locals and builds Data once the object ends; toJson
 * walks the same fields in the same order.
 */
package com.torraria.weather_api.aqicn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * AQICN API 响应解析适配器
 */
class DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Data>() {

    /**
     * Index order here is the contract for the when branches in fromJson: "iaqi" is 0 and
     * "dominentpol" is 8, so reordering names means renumbering the branches.
     */
    private val options = JsonReader.Options.of(
        "iaqi", "debug", "city", "aqi",
        "forecast", "time", "idx", "attributions", "dominentpol"
    )

    // iaqi 字段适配器
    private val iaqiAdapter: JsonAdapter<Iaqi?> = moshi.adapter(Iaqi::class.java, emptySet(), "iaqi")

    private val debugAdapter: JsonAdapter<Debug?> = moshi.adapter(Debug::class.java, emptySet(), "debug")

    private val cityAdapter: JsonAdapter<City?> = moshi.adapter(City::class.java, emptySet(), "city")

    /**
     * javaObjectType asks for boxed Integer so the adapter is typed Int?; the same instance also
     * reads and writes idx.
     */
    private val aqiAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "aqi")

    private val forecastAdapter: JsonAdapter<Forecast?> = moshi.adapter(Forecast::class.java, emptySet(), "forecast")

    private val timeAdapter: JsonAdapter<Time?> = moshi.adapter(Time::class.java, emptySet(), "time")

    /**
     * Builds the runtime type List<AttributionsItem>, since List::class.java alone would lose the
     * element type.
     */
    private val attributionsAdapter: JsonAdapter<List<AttributionsItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AttributionsItem::class.java),
        emptySet(),
        "attributions"
    )

    // dominentpol 可能是 String 或 null
    private val dominentpolAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dominentpol")

    /**
     * Keys may come in any order; a key that never appears leaves its variable null, and a key
     * repeated in the object keeps only its last value.
     */
    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()

        var iaqi: Iaqi? = null
        var debug: Debug? = null
        var city: City? = null
        var aqi: Int? = null
        var forecast: Forecast? = null
        var time: Time? = null
        var idx: Int? = null
        var attributions: List<AttributionsItem>? = null
        var dominentpol: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> iaqi = iaqiAdapter.fromJson(reader)
                1 -> debug = debugAdapter.fromJson(reader)
                2 -> city = cityAdapter.fromJson(reader)
                3 -> aqi = aqiAdapter.fromJson(reader)
                4 -> forecast = forecastAdapter.fromJson(reader)
                5 -> time = timeAdapter.fromJson(reader)
                6 -> idx = aqiAdapter.fromJson(reader)
                7 -> attributions = attributionsAdapter.fromJson(reader)
                8 -> dominentpol = dominentpolAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return Data(
            iaqi = iaqi,
            debug = debug,
            city = city,
            aqi = aqi,
            forecast = forecast,
            time = time,
            idx = idx,
            attributions = attributions,
            dominentpol = dominentpol
        )
    }

    /**
     * Writes all nine names in a fixed order, handing null properties to their adapters rather
     * than omitting them here.
     */
    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("iaqi"); iaqiAdapter.toJson(writer, value.iaqi)
        writer.name("debug"); debugAdapter.toJson(writer, value.debug)
        writer.name("city"); cityAdapter.toJson(writer, value.city)
        writer.name("aqi"); aqiAdapter.toJson(writer, value.aqi)
        writer.name("forecast"); forecastAdapter.toJson(writer, value.forecast)
        writer.name("time"); timeAdapter.toJson(writer, value.time)
        writer.name("idx"); aqiAdapter.toJson(writer, value.idx)
        writer.name("attributions"); attributionsAdapter.toJson(writer, value.attributions)
        writer.name("dominentpol"); dominentpolAdapter.toJson(writer, value.dominentpol)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Data)"
}
