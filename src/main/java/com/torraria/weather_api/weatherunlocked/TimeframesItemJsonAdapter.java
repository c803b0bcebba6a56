/*
 * Converts between a JSON object of forecast values with snake_case keys and a TimeframesItem, as
 * a Moshi adapter. The constructor asks the given Moshi for one delegate adapter per key, typed as
 * float, int or String, and keeps each in a final field. The static OPTIONS table lists the same
 * 41 keys in a fixed order. fromJson matches each incoming key against OPTIONS and uses the
 * returned index to pick the delegate and the setter, skipping keys it does not know; toJson calls
 * the getters and writes the keys in that same order. The key strings appear in three places,
 * OPTIONS, the writer.name calls and the constructor, and the switch indices depend on the OPTIONS
 * order, so adding or renaming a key means editing all of them together.
 */
package com.torraria.weather_api.weatherunlocked;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;

/**
 * Extends the raw JsonAdapter type, so fromJson returns Object and toJson takes Object; callers
 * get no compile-time type checking and must cast the result to TimeframesItem themselves.
 */
public final class TimeframesItemJsonAdapter extends JsonAdapter {
    /**
     * Prebuilt key table shared by all instances; selectName returns a key's position here, 0 for
     * cloud_high_pct through 40 for wx_icon, and that position is the case label the switch in
     * fromJson relies on.
     */
    public static final JsonReader.Options OPTIONS;
    /**
     * Each of the 41 delegate fields below is set exactly once in the constructor and used for one
     * key in both directions, so a given key is read and written by the same delegate.
     */
    public final JsonAdapter cloudHighPctAdapter;
    public final JsonAdapter cloudLowPctAdapter;
    public final JsonAdapter cloudMidPctAdapter;
    public final JsonAdapter cloudTotalPctAdapter;
    public final JsonAdapter dateAdapter;
    public final JsonAdapter dewpointCAdapter;
    public final JsonAdapter dewpointFAdapter;
    public final JsonAdapter feelsLikeCAdapter;
    public final JsonAdapter feelsLikeFAdapter;
    public final JsonAdapter humidPctAdapter;
    public final JsonAdapter precipInAdapter;
    public final JsonAdapter precipMmAdapter;
    public final JsonAdapter probPrecipPctAdapter;
    public final JsonAdapter rainInAdapter;
    public final JsonAdapter rainMmAdapter;
    public final JsonAdapter slpInAdapter;
    public final JsonAdapter slpMbAdapter;
    public final JsonAdapter snowAccumCmAdapter;
    public final JsonAdapter snowAccumInAdapter;
    public final JsonAdapter snowInAdapter;
    public final JsonAdapter snowMmAdapter;
    public final JsonAdapter tempCAdapter;
    public final JsonAdapter tempFAdapter;
    public final JsonAdapter timeAdapter;
    public final JsonAdapter utcDateAdapter;
    public final JsonAdapter utcTimeAdapter;
    public final JsonAdapter visKmAdapter;
    public final JsonAdapter visMiAdapter;
    public final JsonAdapter windDirCompassAdapter;
    public final JsonAdapter windDirDegAdapter;
    public final JsonAdapter windGstKmhAdapter;
    public final JsonAdapter windGstKtsAdapter;
    public final JsonAdapter windGstMphAdapter;
    public final JsonAdapter windGstMsAdapter;
    public final JsonAdapter windSpdKmhAdapter;
    public final JsonAdapter windSpdKtsAdapter;
    public final JsonAdapter windSpdMphAdapter;
    public final JsonAdapter windSpdMsAdapter;
    public final JsonAdapter wxCodeAdapter;
    public final JsonAdapter wxDescAdapter;
    public final JsonAdapter wxIconAdapter;

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        // A fresh item is created before anything is read, so a key missing from the JSON leaves
        // that property at whatever the TimeframesItem constructor set, and an empty object {}
        // returns an item with every property untouched.
        TimeframesItem timePeriod = new TimeframesItem();
        // Throws if the next token is not the start of an object, for example when the input is a
        // JSON array or a bare number.
        reader.beginObject();
        // Loops until the current object has no more names; nested values are never seen here
        // because each delegate or skipValue consumes a whole value before the next iteration.
        while(reader.hasNext()) {

            // selectName returns the key's index in OPTIONS, so "temp_c" gives 21 and goes to
            // setTempC; if the same key appears twice, the later value replaces the earlier one
            // through the setter.
            switch(reader.selectName(OPTIONS)) {
                // -1 means the key is not in OPTIONS; selectName has not consumed the name in that
                // case, which is why the name and its value must both be skipped before the loop
                // continues.
                case -1 -> {
                    // unknown key: skip it and its value
                    reader.skipName();
                    reader.skipValue();
                }
                // The delegate reads exactly one JSON value and leaves the reader at the next
                // name; the cast to Float matches the float adapter requested for this key in the
                // constructor.
                case 0 -> timePeriod.setCloudHighPct((Float)this.cloudHighPctAdapter.fromJson(reader));
                case 1 -> timePeriod.setCloudLowPct((Float)this.cloudLowPctAdapter.fromJson(reader));
                case 2 -> timePeriod.setCloudMidPct((Float)this.cloudMidPctAdapter.fromJson(reader));
                // The JSON key is "cloudtotal_pct" without an underscore after cloud, so the
                // setter and getter use the Cloudtotal spelling while the delegate field is named
                // cloudTotalPctAdapter.
                case 3 -> timePeriod.setCloudtotalPct((Float)this.cloudTotalPctAdapter.fromJson(reader));
                case 4 -> timePeriod.setDate((String)this.dateAdapter.fromJson(reader));
                case 5 -> timePeriod.setDewpointC((Float)this.dewpointCAdapter.fromJson(reader));
                case 6 -> timePeriod.setDewpointF((Float)this.dewpointFAdapter.fromJson(reader));
                case 7 -> timePeriod.setFeelslikeC((Float)this.feelsLikeCAdapter.fromJson(reader));
                case 8 -> timePeriod.setFeelslikeF((Float)this.feelsLikeFAdapter.fromJson(reader));
                case 9 -> timePeriod.setHumidPct((Float)this.humidPctAdapter.fromJson(reader));
                case 10 -> timePeriod.setPrecipIn((Float)this.precipInAdapter.fromJson(reader));
                case 11 -> timePeriod.setPrecipMm((Float)this.precipMmAdapter.fromJson(reader));
                // Although its name suggests a percentage, prob_precip_pct is read with a String
                // adapter, so the JSON value must be a string and is stored without parsing.
                case 12 -> timePeriod.setProbPrecipPct((String)this.probPrecipPctAdapter.fromJson(reader));
                case 13 -> timePeriod.setRainIn((Float)this.rainInAdapter.fromJson(reader));
                case 14 -> timePeriod.setRainMm((Float)this.rainMmAdapter.fromJson(reader));
                case 15 -> timePeriod.setSlpIn((Float)this.slpInAdapter.fromJson(reader));
                case 16 -> timePeriod.setSlpMb((Float)this.slpMbAdapter.fromJson(reader));
                case 17 -> timePeriod.setSnowAccumCm((Float)this.snowAccumCmAdapter.fromJson(reader));
                case 18 -> timePeriod.setSnowAccumIn((Float)this.snowAccumInAdapter.fromJson(reader));
                case 19 -> timePeriod.setSnowIn((Float)this.snowInAdapter.fromJson(reader));
                case 20 -> timePeriod.setSnowMm((Float)this.snowMmAdapter.fromJson(reader));
                case 21 -> timePeriod.setTempC((Float)this.tempCAdapter.fromJson(reader));
                case 22 -> timePeriod.setTempF((Float)this.tempFAdapter.fromJson(reader));
                // time, utctime and wx_code use the int adapter and are cast to Integer, so a
                // value such as "time": 300 is stored as 300, while a fractional number cannot be
                // read as an int and fails the read.
                case 23 -> timePeriod.setTime((Integer)this.timeAdapter.fromJson(reader));
                case 24 -> timePeriod.setUtcdate((String)this.utcDateAdapter.fromJson(reader));
                case 25 -> timePeriod.setUtctime((Integer)this.utcTimeAdapter.fromJson(reader));
                case 26 -> timePeriod.setVisKm((Float)this.visKmAdapter.fromJson(reader));
                case 27 -> timePeriod.setVisMi((Float)this.visMiAdapter.fromJson(reader));
                // winddir_compass is held as text, while winddir_deg just below carries the same
                // direction as a float.
                case 28 -> timePeriod.setWinddirCompass((String)this.windDirCompassAdapter.fromJson(reader));
                case 29 -> timePeriod.setWinddirDeg((Float)this.windDirDegAdapter.fromJson(reader));
                case 30 -> timePeriod.setWindgstKmh((Float)this.windGstKmhAdapter.fromJson(reader));
                case 31 -> timePeriod.setWindgstKts((Float)this.windGstKtsAdapter.fromJson(reader));
                case 32 -> timePeriod.setWindgstMph((Float)this.windGstMphAdapter.fromJson(reader));
                case 33 -> timePeriod.setWindgstMs((Float)this.windGstMsAdapter.fromJson(reader));
                case 34 -> timePeriod.setWindspdKmh((Float)this.windSpdKmhAdapter.fromJson(reader));
                case 35 -> timePeriod.setWindspdKts((Float)this.windSpdKtsAdapter.fromJson(reader));
                case 36 -> timePeriod.setWindspdMph((Float)this.windSpdMphAdapter.fromJson(reader));
                case 37 -> timePeriod.setWindspdMs((Float)this.windSpdMsAdapter.fromJson(reader));
                case 38 -> timePeriod.setWxCode((Integer)this.wxCodeAdapter.fromJson(reader));
                case 39 -> timePeriod.setWxDesc((String)this.wxDescAdapter.fromJson(reader));
                case 40 -> timePeriod.setWxIcon((String)this.wxIconAdapter.fromJson(reader));
                // Not reached, because selectName only returns -1 or a position in OPTIONS, and
                // positions 0 to 40 all have their own case.
                default -> {
                }
            }

        }

        // Closes the object so the reader sits just after its closing brace; this matters when the
        // item is one element of a larger array being read by an outer adapter.
        reader.endObject();
        return timePeriod;
    }

    @Override
    public void toJson(JsonWriter writer, Object timePeriodObj) throws IOException {
        // The cast throws ClassCastException for any object that is not a TimeframesItem; a null
        // argument passes the cast but fails at the first getter, after the opening brace and the
        // first key have already been written.
        TimeframesItem timePeriod = (TimeframesItem)timePeriodObj;
        // Every key is written unconditionally; no property is omitted, so the output always has
        // the same key set whatever the item holds.
        writer.beginObject();
        writer.name("cloud_high_pct");
        // Three locals, value, string and integer, are reused for all getters of their type; each
        // is reassigned right before use, so no value leaks from one key to the next.
        Float value = timePeriod.getCloudHighPct();
        this.cloudHighPctAdapter.toJson(writer, value);
        writer.name("cloud_low_pct");
        value = timePeriod.getCloudLowPct();
        this.cloudLowPctAdapter.toJson(writer, value);
        writer.name("cloud_mid_pct");
        value = timePeriod.getCloudMidPct();
        this.cloudMidPctAdapter.toJson(writer, value);
        writer.name("cloudtotal_pct");
        value = timePeriod.getCloudtotalPct();
        this.cloudTotalPctAdapter.toJson(writer, value);
        writer.name("date");
        // date and the other String properties go through the String delegates, so their output is
        // a JSON string or whatever that delegate writes for an absent value.
        String string = timePeriod.getDate();
        this.dateAdapter.toJson(writer, string);
        writer.name("dewpoint_c");
        value = timePeriod.getDewpointC();
        this.dewpointCAdapter.toJson(writer, value);
        writer.name("dewpoint_f");
        value = timePeriod.getDewpointF();
        this.dewpointFAdapter.toJson(writer, value);
        writer.name("feelslike_c");
        value = timePeriod.getFeelslikeC();
        this.feelsLikeCAdapter.toJson(writer, value);
        writer.name("feelslike_f");
        value = timePeriod.getFeelslikeF();
        this.feelsLikeFAdapter.toJson(writer, value);
        writer.name("humid_pct");
        value = timePeriod.getHumidPct();
        this.humidPctAdapter.toJson(writer, value);
        writer.name("precip_in");
        value = timePeriod.getPrecipIn();
        this.precipInAdapter.toJson(writer, value);
        writer.name("precip_mm");
        value = timePeriod.getPrecipMm();
        this.precipMmAdapter.toJson(writer, value);
        writer.name("prob_precip_pct");
        string = timePeriod.getProbPrecipPct();
        this.probPrecipPctAdapter.toJson(writer, string);
        writer.name("rain_in");
        value = timePeriod.getRainIn();
        this.rainInAdapter.toJson(writer, value);
        writer.name("rain_mm");
        value = timePeriod.getRainMm();
        this.rainMmAdapter.toJson(writer, value);
        writer.name("slp_in");
        value = timePeriod.getSlpIn();
        this.slpInAdapter.toJson(writer, value);
        writer.name("slp_mb");
        value = timePeriod.getSlpMb();
        this.slpMbAdapter.toJson(writer, value);
        writer.name("snow_accum_cm");
        value = timePeriod.getSnowAccumCm();
        this.snowAccumCmAdapter.toJson(writer, value);
        writer.name("snow_accum_in");
        value = timePeriod.getSnowAccumIn();
        this.snowAccumInAdapter.toJson(writer, value);
        writer.name("snow_in");
        value = timePeriod.getSnowIn();
        this.snowInAdapter.toJson(writer, value);
        writer.name("snow_mm");
        value = timePeriod.getSnowMm();
        this.snowMmAdapter.toJson(writer, value);
        writer.name("temp_c");
        value = timePeriod.getTempC();
        this.tempCAdapter.toJson(writer, value);
        writer.name("temp_f");
        value = timePeriod.getTempF();
        this.tempFAdapter.toJson(writer, value);
        writer.name("time");
        // Integer-typed getters feed the int delegates; a value such as 1200 is written as the
        // JSON number 1200.
        Integer integer = timePeriod.getTime();
        this.timeAdapter.toJson(writer, integer);
        writer.name("utcdate");
        string = timePeriod.getUtcdate();
        this.utcDateAdapter.toJson(writer, string);
        writer.name("utctime");
        integer = timePeriod.getUtctime();
        this.utcTimeAdapter.toJson(writer, integer);
        writer.name("vis_km");
        value = timePeriod.getVisKm();
        this.visKmAdapter.toJson(writer, value);
        writer.name("vis_mi");
        value = timePeriod.getVisMi();
        this.visMiAdapter.toJson(writer, value);
        writer.name("winddir_compass");
        string = timePeriod.getWinddirCompass();
        this.windDirCompassAdapter.toJson(writer, string);
        writer.name("winddir_deg");
        value = timePeriod.getWinddirDeg();
        this.windDirDegAdapter.toJson(writer, value);
        writer.name("windgst_kmh");
        value = timePeriod.getWindgstKmh();
        this.windGstKmhAdapter.toJson(writer, value);
        writer.name("windgst_kts");
        value = timePeriod.getWindgstKts();
        this.windGstKtsAdapter.toJson(writer, value);
        writer.name("windgst_mph");
        value = timePeriod.getWindgstMph();
        this.windGstMphAdapter.toJson(writer, value);
        writer.name("windgst_ms");
        value = timePeriod.getWindgstMs();
        this.windGstMsAdapter.toJson(writer, value);
        writer.name("windspd_kmh");
        value = timePeriod.getWindspdKmh();
        this.windSpdKmhAdapter.toJson(writer, value);
        writer.name("windspd_kts");
        value = timePeriod.getWindspdKts();
        this.windSpdKtsAdapter.toJson(writer, value);
        writer.name("windspd_mph");
        value = timePeriod.getWindspdMph();
        this.windSpdMphAdapter.toJson(writer, value);
        writer.name("windspd_ms");
        value = timePeriod.getWindspdMs();
        this.windSpdMsAdapter.toJson(writer, value);
        writer.name("wx_code");
        integer = timePeriod.getWxCode();
        this.wxCodeAdapter.toJson(writer, integer);
        writer.name("wx_desc");
        string = timePeriod.getWxDesc();
        this.wxDescAdapter.toJson(writer, string);
        writer.name("wx_icon");
        string = timePeriod.getWxIcon();
        this.wxIconAdapter.toJson(writer, string);
        // Closes the object opened at the start; keeping beginObject and endObject balanced lets
        // the writer carry on with the caller's enclosing array or object.
        writer.endObject();
    }

    /**
     * Looks up every delegate once, when the adapter is built, so that reads and writes do no
     * per-call adapter lookups; the Moshi instance must already be able to supply float, int and
     * String adapters.
     */
    public TimeframesItemJsonAdapter(Moshi moshi) {
        super();
        // Float.TYPE asks for the primitive float adapter rather than the boxed Float one, and the
        // empty set means no qualifier annotations; the third argument is the JSON key this
        // delegate serves.
        JsonAdapter dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "cloud_high_pct");
        this.cloudHighPctAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "cloud_low_pct");
        this.cloudLowPctAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "cloud_mid_pct");
        this.cloudMidPctAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "cloudtotal_pct");
        this.cloudTotalPctAdapter = dataSet;
        // date is a String in JSON, so it gets a String.class delegate instead of a float one; the
        // same applies to prob_precip_pct, utcdate, winddir_compass, wx_desc and wx_icon.
        dataSet = moshi.adapter(String.class, Collections.emptySet(), "date");
        this.dateAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "dewpoint_c");
        this.dewpointCAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "dewpoint_f");
        this.dewpointFAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "feelslike_c");
        this.feelsLikeCAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "feelslike_f");
        this.feelsLikeFAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "humid_pct");
        this.humidPctAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "precip_in");
        this.precipInAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "precip_mm");
        this.precipMmAdapter = dataSet;
        dataSet = moshi.adapter(String.class, Collections.emptySet(), "prob_precip_pct");
        this.probPrecipPctAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "rain_in");
        this.rainInAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "rain_mm");
        this.rainMmAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "slp_in");
        this.slpInAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "slp_mb");
        this.slpMbAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "snow_accum_cm");
        this.snowAccumCmAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "snow_accum_in");
        this.snowAccumInAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "snow_in");
        this.snowInAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "snow_mm");
        this.snowMmAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "temp_c");
        this.tempCAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "temp_f");
        this.tempFAdapter = dataSet;
        // Integer.TYPE gives the primitive int adapter, used for time, utctime and wx_code; the
        // readers cast its result to Integer.
        dataSet = moshi.adapter(Integer.TYPE, Collections.emptySet(), "time");
        this.timeAdapter = dataSet;
        dataSet = moshi.adapter(String.class, Collections.emptySet(), "utcdate");
        this.utcDateAdapter = dataSet;
        dataSet = moshi.adapter(Integer.TYPE, Collections.emptySet(), "utctime");
        this.utcTimeAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "vis_km");
        this.visKmAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "vis_mi");
        this.visMiAdapter = dataSet;
        dataSet = moshi.adapter(String.class, Collections.emptySet(), "winddir_compass");
        this.windDirCompassAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "winddir_deg");
        this.windDirDegAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "windgst_kmh");
        this.windGstKmhAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "windgst_kts");
        this.windGstKtsAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "windgst_mph");
        this.windGstMphAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "windgst_ms");
        this.windGstMsAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "windspd_kmh");
        this.windSpdKmhAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "windspd_kts");
        this.windSpdKtsAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "windspd_mph");
        this.windSpdMphAdapter = dataSet;
        dataSet = moshi.adapter(Float.TYPE, Collections.emptySet(), "windspd_ms");
        this.windSpdMsAdapter = dataSet;
        dataSet = moshi.adapter(Integer.TYPE, Collections.emptySet(), "wx_code");
        this.wxCodeAdapter = dataSet;
        dataSet = moshi.adapter(String.class, Collections.emptySet(), "wx_desc");
        this.wxDescAdapter = dataSet;
        dataSet = moshi.adapter(String.class, Collections.emptySet(), "wx_icon");
        this.wxIconAdapter = dataSet;
    }

    static {
        // The order of these names fixes the indices used by the switch in fromJson, so inserting
        // a key anywhere except the end shifts every later case and sends values to the wrong
        // setters unless the switch is renumbered to match.
        JsonReader.Options container = JsonReader.Options.of("cloud_high_pct", "cloud_low_pct", "cloud_mid_pct", "cloudtotal_pct", "date", "dewpoint_c", "dewpoint_f", "feelslike_c", "feelslike_f", "humid_pct", "precip_in", "precip_mm", "prob_precip_pct", "rain_in", "rain_mm", "slp_in", "slp_mb", "snow_accum_cm", "snow_accum_in", "snow_in", "snow_mm", "temp_c", "temp_f", "time", "utcdate", "utctime", "vis_km", "vis_mi", "winddir_compass", "winddir_deg", "windgst_kmh", "windgst_kts", "windgst_mph", "windgst_ms", "windspd_kmh", "windspd_kts", "windspd_mph", "windspd_ms", "wx_code", "wx_desc", "wx_icon");
        OPTIONS = container;
    }
}
