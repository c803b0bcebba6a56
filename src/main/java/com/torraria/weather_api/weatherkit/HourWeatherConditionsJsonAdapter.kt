/*
 * Converts between JSON objects and HourWeatherConditions for Moshi. fromJson walks the object's
 * keys once, matches each key by index against the options table, decodes its value with the
 * adapter for its type and keeps it in a local. Required properties throw on a JSON null, or at
 * the end if their key never appeared. Each property with a constructor default clears a bit in
 * mask0 when seen, and the final mask picks either the plain constructor or a defaults constructor
 * that is found by reflection and cached in constructorRef. toJson writes all nineteen properties
 * in the same order as the options table.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

/**
 * Each instance resolves its per-type adapters from the given Moshi once, at construction, so
 * later reads and writes do no adapter lookups.
 */
class HourWeatherConditionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HourWeatherConditions>() {
    /**
     * selectName returns a key's position in this list, or -1 for an unknown key. The when
     * branches in fromJson and the mask bits depend on this exact order, so adding or moving a
     * name means renumbering both.
     */
    private val options: Options = Options.of("cloudCover",
            "conditionCode", "daylight", "forecastStart", "humidity",
            "precipitationChance", "precipitationType", "pressure",
            "pressureTrend", "snowfallIntensity", "temperature",
            "temperatureApparent", "temperatureDewPoint", "uvIndex",
            "visibility", "windDirection", "windGust", "windSpeed",
            "precipitationAmount")

    /**
     * One adapter per type is shared: floatAdapter reads and writes every required Float property,
     * from cloudCover through windSpeed.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.b(Float::class.javaPrimitiveType, emptySet(), "cloudCover")

    private val stringAdapter: JsonAdapter<String> =
        moshi.b(String::class.java, emptySet(), "conditionCode")

    /**
     * daylight is read through this adapter with no null check and clears no mask bit, so a JSON
     * null and a missing key both leave it null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.b(Boolean::class.javaObjectType, emptySet(), "daylight")

    /**
     * Serves only pressureTrend, and unlike stringAdapter its result is kept even when null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.b(String::class.java, emptySet(), "pressureTrend")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.b(Float::class.javaObjectType, emptySet(), "snowfallIntensity")

    private val intAdapter: JsonAdapter<Int> =
        moshi.b(Int::class.javaPrimitiveType, emptySet(), "uvIndex")

    private val nullableIntegerAdapter: JsonAdapter<Int?> =
        moshi.b(Int::class.javaObjectType, emptySet(), "windDirection")

    @Volatile
    private var constructorRef: Constructor<HourWeatherConditions>? = null

    override fun fromJson(reader: JsonReader): HourWeatherConditions {
        // Every local starts as null, so after the loop a null required property means its key
        // never appeared.
        var cloudCover: Float? = null
        var conditionCode: String? = null
        var daylight: Boolean? = null
        var forecastStart: String? = null
        var humidity: Float? = null
        var precipitationChance: Float? = null
        var precipitationType: String? = null
        var pressure: Float? = null
        var pressureTrend: String? = null
        var snowfallIntensity: Float? = null
        var temperature: Float? = null
        var temperatureApparent: Float? = null
        var temperatureDewPoint: Float? = null
        var uvIndex: Int? = null
        var visibility: Float? = null
        var windDirection: Int? = null
        var windGust: Float? = null
        var windSpeed: Float? = null
        var precipitationAmount: Float? = null
        // Each property with a default value clears its bit once it has been read.
        var mask0 = -1
        // beginObject throws if the next token does not open an object, so a JSON array or null at
        // this position fails here.
        reader.b()
        while (reader.g()) {
            when (reader.M(options)) {
                // A JSON null for a required property fails at once through unexpectedNull, which
                // names the property, instead of waiting for the missing-property check.
                0 -> cloudCover = floatAdapter.a(reader)
                    ?: throw Util.unexpectedNull("cloudCover",
                        "cloudCover", reader)

                1 -> conditionCode = stringAdapter.a(reader)
                    ?: throw Util.unexpectedNull("conditionCode",
                        "conditionCode", reader)

                2 -> daylight = booleanAdapter.a(reader)
                3 -> forecastStart = stringAdapter.a(reader)
                    ?: throw Util.unexpectedNull("forecastStart",
                        "forecastStart", reader)

                4 -> humidity = floatAdapter.a(reader)
                    ?: throw Util.unexpectedNull("humidity",
                        "humidity", reader)

                5 -> precipitationChance = floatAdapter.a(reader)
                    ?: throw Util.unexpectedNull("precipitationChance",
                        "precipitationChance", reader)

                6 -> precipitationType = stringAdapter.a(reader)
                    ?: throw Util.unexpectedNull("precipitationType",
                        "precipitationType", reader)

                7 -> pressure = floatAdapter.a(reader)
                    ?: throw Util.unexpectedNull("pressure",
                        "pressure", reader)

                8 -> {
                    pressureTrend = nullableStringAdapter.a(reader)
                    // Clearing bit 8 (0x100) records that pressureTrend appeared. This holds even
                    // when its value is null, so the constructor keeps that null instead of using
                    // the default.
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    snowfallIntensity = nullableFloatAdapter.a(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> temperature = floatAdapter.a(reader)
                    ?: throw Util.unexpectedNull("temperature",
                        "temperature", reader)

                11 -> temperatureApparent = floatAdapter.a(reader)
                    ?: throw Util.unexpectedNull("temperatureApparent",
                        "temperatureApparent", reader)

                12 -> {
                    temperatureDewPoint = nullableFloatAdapter.a(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> uvIndex = intAdapter.a(reader)
                    ?: throw Util.unexpectedNull("uvIndex",
                        "uvIndex", reader)

                14 -> visibility = floatAdapter.a(reader)
                    ?: throw Util.unexpectedNull("visibility",
                        "visibility", reader)

                15 -> {
                    windDirection = nullableIntegerAdapter.a(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    windGust = nullableFloatAdapter.a(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> windSpeed = floatAdapter.a(reader)
                    ?: throw Util.unexpectedNull("windSpeed",
                        "windSpeed", reader)

                18 -> {
                    precipitationAmount = nullableFloatAdapter.a(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.W()
                    // skipName has already consumed the key, and skipValue now discards the whole
                    // value, including any nested object or array.
                    reader.X()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader just past this object for the
        // caller.
        reader.f()
        // -365313 is -1 with the six default bits cleared:
        // 0x100+0x200+0x1000+0x8000+0x10000+0x40000 = 0x59300 = 365312, and -1 - 365312 = -365313.
        // Any other value means at least one defaulted key was absent.
        if (mask0 == -365313) {
            // Every property with a default value was present, so the primary constructor is enough.
            return HourWeatherConditions(
                cloudCover = cloudCover ?: throw Util.missingProperty("cloudCover",
                        "cloudCover", reader),
                conditionCode = conditionCode ?: throw Util.missingProperty("conditionCode",
                        "conditionCode", reader),
                daylight = daylight,
                forecastStart = forecastStart ?: throw Util.missingProperty("forecastStart",
                        "forecastStart", reader),
                humidity = humidity ?: throw Util.missingProperty("humidity", "humidity",
                        reader),
                precipitationChance = precipitationChance ?: throw
                        Util.missingProperty("precipitationChance", "precipitationChance",
                        reader),
                precipitationType = precipitationType ?: throw
                        Util.missingProperty("precipitationType", "precipitationType",
                        reader),
                pressure = pressure ?: throw Util.missingProperty("pressure",
                        "pressure", reader),
                pressureTrend = pressureTrend,
                snowfallIntensity = snowfallIntensity,
                temperature = temperature ?: throw Util.missingProperty("temperature",
                        "temperature", reader),
                temperatureApparent = temperatureApparent ?: throw
                        Util.missingProperty("temperatureApparent", "temperatureApparent",
                        reader),
                temperatureDewPoint = temperatureDewPoint,
                uvIndex = uvIndex ?: throw Util.missingProperty("uvIndex", "uvIndex",
                        reader),
                visibility = visibility ?: throw Util.missingProperty("visibility",
                        "visibility", reader),
                windDirection = windDirection,
                windGust = windGust,
                windSpeed = windSpeed ?: throw Util.missingProperty("windSpeed",
                        "windSpeed", reader),
                precipitationAmount = precipitationAmount
            )
        } else {
            // The synthetic constructor fills in the defaults for the properties that were missing.
            val localConstructor: Constructor<HourWeatherConditions> = this.constructorRef
                ?: HourWeatherConditions::class.java.getDeclaredConstructor(
                    Float::class.javaPrimitiveType, String::class.java,
                    Boolean::class.javaObjectType, String::class.java,
                    Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    String::class.java, Float::class.javaPrimitiveType,
                    String::class.java, Float::class.javaObjectType,
                    Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Float::class.javaObjectType, Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType, Int::class.javaObjectType,
                    Float::class.javaObjectType, Float::class.javaPrimitiveType,
                    Float::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null marker. The
            // Kotlin defaults constructor uses the default for each defaulted parameter whose bit
            // is still set. For example, if only windGust was absent, bit 16 (0x10000) stays set,
            // so windGust gets its default while the other five keep the values read.
            return localConstructor.newInstance(
                cloudCover ?: throw Util.missingProperty("cloudCover", "cloudCover", reader),
                conditionCode ?: throw Util.missingProperty("conditionCode", "conditionCode", reader),
                daylight,
                forecastStart ?: throw Util.missingProperty("forecastStart", "forecastStart", reader),
                humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
                precipitationChance ?: throw Util.missingProperty("precipitationChance",
                        "precipitationChance", reader),
                precipitationType ?: throw Util.missingProperty("precipitationType",
                        "precipitationType", reader),
                pressure ?: throw Util.missingProperty("pressure", "pressure", reader),
                pressureTrend,
                snowfallIntensity,
                temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
                temperatureApparent ?: throw Util.missingProperty("temperatureApparent",
                        "temperatureApparent", reader),
                temperatureDewPoint,
                uvIndex ?: throw Util.missingProperty("uvIndex", "uvIndex", reader),
                visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
                windDirection,
                windGust,
                windSpeed ?: throw Util.missingProperty("windSpeed", "windSpeed", reader),
                precipitationAmount,
                mask0,
                null
            )
        }
    }

    /**
     * Writes exactly one JSON object. A null value is refused with NullPointerException rather
     * than written as JSON null, which is what wrapping the adapter in nullSafe() provides.
     */
    override fun toJson(writer: JsonWriter, value_: HourWeatherConditions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.g("cloudCover")
        floatAdapter.d(writer, value_.cloudCover)
        writer.g("conditionCode")
        stringAdapter.d(writer, value_.conditionCode)
        writer.g("daylight")
        booleanAdapter.d(writer, value_.daylight)
        writer.g("forecastStart")
        stringAdapter.d(writer, value_.forecastStart)
        writer.g("humidity")
        floatAdapter.d(writer, value_.humidity)
        writer.g("precipitationChance")
        floatAdapter.d(writer, value_.precipitationChance)
        writer.g("precipitationType")
        stringAdapter.d(writer, value_.precipitationType)
        writer.g("pressure")
        floatAdapter.d(writer, value_.pressure)
        writer.g("pressureTrend")
        // Null optional values go through the nullable adapters. The writer's serializeNulls
        // setting decides whether such a name is written with null or dropped.
        nullableStringAdapter.d(writer, value_.pressureTrend)
        writer.g("snowfallIntensity")
        nullableFloatAdapter.d(writer, value_.snowfallIntensity)
        writer.g("temperature")
        floatAdapter.d(writer, value_.temperature)
        writer.g("temperatureApparent")
        floatAdapter.d(writer, value_.temperatureApparent)
        writer.g("temperatureDewPoint")
        nullableFloatAdapter.d(writer, value_.temperatureDewPoint)
        writer.g("uvIndex")
        intAdapter.d(writer, value_.uvIndex)
        writer.g("visibility")
        floatAdapter.d(writer, value_.visibility)
        writer.g("windDirection")
        nullableIntegerAdapter.d(writer, value_.windDirection)
        writer.g("windGust")
        nullableFloatAdapter.d(writer, value_.windGust)
        writer.g("windSpeed")
        floatAdapter.d(writer, value_.windSpeed)
        writer.g("precipitationAmount")
        nullableFloatAdapter.d(writer, value_.precipitationAmount)
        writer.f()
    }

    /**
     * 43 is the exact length of the result: 21 characters of prefix, 21 for HourWeatherConditions
     * and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("HourWeatherConditions")
        append(')')
    }
}

/**
 * These are file-private one-line forwards to JsonReader, JsonWriter, Moshi and JsonAdapter
 * methods. Because they are private, the other adapter file can declare the same names without a
 * clash.
 */
private fun JsonReader.b() = beginObject()
private fun JsonReader.g() = hasNext()
private fun JsonReader.M(options: Options) = selectName(options)
private fun JsonReader.W() = skipName()
private fun JsonReader.X() = skipValue()
private fun JsonReader.f() = endObject()
private fun JsonWriter.b() = beginObject()
private fun JsonWriter.g(jsonName: String) = name(jsonName)
private fun JsonWriter.f() = endObject()
private fun <T> Moshi.b(type: java.lang.reflect.Type?, annotations: Set<Annotation>, fieldName: String): JsonAdapter<T> = adapter(type, annotations, fieldName)
private fun <T> JsonAdapter<T>.a(reader: JsonReader) = fromJson(reader)
private fun <T> JsonAdapter<T>.d(writer: JsonWriter, value: T?) = toJson(writer, value)
