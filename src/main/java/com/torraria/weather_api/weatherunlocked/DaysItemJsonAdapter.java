/*
 * Converts one day entry of a forecast between JSON and a DaysItem using Moshi. The constructor
 * asks the Moshi instance for one delegate adapter per JSON key. Reading matches each key against
 * the OPTIONS table and passes the decoded value to the DaysItem setter for that slot. Writing
 * calls each getter and emits all 31 keys in the table's order. The nested Timeframes array goes
 * through a List delegate whose element type is TimeframesItem, so each entry in it is handled by
 * the adapter Moshi holds for that class.
 */
package com.torraria.weather_api.weatherunlocked;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;

/**
 * JsonAdapter for {@link DaysItem}.
 **/
public final class DaysItemJsonAdapter extends JsonAdapter<DaysItem> {
    /**
     * Key table matched by selectName in fromJson. A key's position here is the case number that
     * handles it, so inserting, removing or reordering a name shifts every later case, and the
     * switch must change to match. Matching is exact and case-sensitive: "Timeframes" selects 0,
     * while "timeframes" selects -1 and is skipped. toJson writes the same 31 names in the same
     * order.
     */
    public static final Options OPTIONS=Options.of("Timeframes","date","humid_max_pct","humid_min_pct","moonrise_time","moonset_time","precip_total_in","precip_total_mm","prob_precip_pct","rain_total_in","rain_total_mm","slp_max_in","slp_max_mb","slp_min_in","slp_min_mb","snow_total_in","snow_total_mm","sunrise_time","sunset_time","temp_max_c","temp_max_f","temp_min_c","temp_min_f","windgst_max_kmh","windgst_max_kts","windgst_max_mph","windgst_max_ms","windspd_max_kmh","windspd_max_kts","windspd_max_mph","windspd_max_ms");

    /**
     * Delegate for the Timeframes array, typed as List of TimeframesItem. The fields are declared
     * as raw JsonAdapter, which is why fromJson casts every result.
     */
    public final JsonAdapter timeframesAdapter;

    /**
     * String delegate. The same String.class lookup serves moonrise_time, moonset_time,
     * sunrise_time and sunset_time, so those values stay as raw text and are not parsed here.
     */
    public final JsonAdapter dateAdapter;

    /**
     * Obtained for the primitive float class, like every float-typed delegate below, so a JSON
     * null under such a key makes Moshi throw JsonDataException instead of yielding null.
     */
    public final JsonAdapter humidMaxPctAdapter;

    public final JsonAdapter humidMinPctAdapter;

    public final JsonAdapter moonriseTimeAdapter;

    public final JsonAdapter moonsetTimeAdapter;

    public final JsonAdapter precipTotalInAdapter;

    public final JsonAdapter precipTotalMmAdapter;

    public final JsonAdapter probPrecipPctAdapter;

    public final JsonAdapter rainTotalInAdapter;

    public final JsonAdapter rainTotalMmAdapter;

    public final JsonAdapter slpMaxInAdapter;

    public final JsonAdapter slpMaxMbAdapter;

    public final JsonAdapter slpMinInAdapter;

    public final JsonAdapter slpMinMbAdapter;

    public final JsonAdapter snowTotalInAdapter;

    public final JsonAdapter snowTotalMmAdapter;

    public final JsonAdapter sunriseTimeAdapter;

    public final JsonAdapter sunsetTimeAdapter;

    public final JsonAdapter tempMaxCAdapter;

    public final JsonAdapter tempMaxFAdapter;

    public final JsonAdapter tempMinCAdapter;

    public final JsonAdapter tempMinFAdapter;

    public final JsonAdapter windgstMaxKmhAdapter;

    public final JsonAdapter windgstMaxKtsAdapter;

    public final JsonAdapter windgstMaxMphAdapter;

    public final JsonAdapter windgstMaxMsAdapter;

    public final JsonAdapter windspdMaxKmhAdapter;

    public final JsonAdapter windspdMaxKtsAdapter;

    public final JsonAdapter windspdMaxMphAdapter;

    public final JsonAdapter windspdMaxMsAdapter;

    /**
     * Builds every delegate once, so one instance can serve many reads and writes. Each lookup
     * passes the type, an empty qualifier set and the JSON key as the field name.
     */
    public DaysItemJsonAdapter(Moshi moshi) {
        // Types.newParameterizedType keeps the element type, which a plain List.class lookup would
        // lose; Moshi uses it to choose the adapter for each TimeframesItem in the array.
        timeframesAdapter=moshi.adapter(Types.newParameterizedType(List.class, TimeframesItem.class),Collections.emptySet(),"Timeframes");
        dateAdapter=moshi.adapter(String.class,Collections.emptySet(),"date");
        humidMaxPctAdapter=moshi.adapter(float.class,Collections.emptySet(),"humid_max_pct");
        humidMinPctAdapter=moshi.adapter(float.class,Collections.emptySet(),"humid_min_pct");
        moonriseTimeAdapter=moshi.adapter(String.class,Collections.emptySet(),"moonrise_time");
        moonsetTimeAdapter=moshi.adapter(String.class,Collections.emptySet(),"moonset_time");
        precipTotalInAdapter=moshi.adapter(float.class,Collections.emptySet(),"precip_total_in");
        precipTotalMmAdapter=moshi.adapter(float.class,Collections.emptySet(),"precip_total_mm");
        probPrecipPctAdapter=moshi.adapter(float.class,Collections.emptySet(),"prob_precip_pct");
        rainTotalInAdapter=moshi.adapter(float.class,Collections.emptySet(),"rain_total_in");
        rainTotalMmAdapter=moshi.adapter(float.class,Collections.emptySet(),"rain_total_mm");
        slpMaxInAdapter=moshi.adapter(float.class,Collections.emptySet(),"slp_max_in");
        slpMaxMbAdapter=moshi.adapter(float.class,Collections.emptySet(),"slp_max_mb");
        slpMinInAdapter=moshi.adapter(float.class,Collections.emptySet(),"slp_min_in");
        slpMinMbAdapter=moshi.adapter(float.class,Collections.emptySet(),"slp_min_mb");
        snowTotalInAdapter=moshi.adapter(float.class,Collections.emptySet(),"snow_total_in");
        snowTotalMmAdapter=moshi.adapter(float.class,Collections.emptySet(),"snow_total_mm");
        sunriseTimeAdapter=moshi.adapter(String.class,Collections.emptySet(),"sunrise_time");
        sunsetTimeAdapter=moshi.adapter(String.class,Collections.emptySet(),"sunset_time");
        tempMaxCAdapter=moshi.adapter(float.class,Collections.emptySet(),"temp_max_c");
        tempMaxFAdapter=moshi.adapter(float.class,Collections.emptySet(),"temp_max_f");
        tempMinCAdapter=moshi.adapter(float.class,Collections.emptySet(),"temp_min_c");
        tempMinFAdapter=moshi.adapter(float.class,Collections.emptySet(),"temp_min_f");
        windgstMaxKmhAdapter=moshi.adapter(float.class,Collections.emptySet(),"windgst_max_kmh");
        windgstMaxKtsAdapter=moshi.adapter(float.class,Collections.emptySet(),"windgst_max_kts");
        windgstMaxMphAdapter=moshi.adapter(float.class,Collections.emptySet(),"windgst_max_mph");
        windgstMaxMsAdapter=moshi.adapter(float.class,Collections.emptySet(),"windgst_max_ms");
        windspdMaxKmhAdapter=moshi.adapter(float.class,Collections.emptySet(),"windspd_max_kmh");
        windspdMaxKtsAdapter=moshi.adapter(float.class,Collections.emptySet(),"windspd_max_kts");
        windspdMaxMphAdapter=moshi.adapter(float.class,Collections.emptySet(),"windspd_max_mph");
        windspdMaxMsAdapter=moshi.adapter(float.class,Collections.emptySet(),"windspd_max_ms");
    }

    /**
     * Starts from a fresh DaysItem and sets only the keys present. A key absent from the JSON
     * leaves that property at whatever new DaysItem() gave it, a key seen twice keeps its last
     * value, and keys may arrive in any order.
     */
    @Override
    public final DaysItem fromJson(JsonReader reader) throws IOException {
        DaysItem result__=new DaysItem();
        // Fails if the next token is not the start of an object, for example a JSON null standing
        // for the whole day.
        reader.beginObject();
        while(reader.hasNext()) {
            // selectName either consumes the name and returns its OPTIONS index (0 to 30), or
            // returns -1 and leaves an unknown name unconsumed. No other value is possible, so the
            // switch needs no default.
            switch (reader.selectName(OPTIONS)) {
            case 0:
                // Unchecked cast that relies on timeframesAdapter having been built for List of
                // TimeframesItem in the constructor.
                result__.setTimeframes((List<TimeframesItem>)timeframesAdapter.fromJson(reader));
            break;
            case 1:
                result__.setDate((String)dateAdapter.fromJson(reader));
            break;
            case 2:
                // The float delegate returns a boxed Float, hence the cast; a JSON number such as
                // 87 arrives as 87.0f.
                result__.setHumidMaxPct((Float)humidMaxPctAdapter.fromJson(reader));
            break;
            case 3:
                result__.setHumidMinPct((Float)humidMinPctAdapter.fromJson(reader));
            break;
            case 4:
                result__.setMoonriseTime((String)moonriseTimeAdapter.fromJson(reader));
            break;
            case 5:
                result__.setMoonsetTime((String)moonsetTimeAdapter.fromJson(reader));
            break;
            case 6:
                result__.setPrecipTotalIn((Float)precipTotalInAdapter.fromJson(reader));
            break;
            case 7:
                result__.setPrecipTotalMm((Float)precipTotalMmAdapter.fromJson(reader));
            break;
            case 8:
                result__.setProbPrecipPct((Float)probPrecipPctAdapter.fromJson(reader));
            break;
            case 9:
                result__.setRainTotalIn((Float)rainTotalInAdapter.fromJson(reader));
            break;
            case 10:
                result__.setRainTotalMm((Float)rainTotalMmAdapter.fromJson(reader));
            break;
            case 11:
                result__.setSlpMaxIn((Float)slpMaxInAdapter.fromJson(reader));
            break;
            case 12:
                result__.setSlpMaxMb((Float)slpMaxMbAdapter.fromJson(reader));
            break;
            case 13:
                result__.setSlpMinIn((Float)slpMinInAdapter.fromJson(reader));
            break;
            case 14:
                result__.setSlpMinMb((Float)slpMinMbAdapter.fromJson(reader));
            break;
            case 15:
                result__.setSnowTotalIn((Float)snowTotalInAdapter.fromJson(reader));
            break;
            case 16:
                result__.setSnowTotalMm((Float)snowTotalMmAdapter.fromJson(reader));
            break;
            case 17:
                result__.setSunriseTime((String)sunriseTimeAdapter.fromJson(reader));
            break;
            case 18:
                result__.setSunsetTime((String)sunsetTimeAdapter.fromJson(reader));
            break;
            case 19:
                result__.setTempMaxC((Float)tempMaxCAdapter.fromJson(reader));
            break;
            case 20:
                result__.setTempMaxF((Float)tempMaxFAdapter.fromJson(reader));
            break;
            case 21:
                result__.setTempMinC((Float)tempMinCAdapter.fromJson(reader));
            break;
            case 22:
                result__.setTempMinF((Float)tempMinFAdapter.fromJson(reader));
            break;
            case 23:
                result__.setWindgstMaxKmh((Float)windgstMaxKmhAdapter.fromJson(reader));
            break;
            case 24:
                result__.setWindgstMaxKts((Float)windgstMaxKtsAdapter.fromJson(reader));
            break;
            case 25:
                result__.setWindgstMaxMph((Float)windgstMaxMphAdapter.fromJson(reader));
            break;
            case 26:
                result__.setWindgstMaxMs((Float)windgstMaxMsAdapter.fromJson(reader));
            break;
            case 27:
                result__.setWindspdMaxKmh((Float)windspdMaxKmhAdapter.fromJson(reader));
            break;
            case 28:
                result__.setWindspdMaxKts((Float)windspdMaxKtsAdapter.fromJson(reader));
            break;
            case 29:
                result__.setWindspdMaxMph((Float)windspdMaxMphAdapter.fromJson(reader));
            break;
            case 30:
                result__.setWindspdMaxMs((Float)windspdMaxMsAdapter.fromJson(reader));
            break;
            // Unknown key: selectName left the name pending, so skipName must consume it before
            // skipValue discards the value, including any nested object or array. Without both
            // calls the next hasNext and selectName would read the stream out of step.
            case -1:
                reader.skipName();
                reader.skipValue();
            break;
            }
        }
        // Consumes the closing brace so the reader sits just past this object, for example at the
        // next entry of the Days array.
        reader.endObject();
        return result__;
    }

    /**
     * Writes every property in OPTIONS order, so the output always carries all 31 keys even where
     * the DaysItem holds defaults. value_ must not be null, because its getters are called
     * directly.
     */
    @Override
    public final void toJson(JsonWriter writer, DaysItem value_) throws IOException {
        writer.beginObject();
        writer.name("Timeframes");
        // The list goes through the same parameterized delegate used for reading, so each
        // TimeframesItem is written by the adapter Moshi holds for that class.
        timeframesAdapter.toJson(writer,value_.getTimeframes());
        writer.name("date");
        dateAdapter.toJson(writer,value_.getDate());
        writer.name("humid_max_pct");
        humidMaxPctAdapter.toJson(writer,value_.getHumidMaxPct());
        writer.name("humid_min_pct");
        humidMinPctAdapter.toJson(writer,value_.getHumidMinPct());
        writer.name("moonrise_time");
        moonriseTimeAdapter.toJson(writer,value_.getMoonriseTime());
        writer.name("moonset_time");
        moonsetTimeAdapter.toJson(writer,value_.getMoonsetTime());
        writer.name("precip_total_in");
        precipTotalInAdapter.toJson(writer,value_.getPrecipTotalIn());
        writer.name("precip_total_mm");
        precipTotalMmAdapter.toJson(writer,value_.getPrecipTotalMm());
        writer.name("prob_precip_pct");
        probPrecipPctAdapter.toJson(writer,value_.getProbPrecipPct());
        writer.name("rain_total_in");
        rainTotalInAdapter.toJson(writer,value_.getRainTotalIn());
        writer.name("rain_total_mm");
        rainTotalMmAdapter.toJson(writer,value_.getRainTotalMm());
        writer.name("slp_max_in");
        slpMaxInAdapter.toJson(writer,value_.getSlpMaxIn());
        writer.name("slp_max_mb");
        slpMaxMbAdapter.toJson(writer,value_.getSlpMaxMb());
        writer.name("slp_min_in");
        slpMinInAdapter.toJson(writer,value_.getSlpMinIn());
        writer.name("slp_min_mb");
        slpMinMbAdapter.toJson(writer,value_.getSlpMinMb());
        writer.name("snow_total_in");
        snowTotalInAdapter.toJson(writer,value_.getSnowTotalIn());
        writer.name("snow_total_mm");
        snowTotalMmAdapter.toJson(writer,value_.getSnowTotalMm());
        writer.name("sunrise_time");
        sunriseTimeAdapter.toJson(writer,value_.getSunriseTime());
        writer.name("sunset_time");
        sunsetTimeAdapter.toJson(writer,value_.getSunsetTime());
        writer.name("temp_max_c");
        tempMaxCAdapter.toJson(writer,value_.getTempMaxC());
        writer.name("temp_max_f");
        tempMaxFAdapter.toJson(writer,value_.getTempMaxF());
        writer.name("temp_min_c");
        tempMinCAdapter.toJson(writer,value_.getTempMinC());
        writer.name("temp_min_f");
        tempMinFAdapter.toJson(writer,value_.getTempMinF());
        writer.name("windgst_max_kmh");
        windgstMaxKmhAdapter.toJson(writer,value_.getWindgstMaxKmh());
        writer.name("windgst_max_kts");
        windgstMaxKtsAdapter.toJson(writer,value_.getWindgstMaxKts());
        writer.name("windgst_max_mph");
        windgstMaxMphAdapter.toJson(writer,value_.getWindgstMaxMph());
        writer.name("windgst_max_ms");
        windgstMaxMsAdapter.toJson(writer,value_.getWindgstMaxMs());
        writer.name("windspd_max_kmh");
        windspdMaxKmhAdapter.toJson(writer,value_.getWindspdMaxKmh());
        writer.name("windspd_max_kts");
        windspdMaxKtsAdapter.toJson(writer,value_.getWindspdMaxKts());
        writer.name("windspd_max_mph");
        windspdMaxMphAdapter.toJson(writer,value_.getWindspdMaxMph());
        writer.name("windspd_max_ms");
        windspdMaxMsAdapter.toJson(writer,value_.getWindspdMaxMs());
        // Closes the object opened by beginObject, balancing the writer's nesting before any
        // following array element is written.
        writer.endObject();
    }
}
