/*
 * Reads and writes CurrentResponse as a flat JSON object with 25 fixed keys. The constructor
 * fetches one Moshi adapter per field. fromJson walks the object once and uses each key's position
 * in the static options table to pick the adapter and setter. toJson emits every field in the same
 * alphabetical order. That order is shared by three places: the options array, the case numbers
 * and the toJson sequence. Adding a field means inserting it at the same index in all three and
 * renumbering the cases after it.
 */
package com.torraria.weather_api.weatherunlocked;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class CurrentResponseJsonAdapter extends JsonAdapter {
    /**
     * selectName compares incoming keys against these 25 names and returns the matching index,
     * from 0 for alt_ft up to 24 for wx_icon, or -1 for any other key.
     */
    public static final Options options;

    /**
     * Each field has one adapter, held for this adapter's lifetime, so fromJson and toJson reuse
     * them for every object instead of asking Moshi again.
     */
    public final JsonAdapter altFtAdapter;

    public final JsonAdapter altMAdapter;

    public final JsonAdapter cloudtotalPctAdapter;

    public final JsonAdapter dewpointCAdapter;

    public final JsonAdapter dewpointFAdapter;

    public final JsonAdapter feelslikeCAdapter;

    public final JsonAdapter feelslikeFAdapter;

    public final JsonAdapter humidPctAdapter;

    public final JsonAdapter latAdapter;

    public final JsonAdapter lonAdapter;

    public final JsonAdapter slpInAdapter;

    public final JsonAdapter slpMbAdapter;

    public final JsonAdapter tempCAdapter;

    public final JsonAdapter tempFAdapter;

    public final JsonAdapter visKmAdapter;

    public final JsonAdapter visMiAdapter;

    public final JsonAdapter winddirCompassAdapter;

    public final JsonAdapter winddirDegAdapter;

    public final JsonAdapter windspdKmhAdapter;

    public final JsonAdapter windspdKtsAdapter;

    public final JsonAdapter windspdMphAdapter;

    public final JsonAdapter windspdMsAdapter;

    public final JsonAdapter wxCodeAdapter;

    public final JsonAdapter wxDescAdapter;

    public final JsonAdapter wxIconAdapter;

    /**
     * Float.TYPE and Integer.TYPE give Moshi's primitive adapters, which do not accept JSON null,
     * so a null for any numeric key throws a JsonDataException. The three String adapters are
     * null-safe, so a null wx_desc, wx_icon or winddir_compass is stored as null.
     */
    public CurrentResponseJsonAdapter(Moshi moshi) {
        // The float adapter reads a double and narrows it, so 21.37 is kept as the nearest float,
        // within about a millionth; a value too large for a float is rejected unless the reader is
        // lenient.
        this.altFtAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "alt_ft");
        this.altMAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "alt_m");
        this.cloudtotalPctAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "cloudtotal_pct");
        this.dewpointCAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "dewpoint_c");
        this.dewpointFAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "dewpoint_f");
        this.feelslikeCAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "feelslike_c");
        this.feelslikeFAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "feelslike_f");
        this.humidPctAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "humid_pct");
        this.latAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "lat");
        this.lonAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "lon");
        this.slpInAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "slp_in");
        this.slpMbAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "slp_mb");
        this.tempCAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "temp_c");
        this.tempFAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "temp_f");
        this.visKmAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "vis_km");
        this.visMiAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "vis_mi");
        this.winddirCompassAdapter = moshi.adapter(String.class, Collections.emptySet(), "winddir_compass");
        this.winddirDegAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "winddir_deg");
        this.windspdKmhAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "windspd_kmh");
        this.windspdKtsAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "windspd_kts");
        this.windspdMphAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "windspd_mph");
        this.windspdMsAdapter = moshi.adapter(Float.TYPE, Collections.emptySet(), "windspd_ms");
        // wx_code uses the int adapter, which throws on a fractional number such as 3.5 rather
        // than truncating it.
        this.wxCodeAdapter = moshi.adapter(Integer.TYPE, Collections.emptySet(), "wx_code");
        this.wxDescAdapter = moshi.adapter(String.class, Collections.emptySet(), "wx_desc");
        this.wxIconAdapter = moshi.adapter(String.class, Collections.emptySet(), "wx_icon");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // The result starts with every numeric field at 0 and every string null. Only keys present
        // in the JSON overwrite these defaults, and a key that appears twice keeps its last value.
        CurrentResponse response = new CurrentResponse();
        reader.beginObject();
        // hasNext turns false at the closing brace, so the loop handles each key/value pair once,
        // whatever order the keys arrive in.
        while(reader.hasNext()) {
            switch(reader.selectName(options)) {
                // selectName leaves an unmatched name unread, so skipName and skipValue must both
                // run; skipValue also skips a nested object or array as one unit.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // Each adapter returns a boxed Float that is unboxed on the way into the
                    // setter; the cast matches because the adapter was built for Float.TYPE.
                    response.setAltFt((Float)this.altFtAdapter.fromJson(reader));
                    break;
                case 1:
                    response.setAltM((Float)this.altMAdapter.fromJson(reader));
                    break;
                case 2:
                    response.setCloudtotalPct((Float)this.cloudtotalPctAdapter.fromJson(reader));
                    break;
                case 3:
                    response.setDewpointC((Float)this.dewpointCAdapter.fromJson(reader));
                    break;
                case 4:
                    response.setDewpointF((Float)this.dewpointFAdapter.fromJson(reader));
                    break;
                case 5:
                    response.setFeelslikeC((Float)this.feelslikeCAdapter.fromJson(reader));
                    break;
                case 6:
                    response.setFeelslikeF((Float)this.feelslikeFAdapter.fromJson(reader));
                    break;
                case 7:
                    response.setHumidPct((Float)this.humidPctAdapter.fromJson(reader));
                    break;
                case 8:
                    response.setLat((Float)this.latAdapter.fromJson(reader));
                    break;
                case 9:
                    response.setLon((Float)this.lonAdapter.fromJson(reader));
                    break;
                case 10:
                    response.setSlpIn((Float)this.slpInAdapter.fromJson(reader));
                    break;
                case 11:
                    response.setSlpMb((Float)this.slpMbAdapter.fromJson(reader));
                    break;
                case 12:
                    response.setTempC((Float)this.tempCAdapter.fromJson(reader));
                    break;
                case 13:
                    response.setTempF((Float)this.tempFAdapter.fromJson(reader));
                    break;
                case 14:
                    response.setVisKm((Float)this.visKmAdapter.fromJson(reader));
                    break;
                case 15:
                    response.setVisMi((Float)this.visMiAdapter.fromJson(reader));
                    break;
                case 16:
                    response.setWinddirCompass((String)this.winddirCompassAdapter.fromJson(reader));
                    break;
                case 17:
                    response.setWinddirDeg((Float)this.winddirDegAdapter.fromJson(reader));
                    break;
                case 18:
                    response.setWindspdKmh((Float)this.windspdKmhAdapter.fromJson(reader));
                    break;
                case 19:
                    response.setWindspdKts((Float)this.windspdKtsAdapter.fromJson(reader));
                    break;
                case 20:
                    response.setWindspdMph((Float)this.windspdMphAdapter.fromJson(reader));
                    break;
                case 21:
                    response.setWindspdMs((Float)this.windspdMsAdapter.fromJson(reader));
                    break;
                case 22:
                    response.setWxCode((Integer)this.wxCodeAdapter.fromJson(reader));
                    break;
                case 23:
                    response.setWxDesc((String)this.wxDescAdapter.fromJson(reader));
                    break;
                case 24:
                    response.setWxIcon((String)this.wxIconAdapter.fromJson(reader));

            }
        }

        // endObject consumes the closing brace and leaves the reader just after this object, so an
        // enclosing adapter can carry on from there.
        reader.endObject();
        return response;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // The cast throws ClassCastException if anything other than a CurrentResponse is passed.
        CurrentResponse response = (CurrentResponse) value;
        writer.beginObject();
        // Every key is written, including numeric fields still at 0 after a partial parse, so a
        // round trip can add keys the input lacked.
        writer.name("alt_ft");
        // The getters return primitives, which are autoboxed here because the field adapters take
        // an Object.
        this.altFtAdapter.toJson(writer, response.getAltFt());
        writer.name("alt_m");
        this.altMAdapter.toJson(writer, response.getAltM());
        writer.name("cloudtotal_pct");
        this.cloudtotalPctAdapter.toJson(writer, response.getCloudtotalPct());
        writer.name("dewpoint_c");
        this.dewpointCAdapter.toJson(writer, response.getDewpointC());
        writer.name("dewpoint_f");
        this.dewpointFAdapter.toJson(writer, response.getDewpointF());
        writer.name("feelslike_c");
        this.feelslikeCAdapter.toJson(writer, response.getFeelslikeC());
        writer.name("feelslike_f");
        this.feelslikeFAdapter.toJson(writer, response.getFeelslikeF());
        writer.name("humid_pct");
        this.humidPctAdapter.toJson(writer, response.getHumidPct());
        writer.name("lat");
        this.latAdapter.toJson(writer, response.getLat());
        writer.name("lon");
        this.lonAdapter.toJson(writer, response.getLon());
        writer.name("slp_in");
        this.slpInAdapter.toJson(writer, response.getSlpIn());
        writer.name("slp_mb");
        this.slpMbAdapter.toJson(writer, response.getSlpMb());
        writer.name("temp_c");
        this.tempCAdapter.toJson(writer, response.getTempC());
        writer.name("temp_f");
        this.tempFAdapter.toJson(writer, response.getTempF());
        writer.name("vis_km");
        this.visKmAdapter.toJson(writer, response.getVisKm());
        writer.name("vis_mi");
        this.visMiAdapter.toJson(writer, response.getVisMi());
        writer.name("winddir_compass");
        // A null compass string goes to the null-safe adapter, which writes a JSON null; whether
        // the name and the null appear in the output depends on the writer's serializeNulls
        // setting.
        this.winddirCompassAdapter.toJson(writer, response.getWinddirCompass());
        writer.name("winddir_deg");
        this.winddirDegAdapter.toJson(writer, response.getWinddirDeg());
        writer.name("windspd_kmh");
        this.windspdKmhAdapter.toJson(writer, response.getWindspdKmh());
        writer.name("windspd_kts");
        this.windspdKtsAdapter.toJson(writer, response.getWindspdKts());
        writer.name("windspd_mph");
        this.windspdMphAdapter.toJson(writer, response.getWindspdMph());
        writer.name("windspd_ms");
        this.windspdMsAdapter.toJson(writer, response.getWindspdMs());
        writer.name("wx_code");
        this.wxCodeAdapter.toJson(writer, response.getWxCode());
        writer.name("wx_desc");
        this.wxDescAdapter.toJson(writer, response.getWxDesc());
        writer.name("wx_icon");
        this.wxIconAdapter.toJson(writer, response.getWxIcon());
        writer.endObject();
    }

    static {
        // Options.of encodes the names once, so selectName can match the raw key bytes; the array
        // order is the index contract that fromJson's cases rely on.
        Options of = Options.of(new String[] {"alt_ft", "alt_m", "cloudtotal_pct", "dewpoint_c", "dewpoint_f", "feelslike_c", "feelslike_f", "humid_pct", "lat", "lon", "slp_in", "slp_mb", "temp_c", "temp_f", "vis_km", "vis_mi", "winddir_compass", "winddir_deg", "windspd_kmh", "windspd_kts", "windspd_mph", "windspd_ms", "wx_code", "wx_desc", "wx_icon"});
        options = of;
    }


}
