/*
 * Converts between a JSON observation object and Currentobservation for Moshi, which finds this
 * class through the model's @JsonClass annotation by the name CurrentobservationJsonAdapter. The
 * constructor fetches one String adapter per property, twenty in all, and keeps each in a final
 * field. fromJson walks the object and maps each key through options to a case index, and from
 * there to one adapter and one setter. toJson writes the twenty properties back under the same
 * keys in options order. The pairing of key and field must agree across options, the constructor,
 * the switch and toJson.
 */
package com.torraria.weather_api.nws.observation;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class CurrentobservationJsonAdapter extends JsonAdapter  {
    /**
     * Array position is the case label in fromJson: 'Windd' sits at index 11 and so reaches
     * setWindDirection. A new key should go at the end, as index 20, with a matching new case;
     * inserting it mid-array would shift every later case.
     */
    public static final Options options = Options.of(new String[]{"Altimeter", "Date", "Dewp", "Gust", "Relh", "SLP", "Temp", "Visibility", "Weather", "Weatherimage", "WindChill", "Windd", "Winds", "elev", "id", "latitude", "longitude", "name", "state", "timezone"});
    /**
     * Fields are declared in field-name order, not options order; only the constructor assignments
     * and the switch tie each field to its key.
     */
    public final JsonAdapter altimeterAdapter;
    public final JsonAdapter dateAdapter;
    public final JsonAdapter dewpointAdapter;
    public final JsonAdapter elevationAdapter;
    public final JsonAdapter gustAdapter;
    public final JsonAdapter idAdapter;
    public final JsonAdapter latitudeAdapter;
    public final JsonAdapter longitudeAdapter;
    public final JsonAdapter nameAdapter;
    public final JsonAdapter relativeHumidityAdapter;
    public final JsonAdapter seaLevelPressureAdapter;
    public final JsonAdapter stateAdapter;
    public final JsonAdapter temperatureAdapter;
    public final JsonAdapter timezoneAdapter;
    public final JsonAdapter visibilityAdapter;
    public final JsonAdapter weatherAdapter;
    public final JsonAdapter weatherImageAdapter;
    public final JsonAdapter windChillAdapter;
    public final JsonAdapter windDirectionAdapter;
    public final JsonAdapter windSpeedAdapter;

    public CurrentobservationJsonAdapter(Moshi moshi) {
        // Every adapter here decodes a String. The last argument only names the key in Moshi's
        // error messages, and the empty set means no qualifier annotation.
        JsonAdapter adapter = moshi.adapter(String.class, Collections.emptySet(), "Altimeter");
        this.altimeterAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, Collections.emptySet(), "Date");
        this.dateAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(String.class, Collections.emptySet(), "Dewp");
        this.dewpointAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(String.class, Collections.emptySet(), "Gust");
        this.gustAdapter = adapter4;
        // The 'Relh' adapter is stored as relativeHumidityAdapter, the same pairing the model's
        // @Json annotation uses.
        JsonAdapter adapter5 = moshi.adapter(String.class, Collections.emptySet(), "Relh");
        this.relativeHumidityAdapter = adapter5;
        JsonAdapter adapter6 = moshi.adapter(String.class, Collections.emptySet(), "SLP");
        this.seaLevelPressureAdapter = adapter6;
        JsonAdapter adapter7 = moshi.adapter(String.class, Collections.emptySet(), "Temp");
        this.temperatureAdapter = adapter7;
        JsonAdapter adapter8 = moshi.adapter(String.class, Collections.emptySet(), "Visibility");
        this.visibilityAdapter = adapter8;
        JsonAdapter adapter9 = moshi.adapter(String.class, Collections.emptySet(), "Weather");
        this.weatherAdapter = adapter9;
        JsonAdapter adapter10 = moshi.adapter(String.class, Collections.emptySet(), "Weatherimage");
        this.weatherImageAdapter = adapter10;
        JsonAdapter adapter11 = moshi.adapter(String.class, Collections.emptySet(), "WindChill");
        this.windChillAdapter = adapter11;
        JsonAdapter adapter12 = moshi.adapter(String.class, Collections.emptySet(), "Windd");
        this.windDirectionAdapter = adapter12;
        JsonAdapter adapter13 = moshi.adapter(String.class, Collections.emptySet(), "Winds");
        this.windSpeedAdapter = adapter13;
        JsonAdapter adapter14 = moshi.adapter(String.class, Collections.emptySet(), "elev");
        this.elevationAdapter = adapter14;
        JsonAdapter adapter15 = moshi.adapter(String.class, Collections.emptySet(), "id");
        this.idAdapter = adapter15;
        JsonAdapter adapter16 = moshi.adapter(String.class, Collections.emptySet(), "latitude");
        this.latitudeAdapter = adapter16;
        JsonAdapter adapter17 = moshi.adapter(String.class, Collections.emptySet(), "longitude");
        this.longitudeAdapter = adapter17;
        JsonAdapter adapter18 = moshi.adapter(String.class, Collections.emptySet(), "name");
        this.nameAdapter = adapter18;
        JsonAdapter adapter19 = moshi.adapter(String.class, Collections.emptySet(), "state");
        this.stateAdapter = adapter19;
        JsonAdapter adapter20 = moshi.adapter(String.class, Collections.emptySet(), "timezone");
        this.timezoneAdapter = adapter20;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // Created before reading, so any of the twenty keys absent from the input leaves its field
        // null.
        Currentobservation currentobservation = new Currentobservation();
        // Throws JsonDataException if the next token is not an object, such as a bare string.
        reader.beginObject();
        while (reader.hasNext()) {
            // A match consumes the name and yields its index; a non-match returns -1 with the name
            // still unread.
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown keys such as 'windGust' are skipped name first and then value, so
                    // the reader stays on a key boundary.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // The String adapter reads with nextString, so a JSON number becomes its text:
                    // "Altimeter": 30 gives "30". An object or array here throws
                    // JsonDataException.
                    currentobservation.setAltimeter((String) this.altimeterAdapter.fromJson(reader));
                    break;
                case 1:
                    currentobservation.setDate((String) this.dateAdapter.fromJson(reader));
                    break;
                case 2:
                    currentobservation.setDewpoint((String) this.dewpointAdapter.fromJson(reader));
                    break;
                case 3:
                    currentobservation.setGust((String) this.gustAdapter.fromJson(reader));
                    break;
                case 4:
                    currentobservation.setRelativeHumidity((String) this.relativeHumidityAdapter.fromJson(reader));
                    break;
                case 5:
                    currentobservation.setSeaLevelPressure((String) this.seaLevelPressureAdapter.fromJson(reader));
                    break;
                case 6:
                    currentobservation.setTemperature((String) this.temperatureAdapter.fromJson(reader));
                    break;
                case 7:
                    currentobservation.setVisibility((String) this.visibilityAdapter.fromJson(reader));
                    break;
                case 8:
                    currentobservation.setWeather((String) this.weatherAdapter.fromJson(reader));
                    break;
                case 9:
                    currentobservation.setWeatherImage((String) this.weatherImageAdapter.fromJson(reader));
                    break;
                case 10:
                    currentobservation.setWindChill((String) this.windChillAdapter.fromJson(reader));
                    break;
                case 11:
                    // Cases 11 and 12 differ only by the last letter of their keys, 'Windd' and
                    // 'Winds'; swapping them would put speed into direction and direction into
                    // speed.
                    currentobservation.setWindDirection((String) this.windDirectionAdapter.fromJson(reader));
                    break;
                case 12:
                    currentobservation.setWindSpeed((String) this.windSpeedAdapter.fromJson(reader));
                    break;
                case 13:
                    // Case 13 starts the lower-case keys of options, and the index continues on
                    // from the capitalised ones.
                    currentobservation.setElevation((String) this.elevationAdapter.fromJson(reader));
                    break;
                case 14:
                    currentobservation.setId((String) this.idAdapter.fromJson(reader));
                    break;
                case 15:
                    currentobservation.setLatitude((String) this.latitudeAdapter.fromJson(reader));
                    break;
                case 16:
                    currentobservation.setLongitude((String) this.longitudeAdapter.fromJson(reader));
                    break;
                case 17:
                    currentobservation.setName((String) this.nameAdapter.fromJson(reader));
                    break;
                case 18:
                    currentobservation.setState((String) this.stateAdapter.fromJson(reader));
                    break;
                case 19:
                    // No default branch is needed, because selectName returns only -1 or an index
                    // from 0 to 19.
                    currentobservation.setTimezone((String) this.timezoneAdapter.fromJson(reader));
                    break;
            }
        }
        // Reads the closing brace after hasNext reports no more keys; any key that repeated
        // earlier has simply overwritten its field.
        reader.endObject();
        return currentobservation;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // value must be a Currentobservation: another type throws ClassCastException, and null
        // fails at the first getter.
        Currentobservation currentobservation = (Currentobservation) value;
        // Output keys follow options order regardless of input order, and keys skipped during
        // reading are not written back, so decoding and then encoding can drop them. Null fields
        // pass through the adapters' null handling.
        writer.beginObject();
        writer.name("Altimeter");
        this.altimeterAdapter.toJson(writer, currentobservation.getAltimeter());
        writer.name("Date");
        this.dateAdapter.toJson(writer, currentobservation.getDate());
        writer.name("Dewp");
        this.dewpointAdapter.toJson(writer, currentobservation.getDewpoint());
        writer.name("Gust");
        this.gustAdapter.toJson(writer, currentobservation.getGust());
        writer.name("Relh");
        this.relativeHumidityAdapter.toJson(writer, currentobservation.getRelativeHumidity());
        writer.name("SLP");
        this.seaLevelPressureAdapter.toJson(writer, currentobservation.getSeaLevelPressure());
        writer.name("Temp");
        this.temperatureAdapter.toJson(writer, currentobservation.getTemperature());
        writer.name("Visibility");
        this.visibilityAdapter.toJson(writer, currentobservation.getVisibility());
        writer.name("Weather");
        this.weatherAdapter.toJson(writer, currentobservation.getWeather());
        writer.name("Weatherimage");
        this.weatherImageAdapter.toJson(writer, currentobservation.getWeatherImage());
        writer.name("WindChill");
        this.windChillAdapter.toJson(writer, currentobservation.getWindChill());
        writer.name("Windd");
        this.windDirectionAdapter.toJson(writer, currentobservation.getWindDirection());
        writer.name("Winds");
        this.windSpeedAdapter.toJson(writer, currentobservation.getWindSpeed());
        // The field named elevation is written under the key 'elev', mirroring case 13 of
        // fromJson.
        writer.name("elev");
        this.elevationAdapter.toJson(writer, currentobservation.getElevation());
        writer.name("id");
        this.idAdapter.toJson(writer, currentobservation.getId());
        writer.name("latitude");
        this.latitudeAdapter.toJson(writer, currentobservation.getLatitude());
        writer.name("longitude");
        this.longitudeAdapter.toJson(writer, currentobservation.getLongitude());
        writer.name("name");
        this.nameAdapter.toJson(writer, currentobservation.getName());
        writer.name("state");
        this.stateAdapter.toJson(writer, currentobservation.getState());
        writer.name("timezone");
        this.timezoneAdapter.toJson(writer, currentobservation.getTimezone());
        // Closes the object begun above; each name call must be followed by exactly one value for
        // the writer to stay valid.
        writer.endObject();
    }
}
