/*
 * Converts CurrentWeather to and from JSON with Moshi, field by field, with no reflection over
 * properties. fromJson reads the object once: it matches each key by its position in the options
 * table, stores each value in a local and records in a bit mask which optional keys appeared. It
 * then calls the plain constructor when every optional key was present; otherwise it calls the
 * Kotlin defaults constructor, which it finds by reflection and caches after the first lookup.
 * toJson writes every property back under the same keys, and all calls share delegate adapters
 * fetched from Moshi once at construction.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only during construction, to fetch the delegate adapters below. After
 * that the only state that changes is the cached constructor.
 */
class CurrentWeatherJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentWeather>() {
    /**
     * Key order matters. selectName returns a key's position here, and fromJson treats that
     * position as the constructor parameter index and, for optional parameters, as the mask bit.
     * For example, "windDirection" is at position 18, so its bit is 1 shl 18 = 262144.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "metadata", "asOf", "cloudCover", "cloudCoverLowAltPct", "cloudCoverMidAltPct",
        "cloudCoverHighAltPct", "conditionCode", "daylight", "humidity", "precipitationIntensity", "pressure",
        "pressureTrend", "temperature", "temperatureApparent", "temperatureDewPoint", "uvIndex", "visibility",
        "windDirection", "windGust", "windSpeed"
    )
    /**
     * Delegate adapters are chosen by Java type, not by field. The String adapter stored as
     * asOfAdapter also serves conditionCode and pressureTrend, and floatAdapter serves every
     * nullable Float. The boxed (javaObjectType) adapters let optional fields hold JSON null, and
     * the primitive ones back required fields.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java, emptySet(), "metadata")
    private val asOfAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "asOf")
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "cloudCover")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "daylight")
    private val primitiveFloatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "humidity")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "uvIndex")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "windDirection")
    @Volatile
    private var constructorRef: Constructor<CurrentWeather>? = null

    /**
     * Each field goes into a nullable local, and optional fields also clear their bit in mask0.
     * After endObject the required locals are null-checked, and all locals go either to the plain
     * constructor or to the defaults constructor.
     */
    override fun fromJson(reader: JsonReader): CurrentWeather {
        var name: String? = null
        var metadata: Metadata? = null
        var asOf: String? = null
        var cloudCover: Float? = null
        var cloudCoverLowAltPct: Float? = null
        var cloudCoverMidAltPct: Float? = null
        var cloudCoverHighAltPct: Float? = null
        var conditionCode: String? = null
        var daylight: Boolean? = null
        var humidity: Float? = null
        var precipitationIntensity: Float? = null
        var pressure: Float? = null
        var pressureTrend: String? = null
        var temperature: Float? = null
        var temperatureApparent: Float? = null
        var temperatureDewPoint: Float? = null
        var uvIndex: Int? = null
        var visibility: Float? = null
        var windDirection: Int? = null
        var windGust: Float? = null
        var windSpeed: Float? = null
        // Starts with all bits set. Bit i is cleared when optional parameter i is read, even if
        // its value was JSON null. A bit still set later tells the defaults constructor to use
        // that parameter's declared default. Reading a required parameter never changes the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, including nested
                    // objects, so extra fields in the input are ignored.
                    reader.skipValue()
                }
                0 -> {
                    name = nameAdapter.fromJson(reader)
                    // A duplicate key overwrites the local with the later value, and clearing a
                    // bit that is already cleared changes nothing.
                    mask0 = mask0 and (1.inv())
                }
                // A required field given an explicit JSON null throws at once with the field's
                // name. An absent required key is caught only after the object has ended.
                1 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                2 -> asOf = asOfAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asOf", "asOf", reader)
                3 -> {
                    cloudCover = floatAdapter.fromJson(reader)
                    // Each mask constant is 1 shl the key's position: cloudCover is at position 3,
                    // so its bit is 8, and daylight is at position 8, so its bit is 256.
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    cloudCoverLowAltPct = floatAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    cloudCoverMidAltPct = floatAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    cloudCoverHighAltPct = floatAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> conditionCode = asOfAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conditionCode", "conditionCode", reader)
                8 -> {
                    daylight = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> humidity = primitiveFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humidity", "humidity", reader)
                10 -> precipitationIntensity = primitiveFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precipitationIntensity", "precipitationIntensity", reader)
                11 -> pressure = primitiveFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pressure", "pressure", reader)
                12 -> pressureTrend = asOfAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pressureTrend", "pressureTrend", reader)
                13 -> temperature = primitiveFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature", "temperature", reader)
                14 -> temperatureApparent = primitiveFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperatureApparent", "temperatureApparent", reader)
                15 -> temperatureDewPoint = primitiveFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperatureDewPoint", "temperatureDewPoint", reader)
                16 -> uvIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uvIndex", "uvIndex", reader)
                17 -> visibility = primitiveFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility", "visibility", reader)
                18 -> {
                    windDirection = integerAdapter.fromJson(reader)
                    mask0 = mask0 and (262144.inv())
                }
                19 -> {
                    windGust = floatAdapter.fromJson(reader)
                    mask0 = mask0 and (524288.inv())
                }
                20 -> windSpeed = primitiveFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windSpeed", "windSpeed", reader)
            }
        }
        // Consumes the closing brace, so the reader is left after this object for any caller that
        // keeps reading.
        reader.endObject()
        // 0xfff3fe86 is -1 with the bits for positions 0, 3, 4, 5, 6, 8, 18 and 19 cleared:
        // 1+8+16+32+64+256+262144+524288 = 0xC0179, and the inverse of 0xC0179 is 0xfff3fe86. A
        // match means every optional key was seen, so no defaults are needed and the ordinary
        // constructor runs. If any optional key was absent, the value differs and the reflective
        // path is taken.
        if (mask0 == 0xfff3fe86.toInt()) {
            // All parameters present, invoke the constructor.
            return CurrentWeather(
                name = name,
                metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
                asOf = asOf ?: throw Util.missingProperty("asOf", "asOf", reader),
                cloudCover = cloudCover,
                cloudCoverLowAltPct = cloudCoverLowAltPct,
                cloudCoverMidAltPct = cloudCoverMidAltPct,
                cloudCoverHighAltPct = cloudCoverHighAltPct,
                conditionCode = conditionCode ?: throw Util.missingProperty("conditionCode", "conditionCode", reader),
                daylight = daylight,
                humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
                precipitationIntensity = precipitationIntensity ?: throw Util.missingProperty("precipitationIntensity", "precipitationIntensity", reader),
                pressure = pressure ?: throw Util.missingProperty("pressure", "pressure", reader),
                pressureTrend = pressureTrend ?: throw Util.missingProperty("pressureTrend", "pressureTrend", reader),
                temperature = temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
                temperatureApparent = temperatureApparent ?: throw Util.missingProperty("temperatureApparent", "temperatureApparent", reader),
                temperatureDewPoint = temperatureDewPoint ?: throw Util.missingProperty("temperatureDewPoint", "temperatureDewPoint", reader),
                uvIndex = uvIndex ?: throw Util.missingProperty("uvIndex", "uvIndex", reader),
                visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
                windDirection = windDirection,
                windGust = windGust,
                windSpeed = windSpeed ?: throw Util.missingProperty("windSpeed", "windSpeed", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = constructorRef ?: CurrentWeather::class.java.getDeclaredConstructor(
                String::class.java, Metadata::class.java, String::class.java, Float::class.javaObjectType,
                Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                String::class.java, Boolean::class.javaObjectType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, String::class.java,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Int::class.javaObjectType, Float::class.javaObjectType, Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The defaults constructor takes the 21 parameters in declaration order, then the int
            // mask, then a marker argument passed as null. The signature looked up above must
            // match CurrentWeather exactly, or getDeclaredConstructor throws
            // NoSuchMethodException. A missing required field still throws before the call. An
            // absent optional field gets its declared default, which is null for every optional
            // property of CurrentWeather.
            return localConstructor.newInstance(
                name, metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
                asOf ?: throw Util.missingProperty("asOf", "asOf", reader),
                cloudCover,
                cloudCoverLowAltPct,
                cloudCoverMidAltPct,
                cloudCoverHighAltPct, conditionCode ?: throw Util.missingProperty("conditionCode", "conditionCode", reader),
                daylight, humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
                precipitationIntensity ?: throw Util.missingProperty("precipitationIntensity", "precipitationIntensity", reader),
                pressure ?: throw Util.missingProperty("pressure", "pressure", reader),
                pressureTrend ?: throw Util.missingProperty("pressureTrend", "pressureTrend", reader),
                temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
                temperatureApparent ?: throw Util.missingProperty("temperatureApparent", "temperatureApparent", reader),
                temperatureDewPoint ?: throw Util.missingProperty("temperatureDewPoint", "temperatureDewPoint", reader),
                uvIndex ?: throw Util.missingProperty("uvIndex", "uvIndex", reader),
                visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
                windDirection,
                windGust,
                windSpeed ?: throw Util.missingProperty("windSpeed", "windSpeed", reader), mask0, null
            )
        }
    }

    /**
     * Writes all 21 keys as one object, in declaration order. A null value_ throws instead of
     * writing null, so nullable values must be wrapped with nullSafe(). Nullable fields go through
     * their adapters as JSON null, and whether such a key then appears depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CurrentWeather?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("asOf")
        asOfAdapter.toJson(writer, value_.asOf)
        writer.name("cloudCover")
        floatAdapter.toJson(writer, value_.cloudCover)
        writer.name("cloudCoverLowAltPct")
        floatAdapter.toJson(writer, value_.cloudCoverLowAltPct)
        writer.name("cloudCoverMidAltPct")
        floatAdapter.toJson(writer, value_.cloudCoverMidAltPct)
        writer.name("cloudCoverHighAltPct")
        floatAdapter.toJson(writer, value_.cloudCoverHighAltPct)
        writer.name("conditionCode")
        asOfAdapter.toJson(writer, value_.conditionCode)
        writer.name("daylight")
        booleanAdapter.toJson(writer, value_.daylight)
        writer.name("humidity")
        primitiveFloatAdapter.toJson(writer, value_.humidity)
        writer.name("precipitationIntensity")
        primitiveFloatAdapter.toJson(writer, value_.precipitationIntensity)
        writer.name("pressure")
        primitiveFloatAdapter.toJson(writer, value_.pressure)
        writer.name("pressureTrend")
        asOfAdapter.toJson(writer, value_.pressureTrend)
        writer.name("temperature")
        primitiveFloatAdapter.toJson(writer, value_.temperature)
        writer.name("temperatureApparent")
        primitiveFloatAdapter.toJson(writer, value_.temperatureApparent)
        writer.name("temperatureDewPoint")
        primitiveFloatAdapter.toJson(writer, value_.temperatureDewPoint)
        writer.name("uvIndex")
        intAdapter.toJson(writer, value_.uvIndex)
        writer.name("visibility")
        primitiveFloatAdapter.toJson(writer, value_.visibility)
        writer.name("windDirection")
        integerAdapter.toJson(writer, value_.windDirection)
        writer.name("windGust")
        floatAdapter.toJson(writer, value_.windGust)
        writer.name("windSpeed")
        primitiveFloatAdapter.toJson(writer, value_.windSpeed)
        writer.endObject()
    }

    /**
     * The preset capacity of 36 equals the output length: "GeneratedJsonAdapter(" has 21
     * characters, "CurrentWeather" has 14 and ")" has 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CurrentWeather").append(')')
    }
}
