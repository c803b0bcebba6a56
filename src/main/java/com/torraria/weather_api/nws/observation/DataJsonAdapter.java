/*
 * Converts between a JSON 'data' object and Data for Moshi, which locates this class from Data's
 * @JsonClass annotation by its name. The constructor fetches a List<String> adapter once for each
 * of the seven keys. fromJson routes each known key's array through its adapter into the matching
 * setter, and toJson writes all seven lists back in options order.
 */
package com.torraria.weather_api.nws.observation;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class DataJsonAdapter extends JsonAdapter {
    /**
     * Each index here equals the case label in fromJson, so 'pop' at 3 reaches setPop; this array
     * and the cases must be reordered together or not at all.
     */
    public static final Options options = Options.of(new String[]{"hazard", "hazardUrl", "iconLink", "pop", "temperature", "text", "weather"});
    public final JsonAdapter hazardAdapter;
    public final JsonAdapter hazardUrlAdapter;
    public final JsonAdapter iconLinkAdapter;
    public final JsonAdapter popAdapter;
    public final JsonAdapter temperatureAdapter;
    public final JsonAdapter textAdapter;
    public final JsonAdapter weatherAdapter;

    public DataJsonAdapter(Moshi moshi) {
        // These are seven identical List<String> requests; the last argument differs only to name
        // the key in Moshi's error messages.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "hazard");
        this.hazardAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "hazardUrl");
        this.hazardUrlAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "iconLink");
        this.iconLinkAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "pop");
        this.popAdapter = adapter4;
        JsonAdapter adapter5 = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "temperature");
        this.temperatureAdapter = adapter5;
        JsonAdapter adapter6 = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "text");
        this.textAdapter = adapter6;
        JsonAdapter adapter7 = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "weather");
        this.weatherAdapter = adapter7;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // Created empty, so an absent key leaves its list null.
        Data data = new Data();
        // Throws JsonDataException when the 'data' value is not an object.
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Keys outside the seven are consumed, name and value alike, which keeps the
                    // reader on the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // Each element is read as a string, so a JSON array such as [72, "Hot"]
                    // becomes the list "72", "Hot". A nested array or object inside it throws
                    // JsonDataException, and a repeated key replaces the earlier list.
                    data.setHazard((List) this.hazardAdapter.fromJson(reader));
                    break;
                case 1:
                    data.setHazardUrl((List) this.hazardUrlAdapter.fromJson(reader));
                    break;
                case 2:
                    data.setIconLink((List) this.iconLinkAdapter.fromJson(reader));
                    break;
                case 3:
                    data.setPop((List) this.popAdapter.fromJson(reader));
                    break;
                case 4:
                    data.setTemperature((List) this.temperatureAdapter.fromJson(reader));
                    break;
                case 5:
                    data.setText((List) this.textAdapter.fromJson(reader));
                    break;
                case 6:
                    data.setWeather((List) this.weatherAdapter.fromJson(reader));
                    break;
            }
        }
        // Consumes the closing brace once no keys remain.
        reader.endObject();
        return data;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // value must be a Data instance: another type throws ClassCastException, and null fails at
        // the first getter.
        Data data = (Data) value;
        // All seven names are written whether or not their lists are null; null lists go through
        // the adapters' null handling.
        writer.beginObject();
        writer.name("hazard");
        this.hazardAdapter.toJson(writer, data.getHazard());
        writer.name("hazardUrl");
        this.hazardUrlAdapter.toJson(writer, data.getHazardUrl());
        writer.name("iconLink");
        this.iconLinkAdapter.toJson(writer, data.getIconLink());
        writer.name("pop");
        this.popAdapter.toJson(writer, data.getPop());
        writer.name("temperature");
        this.temperatureAdapter.toJson(writer, data.getTemperature());
        writer.name("text");
        this.textAdapter.toJson(writer, data.getText());
        writer.name("weather");
        this.weatherAdapter.toJson(writer, data.getWeather());
        writer.endObject();
    }
}
