/*
 * Converts a WeatherKit forecast day between JSON and DayWeatherConditions one property at a time.
 * The constructor fetches six sub-adapters from the given Moshi once. fromJson matches each name
 * against the 29-entry options table, decodes the value with the sub-adapter for its type, and
 * builds the object only after endObject, which is when required values are checked. toJson writes
 * the 29 names back in table order, so options, the when branches and toJson must all change
 * together.
 */
package com.torraria.weather_api.weatherkit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes DayWeatherConditions. A required property that is null fails at once, one that
 * is absent fails after the object has been read; the nullable ones stay null when absent.
 */
class DayWeatherConditionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DayWeatherConditions>() {
    /** Positions here are the indices of fromJson's when branches. */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "conditionCode",
        "daytimeForecast",
        "forecastEnd",
        "forecastStart",
        "maxUvIndex",
        "moonPhase",
        "moonrise",
        "moonset",
        "overnightForecast",
        "precipitationAmount",
        "precipitationChance",
        "precipitationType",
        "restOfDayForecast",
        "snowfallAmount",
        "solarMidnight",
        "solarNoon",
        "sunrise",
        "sunriseAstronomical",
        "sunriseCivil",
        "sunriseNautical",
        "sunset",
        "sunsetAstronomical",
        "sunsetCivil",
        "sunsetNautical",
        "temperatureMax",
        "temperatureMin",
        "windGustSpeedMax",
        "windSpeedAvg",
        "windSpeedMax")

    /**
     * Serves the five required String properties: conditionCode, forecastEnd, forecastStart,
     * moonPhase and precipitationType. It returns null for a JSON null, so each fromJson branch
     * that uses it adds its own throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "conditionCode")

    /**
     * Used for daytimeForecast, overnightForecast and restOfDayForecast. No branch checks its
     * result, so a part that is null or absent stays null.
     */
    private val dayPartForecastAdapter: JsonAdapter<DayPartForecast?> = moshi.adapter(DayPartForecast::class.java, emptySet(), "daytimeForecast")

    /**
     * Used only for maxUvIndex, which is read as a whole int, so a value such as 3.5 cannot be
     * stored and the read fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "maxUvIndex")

    /**
     * Serves the twelve optional time strings from moonrise to sunsetNautical; their results are
     * kept even when null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "moonrise")

    /**
     * Serves the five required numbers: precipitationAmount, precipitationChance, snowfallAmount,
     * temperatureMax and temperatureMin. It is fetched for the primitive float class, unlike
     * nullableFloatAdapter.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "precipitationAmount")

    /**
     * javaObjectType asks Moshi for the boxed Float adapter, which returns null for a JSON null;
     * it serves windGustSpeedMax, windSpeedAvg and windSpeedMax.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "windGustSpeedMax")

    /**
     * Reads one day object. Keys may come in any order, and a key that occurs twice keeps its last
     * value. Every local is nullable, even for required properties, because null here means the
     * key has not been seen yet. Example: {"conditionCode":"Clear"} passes the loop and then
     * throws missingProperty for forecastEnd, the first required argument that is still null.
     */
    override fun fromJson(reader: JsonReader): DayWeatherConditions {
        var conditionCode: String? = null
        var daytimeForecast: DayPartForecast? = null
        var forecastEnd: String? = null
        var forecastStart: String? = null
        var maxUvIndex: Int? = null
        var moonPhase: String? = null
        var moonrise: String? = null
        var moonset: String? = null
        var overnightForecast: DayPartForecast? = null
        var precipitationAmount: Float? = null
        var precipitationChance: Float? = null
        var precipitationType: String? = null
        var restOfDayForecast: DayPartForecast? = null
        var snowfallAmount: Float? = null
        var solarMidnight: String? = null
        var solarNoon: String? = null
        var sunrise: String? = null
        var sunriseAstronomical: String? = null
        var sunriseCivil: String? = null
        var sunriseNautical: String? = null
        var sunset: String? = null
        var sunsetAstronomical: String? = null
        var sunsetCivil: String? = null
        var sunsetNautical: String? = null
        var temperatureMax: Float? = null
        var temperatureMin: Float? = null
        var windGustSpeedMax: Float? = null
        var windSpeedAvg: Float? = null
        var windSpeedMax: Float? = null
        // Throws unless the next token opens an object, so an array or a JSON null here is an
        // error.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching options entry and consumes the name, or
            // returns -1 and leaves the name unread, which is why the -1 branch must skip it.
            when (reader.selectName(options)) {
                // A JSON null throws here with the property name and the reader's path, so bad
                // input fails before any later key is read.
                0 -> conditionCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("conditionCode", "conditionCode", reader)
                // There is no null check, so a missing or null part is allowed here, as in
                // branches 8 and 12.
                1 -> daytimeForecast = dayPartForecastAdapter.fromJson(reader)
                2 -> forecastEnd = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("forecastEnd", "forecastEnd", reader)
                3 -> forecastStart = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("forecastStart", "forecastStart", reader)
                4 -> maxUvIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maxUvIndex", "maxUvIndex", reader)
                5 -> moonPhase = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("moonPhase", "moonPhase", reader)
                // Absent and JSON null both leave moonrise null, so the built object cannot tell
                // them apart; the same holds in every optional branch.
                6 -> moonrise = nullableStringAdapter.fromJson(reader)
                7 -> moonset = nullableStringAdapter.fromJson(reader)
                8 -> overnightForecast = dayPartForecastAdapter.fromJson(reader)
                // Required even when a day has no precipitation, so the reply must carry 0 rather
                // than leave out the key or send null.
                9 -> precipitationAmount = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("precipitationAmount", "precipitationAmount", reader)
                10 -> precipitationChance = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("precipitationChance", "precipitationChance", reader)
                11 -> precipitationType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("precipitationType", "precipitationType", reader)
                12 -> restOfDayForecast = dayPartForecastAdapter.fromJson(reader)
                13 -> snowfallAmount = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("snowfallAmount", "snowfallAmount", reader)
                14 -> solarMidnight = nullableStringAdapter.fromJson(reader)
                15 -> solarNoon = nullableStringAdapter.fromJson(reader)
                // The sun and solar times are stored as the strings received; nothing here parses
                // them or checks their format.
                16 -> sunrise = nullableStringAdapter.fromJson(reader)
                17 -> sunriseAstronomical = nullableStringAdapter.fromJson(reader)
                18 -> sunriseCivil = nullableStringAdapter.fromJson(reader)
                19 -> sunriseNautical = nullableStringAdapter.fromJson(reader)
                20 -> sunset = nullableStringAdapter.fromJson(reader)
                21 -> sunsetAstronomical = nullableStringAdapter.fromJson(reader)
                22 -> sunsetCivil = nullableStringAdapter.fromJson(reader)
                23 -> sunsetNautical = nullableStringAdapter.fromJson(reader)
                24 -> temperatureMax = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("temperatureMax", "temperatureMax", reader)
                25 -> temperatureMin = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("temperatureMin", "temperatureMin", reader)
                // The three wind values are optional, so a JSON null or a missing key leaves them
                // null.
                26 -> windGustSpeedMax = nullableFloatAdapter.fromJson(reader)
                27 -> windSpeedAvg = nullableFloatAdapter.fromJson(reader)
                28 -> windSpeedMax = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped, name and value.
                    reader.skipName()
                    // skipValue also drops a whole nested object or array, so an unknown property
                    // in the reply never causes an error.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The constructor runs only after this, so a missing required
        // property is reported after the whole object has been read.
        reader.endObject()
        // Arguments are evaluated in order, so the first missing required property in this list is
        // the one reported. Example: an object lacking both moonPhase and temperatureMin fails on
        // moonPhase.
        return DayWeatherConditions(
            conditionCode = conditionCode ?: throw Util.missingProperty("conditionCode", "conditionCode", reader),
            daytimeForecast = daytimeForecast,
            forecastEnd = forecastEnd ?: throw Util.missingProperty("forecastEnd", "forecastEnd", reader),
            forecastStart = forecastStart ?: throw Util.missingProperty("forecastStart", "forecastStart", reader),
            maxUvIndex = maxUvIndex ?: throw Util.missingProperty("maxUvIndex", "maxUvIndex", reader),
            moonPhase = moonPhase ?: throw Util.missingProperty("moonPhase", "moonPhase", reader),
            moonrise = moonrise,
            moonset = moonset,
            overnightForecast = overnightForecast,
            precipitationAmount = precipitationAmount ?: throw Util.missingProperty("precipitationAmount", "precipitationAmount", reader),
            precipitationChance = precipitationChance ?: throw Util.missingProperty("precipitationChance", "precipitationChance", reader),
            precipitationType = precipitationType ?: throw Util.missingProperty("precipitationType", "precipitationType", reader),
            restOfDayForecast = restOfDayForecast,
            snowfallAmount = snowfallAmount ?: throw Util.missingProperty("snowfallAmount", "snowfallAmount", reader),
            solarMidnight = solarMidnight,
            solarNoon = solarNoon,
            sunrise = sunrise,
            sunriseAstronomical = sunriseAstronomical,
            sunriseCivil = sunriseCivil,
            sunriseNautical = sunriseNautical,
            sunset = sunset,
            sunsetAstronomical = sunsetAstronomical,
            sunsetCivil = sunsetCivil,
            sunsetNautical = sunsetNautical,
            temperatureMax = temperatureMax ?: throw Util.missingProperty("temperatureMax", "temperatureMax", reader),
            temperatureMin = temperatureMin ?: throw Util.missingProperty("temperatureMin", "temperatureMin", reader),
            windGustSpeedMax = windGustSpeedMax,
            windSpeedAvg = windSpeedAvg,
            windSpeedMax = windSpeedMax,
        )
    }

    /**
     * Writes every property under its JSON name in options order. Optional nulls go through the
     * nullable adapters, and whether their names then appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DayWeatherConditions?) {
        // A null day is refused instead of being written as JSON null; wrapping the adapter with
        // nullSafe() is what allows null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value before the next name, so no name
        // and value pair may be split.
        writer.beginObject()
        writer.name("conditionCode")
        stringAdapter.toJson(writer, value.conditionCode)
        writer.name("daytimeForecast")
        dayPartForecastAdapter.toJson(writer, value.daytimeForecast)
        writer.name("forecastEnd")
        stringAdapter.toJson(writer, value.forecastEnd)
        writer.name("forecastStart")
        stringAdapter.toJson(writer, value.forecastStart)
        writer.name("maxUvIndex")
        intAdapter.toJson(writer, value.maxUvIndex)
        writer.name("moonPhase")
        stringAdapter.toJson(writer, value.moonPhase)
        writer.name("moonrise")
        nullableStringAdapter.toJson(writer, value.moonrise)
        writer.name("moonset")
        nullableStringAdapter.toJson(writer, value.moonset)
        writer.name("overnightForecast")
        dayPartForecastAdapter.toJson(writer, value.overnightForecast)
        writer.name("precipitationAmount")
        floatAdapter.toJson(writer, value.precipitationAmount)
        writer.name("precipitationChance")
        floatAdapter.toJson(writer, value.precipitationChance)
        writer.name("precipitationType")
        stringAdapter.toJson(writer, value.precipitationType)
        writer.name("restOfDayForecast")
        dayPartForecastAdapter.toJson(writer, value.restOfDayForecast)
        writer.name("snowfallAmount")
        floatAdapter.toJson(writer, value.snowfallAmount)
        writer.name("solarMidnight")
        nullableStringAdapter.toJson(writer, value.solarMidnight)
        writer.name("solarNoon")
        nullableStringAdapter.toJson(writer, value.solarNoon)
        writer.name("sunrise")
        nullableStringAdapter.toJson(writer, value.sunrise)
        writer.name("sunriseAstronomical")
        nullableStringAdapter.toJson(writer, value.sunriseAstronomical)
        writer.name("sunriseCivil")
        nullableStringAdapter.toJson(writer, value.sunriseCivil)
        writer.name("sunriseNautical")
        nullableStringAdapter.toJson(writer, value.sunriseNautical)
        writer.name("sunset")
        nullableStringAdapter.toJson(writer, value.sunset)
        writer.name("sunsetAstronomical")
        nullableStringAdapter.toJson(writer, value.sunsetAstronomical)
        writer.name("sunsetCivil")
        nullableStringAdapter.toJson(writer, value.sunsetCivil)
        writer.name("sunsetNautical")
        nullableStringAdapter.toJson(writer, value.sunsetNautical)
        writer.name("temperatureMax")
        floatAdapter.toJson(writer, value.temperatureMax)
        writer.name("temperatureMin")
        floatAdapter.toJson(writer, value.temperatureMin)
        writer.name("windGustSpeedMax")
        nullableFloatAdapter.toJson(writer, value.windGustSpeedMax)
        writer.name("windSpeedAvg")
        nullableFloatAdapter.toJson(writer, value.windSpeedAvg)
        writer.name("windSpeedMax")
        nullableFloatAdapter.toJson(writer, value.windSpeedMax)
        writer.endObject()
    }

    /**
     * Gives a readable label when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DayWeatherConditions)"
}
