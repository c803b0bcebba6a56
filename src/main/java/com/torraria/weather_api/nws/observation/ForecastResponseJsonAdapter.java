/*
 * Converts the top-level forecast JSON object to and from a ForecastResponse. The constructor asks
 * Moshi once for one adapter per key: string adapters for the text keys, and type adapters for the
 * nested Currentobservation, Data, Location and Time values. Both directions then hand each value
 * to that adapter. Reading matches keys by their index in OPTIONS and fills a new object through
 * setters, in whatever order the keys arrive. Writing pulls values through getters and emits the
 * keys in one fixed order. Location and Time carry @JsonClass(generateAdapter = true), so by
 * default Moshi resolves their adapters to LocationJsonAdapter and TimeJsonAdapter.
 */
package com.torraria.weather_api.nws.observation;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class ForecastResponseJsonAdapter extends JsonAdapter {
    /**
     * The position of each name is the case number used in fromJson: "data" is the fifth entry, so
     * selectName returns 4 and case 4 calls setData. Inserting or reordering a name here means
     * renumbering the switch to match. Options prepares the encoded names once, so selectName can
     * compare them against the input directly.
     */
    public static final Options OPTIONS = Options.of("creationDate", "creationDateLocal", "credit", "currentobservation", "data", "location", "moreInformation", "operationalMode", "productionCenter", "srsName", "time");
    /**
     * Each adapter is fetched once in the constructor and reused for every read and write. Because
     * the fields use the raw JsonAdapter type, each result is cast where it is used.
     */
    public final JsonAdapter creationDateAdapter;
    public final JsonAdapter creationDateLocalAdapter;
    public final JsonAdapter creditAdapter;
    public final JsonAdapter currentobservationAdapter;
    public final JsonAdapter dataAdapter;
    public final JsonAdapter locationAdapter;
    public final JsonAdapter moreInformationAdapter;
    public final JsonAdapter operationalModeAdapter;
    public final JsonAdapter productionCenterAdapter;
    public final JsonAdapter srsNameAdapter;
    public final JsonAdapter timeAdapter;

    /**
     * An empty annotation set asks for adapters with no JSON qualifier. Since every lookup happens
     * here, a type Moshi cannot adapt fails when this adapter is built, not on the first read.
     */
    public ForecastResponseJsonAdapter(Moshi moshi) {
        creationDateAdapter = moshi.adapter(String.class, Collections.emptySet(), "creationDate");
        creationDateLocalAdapter = moshi.adapter(String.class, Collections.emptySet(), "creationDateLocal");
        creditAdapter = moshi.adapter(String.class, Collections.emptySet(), "credit");
        currentobservationAdapter = moshi.adapter(Currentobservation.class, Collections.emptySet(), "currentobservation");
        dataAdapter = moshi.adapter(Data.class, Collections.emptySet(), "data");
        locationAdapter = moshi.adapter(Location.class, Collections.emptySet(), "location");
        moreInformationAdapter = moshi.adapter(String.class, Collections.emptySet(), "moreInformation");
        operationalModeAdapter = moshi.adapter(String.class, Collections.emptySet(), "operationalMode");
        productionCenterAdapter = moshi.adapter(String.class, Collections.emptySet(), "productionCenter");
        srsNameAdapter = moshi.adapter(String.class, Collections.emptySet(), "srsName");
        timeAdapter = moshi.adapter(Time.class, Collections.emptySet(), "time");
    }

    /**
     * The reader must be positioned at the start of an object. The result is created before any
     * key is read, so a key missing from the input leaves that field at whatever ForecastResponse
     * starts with. A key that appears twice ends with the later value, because its setter runs
     * again.
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        ForecastResponse response = new ForecastResponse();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                // selectName returns -1 for a key outside OPTIONS and leaves it unread. skipName
                // then drops the name and skipValue drops its whole value, nested objects and
                // arrays included. Skipping only the name would make the loop try to read the
                // value as the next key. Here continue behaves the same as the break in the other
                // cases.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    response.setCreationDate((String) creationDateAdapter.fromJson(reader));
                    break;
                case 1:
                    response.setCreationDateLocal((String) creationDateLocalAdapter.fromJson(reader));
                    break;
                case 2:
                    response.setCredit((String) creditAdapter.fromJson(reader));
                    break;
                case 3:
                    response.setCurrentobservation((Currentobservation) currentobservationAdapter.fromJson(reader));
                    break;
                case 4:
                    response.setData((Data) dataAdapter.fromJson(reader));
                    break;
                case 5:
                    response.setLocation((Location) locationAdapter.fromJson(reader));
                    break;
                case 6:
                    response.setMoreInformation((String) moreInformationAdapter.fromJson(reader));
                    break;
                case 7:
                    response.setOperationalMode((String) operationalModeAdapter.fromJson(reader));
                    break;
                case 8:
                    response.setProductionCenter((String) productionCenterAdapter.fromJson(reader));
                    break;
                case 9:
                    response.setSrsName((String) srsNameAdapter.fromJson(reader));
                    break;
                case 10:
                    response.setTime((Time) timeAdapter.fromJson(reader));
                    break;
            }
        }
        reader.endObject();
        return response;
    }

    /**
     * value must be a non-null ForecastResponse, otherwise the cast or the first getter throws.
     * All eleven names are written in OPTIONS order, whatever order the input had. A null field is
     * passed to its adapter as null, and whether its name then appears depends on the writer's
     * serializeNulls setting.
     */
    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        ForecastResponse response = (ForecastResponse) value;
        writer.beginObject();
        writer.name("creationDate");
        String str = response.getCreationDate();
        creationDateAdapter.toJson(writer, str);
        writer.name("creationDateLocal");
        creationDateLocalAdapter.toJson(writer, response.getCreationDateLocal());
        writer.name("credit");
        creditAdapter.toJson(writer, response.getCredit());
        writer.name("currentobservation");
        currentobservationAdapter.toJson(writer, response.getCurrentobservation());
        writer.name("data");
        dataAdapter.toJson(writer, response.getData());
        writer.name("location");
        locationAdapter.toJson(writer, response.getLocation());
        writer.name("moreInformation");
        moreInformationAdapter.toJson(writer, response.getMoreInformation());
        writer.name("operationalMode");
        operationalModeAdapter.toJson(writer, response.getOperationalMode());
        writer.name("productionCenter");
        productionCenterAdapter.toJson(writer, response.getProductionCenter());
        writer.name("srsName");
        srsNameAdapter.toJson(writer, response.getSrsName());
        writer.name("time");
        timeAdapter.toJson(writer, response.getTime());
        writer.endObject();
    }
}
