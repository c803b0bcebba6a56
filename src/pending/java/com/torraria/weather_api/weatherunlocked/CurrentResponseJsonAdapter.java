package com.torraria.weather_api.weatherunlocked;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;

/**
 * Reads and writes CurrentResponse with all 25 keys. Adapter fields, options, switch cases and
 * writes in d() all follow alphabetical key order. That differs from the field order in
 * CurrentResponse.
 */
public final class CurrentResponseJsonAdapter extends JsonAdapter {
    /**
     * Index i of this list is handled by case i in a(). To add a key, append it and give it the
     * next case number. Inserting a key mid-list shifts every later case and routes values to the
     * wrong setters.
     */
    public static final Options options;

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
     * Each adapter is requested by its JSON key and its value type. Float.TYPE is float.class, so
     * values come back as Object, are cast to Float and are unboxed by the float setters.
     */
    public CurrentResponseJsonAdapter(Moshi moshi) {
        this.altFtAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "alt_ft");
        this.altMAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "alt_m");
        this.cloudtotalPctAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "cloudtotal_pct");
        this.dewpointCAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "dewpoint_c");
        this.dewpointFAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "dewpoint_f");
        this.feelslikeCAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "feelslike_c");
        this.feelslikeFAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "feelslike_f");
        this.humidPctAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "humid_pct");
        this.latAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "lat");
        this.lonAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "lon");
        this.slpInAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "slp_in");
        this.slpMbAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "slp_mb");
        this.tempCAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "temp_c");
        this.tempFAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "temp_f");
        this.visKmAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "vis_km");
        this.visMiAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "vis_mi");
        this.winddirCompassAdapter = moshi.b(String.class, Collections.emptySet(), "winddir_compass");
        this.winddirDegAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "winddir_deg");
        this.windspdKmhAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "windspd_kmh");
        this.windspdKtsAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "windspd_kts");
        this.windspdMphAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "windspd_mph");
        this.windspdMsAdapter = moshi.b(Float.TYPE, Collections.emptySet(), "windspd_ms");
        // The type requested here has to agree with the (Integer) cast in case 22 of a(). wx_code
        // is the one int key.
        this.wxCodeAdapter = moshi.b(Integer.TYPE, Collections.emptySet(), "wx_code");
        this.wxDescAdapter = moshi.b(String.class, Collections.emptySet(), "wx_desc");
        this.wxIconAdapter = moshi.b(String.class, Collections.emptySet(), "wx_icon");
    }

    @Override
    public final Object a(JsonReader reader) {
        // Fields start at their defaults. A missing key leaves 0 or null, and a key repeated in
        // the input ends with its last value.
        CurrentResponse response = new CurrentResponse();
        reader.b();
        while(reader.g()) {
            switch(reader.M(options)) {
                // Keys outside options reach this case and set no field of the response.
                case -1:
                    reader.W();
                    reader.X();
                    break;
                case 0:
                    // A null from any numeric adapter throws NullPointerException when it is
                    // unboxed for the float or int setter.
                    response.setAltFt((Float)this.altFtAdapter.a(reader));
                    break;
                case 1:
                    response.setAltM((Float)this.altMAdapter.a(reader));
                    break;
                case 2:
                    response.setCloudtotalPct((Float)this.cloudtotalPctAdapter.a(reader));
                    break;
                case 3:
                    response.setDewpointC((Float)this.dewpointCAdapter.a(reader));
                    break;
                case 4:
                    response.setDewpointF((Float)this.dewpointFAdapter.a(reader));
                    break;
                case 5:
                    response.setFeelslikeC((Float)this.feelslikeCAdapter.a(reader));
                    break;
                case 6:
                    response.setFeelslikeF((Float)this.feelslikeFAdapter.a(reader));
                    break;
                case 7:
                    response.setHumidPct((Float)this.humidPctAdapter.a(reader));
                    break;
                case 8:
                    response.setLat((Float)this.latAdapter.a(reader));
                    break;
                case 9:
                    response.setLon((Float)this.lonAdapter.a(reader));
                    break;
                case 10:
                    response.setSlpIn((Float)this.slpInAdapter.a(reader));
                    break;
                case 11:
                    response.setSlpMb((Float)this.slpMbAdapter.a(reader));
                    break;
                case 12:
                    response.setTempC((Float)this.tempCAdapter.a(reader));
                    break;
                case 13:
                    response.setTempF((Float)this.tempFAdapter.a(reader));
                    break;
                case 14:
                    response.setVisKm((Float)this.visKmAdapter.a(reader));
                    break;
                case 15:
                    response.setVisMi((Float)this.visMiAdapter.a(reader));
                    break;
                case 16:
                    response.setWinddirCompass((String)this.winddirCompassAdapter.a(reader));
                    break;
                case 17:
                    response.setWinddirDeg((Float)this.winddirDegAdapter.a(reader));
                    break;
                case 18:
                    response.setWindspdKmh((Float)this.windspdKmhAdapter.a(reader));
                    break;
                case 19:
                    response.setWindspdKts((Float)this.windspdKtsAdapter.a(reader));
                    break;
                case 20:
                    response.setWindspdMph((Float)this.windspdMphAdapter.a(reader));
                    break;
                case 21:
                    response.setWindspdMs((Float)this.windspdMsAdapter.a(reader));
                    break;
                case 22:
                    response.setWxCode((Integer)this.wxCodeAdapter.a(reader));
                    break;
                case 23:
                    response.setWxDesc((String)this.wxDescAdapter.a(reader));
                    break;
                // As the last case, this needs no break. If a case is appended after it, add a
                // break here, or a wx_icon key would also run the new case.
                case 24:
                    response.setWxIcon((String)this.wxIconAdapter.a(reader));

            }
        }

        reader.f();
        return response;
    }

    /**
     * Writes every key each time in options order. Unset numbers go out as 0 and unset strings as
     * null, exactly as the getters return them.
     */
    @Override
    public final void d(JsonWriter writer, Object value) {
        CurrentResponse response = (CurrentResponse) value;
        writer.b();
        writer.g("alt_ft");
        this.altFtAdapter.d(writer, response.getAltFt());
        writer.g("alt_m");
        this.altMAdapter.d(writer, response.getAltM());
        writer.g("cloudtotal_pct");
        this.cloudtotalPctAdapter.d(writer, response.getCloudtotalPct());
        writer.g("dewpoint_c");
        this.dewpointCAdapter.d(writer, response.getDewpointC());
        writer.g("dewpoint_f");
        this.dewpointFAdapter.d(writer, response.getDewpointF());
        writer.g("feelslike_c");
        this.feelslikeCAdapter.d(writer, response.getFeelslikeC());
        writer.g("feelslike_f");
        this.feelslikeFAdapter.d(writer, response.getFeelslikeF());
        writer.g("humid_pct");
        this.humidPctAdapter.d(writer, response.getHumidPct());
        writer.g("lat");
        this.latAdapter.d(writer, response.getLat());
        writer.g("lon");
        this.lonAdapter.d(writer, response.getLon());
        writer.g("slp_in");
        this.slpInAdapter.d(writer, response.getSlpIn());
        writer.g("slp_mb");
        this.slpMbAdapter.d(writer, response.getSlpMb());
        writer.g("temp_c");
        this.tempCAdapter.d(writer, response.getTempC());
        writer.g("temp_f");
        this.tempFAdapter.d(writer, response.getTempF());
        writer.g("vis_km");
        this.visKmAdapter.d(writer, response.getVisKm());
        writer.g("vis_mi");
        this.visMiAdapter.d(writer, response.getVisMi());
        writer.g("winddir_compass");
        this.winddirCompassAdapter.d(writer, response.getWinddirCompass());
        writer.g("winddir_deg");
        this.winddirDegAdapter.d(writer, response.getWinddirDeg());
        writer.g("windspd_kmh");
        this.windspdKmhAdapter.d(writer, response.getWindspdKmh());
        writer.g("windspd_kts");
        this.windspdKtsAdapter.d(writer, response.getWindspdKts());
        writer.g("windspd_mph");
        this.windspdMphAdapter.d(writer, response.getWindspdMph());
        writer.g("windspd_ms");
        this.windspdMsAdapter.d(writer, response.getWindspdMs());
        writer.g("wx_code");
        this.wxCodeAdapter.d(writer, response.getWxCode());
        writer.g("wx_desc");
        this.wxDescAdapter.d(writer, response.getWxDesc());
        writer.g("wx_icon");
        this.wxIconAdapter.d(writer, response.getWxIcon());
        writer.f();
    }

    static {
        // A name's index is its case number in a(). For example, "temp_c" is 12 and "wx_icon" is
        // 24. Keep this list and the switch in step.
        Options of = Options.c(new String[] {"alt_ft", "alt_m", "cloudtotal_pct", "dewpoint_c", "dewpoint_f", "feelslike_c", "feelslike_f", "humid_pct", "lat", "lon", "slp_in", "slp_mb", "temp_c", "temp_f", "vis_km", "vis_mi", "winddir_compass", "winddir_deg", "windspd_kmh", "windspd_kts", "windspd_mph", "windspd_ms", "wx_code", "wx_desc", "wx_icon"});
        options = of;
    }


}
