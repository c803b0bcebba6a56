/*
 * Converts between JSON objects and AutoCompleteQuery instances with Moshi. The constructor
 * resolves one delegate per key: an Address adapter for the nested object, a List<String> adapter
 * for the bounding box, and String adapters for the rest. fromJson maps each incoming key through
 * options to a switch case and a setter, dropping unknown keys. toJson writes all thirteen keys in
 * one fixed order. The options order, the case numbers and the written names must stay in step,
 * with "class" read and written through osmClass.
 */
package com.torraria.weather_api.locationiq;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class AutoCompleteQueryJsonAdapter extends JsonAdapter {

    // JSON keys in the index order returned by selectName
    public static final Options options = Options.of("address", "boundingbox", "class", "display_address",
            "display_name", "display_place", "lat", "licence", "lon", "osm_id", "osm_type", "place_id", "type");

    public final JsonAdapter addressAdapter;

    public final JsonAdapter boundingboxAdapter;

    public final JsonAdapter osmClassAdapter;

    public final JsonAdapter displayAddressAdapter;

    public final JsonAdapter displayNameAdapter;

    public final JsonAdapter displayPlaceAdapter;

    public final JsonAdapter latAdapter;

    public final JsonAdapter licenceAdapter;

    public final JsonAdapter lonAdapter;

    public final JsonAdapter osmIdAdapter;

    public final JsonAdapter osmTypeAdapter;

    public final JsonAdapter placeIdAdapter;

    public final JsonAdapter typeAdapter;

    public AutoCompleteQueryJsonAdapter(Moshi moshi) {
        super();
        JsonAdapter adapter = moshi.adapter(Address.class, Collections.emptySet(), "address");
        this.addressAdapter = adapter;
        // List.class alone would lose the String element type, so the parameterized type asks
        // Moshi for an adapter that reads each array element as a string.
        adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "boundingbox");
        this.boundingboxAdapter = adapter;
        // The key "class" is looked up here, but its value is stored through setOsmClass, because
        // Java does not allow a field with that name.
        adapter = moshi.adapter(String.class, Collections.emptySet(), "class");
        this.osmClassAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "display_address");
        this.displayAddressAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "display_name");
        this.displayNameAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "display_place");
        this.displayPlaceAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "lat");
        this.latAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "licence");
        this.licenceAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "lon");
        this.lonAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "osm_id");
        this.osmIdAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "osm_type");
        this.osmTypeAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "place_id");
        this.placeIdAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "type");
        this.typeAdapter = adapter;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        AutoCompleteQuery autoCompleteQuery = new AutoCompleteQuery();
        reader.beginObject();

        while(reader.hasNext()) {
            // The index follows the options order; for example "osm_id" is the tenth entry, so it
            // returns 9 and goes to setOsmId.
            switch(reader.selectName(options)) {
                // An unknown name is left unconsumed by selectName, so it is skipped first, then
                // its whole value, nested or not.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                // Reading the "address" value hands the reader to the Address delegate, which
                // consumes that whole nested object before this loop continues with the next key.
                case 0:
                    autoCompleteQuery.setAddress((Address)this.addressAdapter.fromJson(reader));
                    break;
                // The list delegate reads the full JSON array. A non-array value there ends the
                // parse with an exception.
                case 1:
                    autoCompleteQuery.setBoundingbox((List)this.boundingboxAdapter.fromJson(reader));
                    break;
                case 2:
                    autoCompleteQuery.setOsmClass((String)this.osmClassAdapter.fromJson(reader));
                    break;
                case 3:
                    autoCompleteQuery.setDisplayAddress((String)this.displayAddressAdapter.fromJson(reader));
                    break;
                case 4:
                    autoCompleteQuery.setDisplayName((String)this.displayNameAdapter.fromJson(reader));
                    break;
                case 5:
                    autoCompleteQuery.setDisplayPlace((String)this.displayPlaceAdapter.fromJson(reader));
                    break;
                case 6:
                    autoCompleteQuery.setLat((String)this.latAdapter.fromJson(reader));
                    break;
                case 7:
                    autoCompleteQuery.setLicence((String)this.licenceAdapter.fromJson(reader));
                    break;
                case 8:
                    autoCompleteQuery.setLon((String)this.lonAdapter.fromJson(reader));
                    break;
                case 9:
                    autoCompleteQuery.setOsmId((String)this.osmIdAdapter.fromJson(reader));
                    break;
                case 10:
                    autoCompleteQuery.setOsmType((String)this.osmTypeAdapter.fromJson(reader));
                    break;
                case 11:
                    autoCompleteQuery.setPlaceId((String)this.placeIdAdapter.fromJson(reader));
                    break;
                // This is the final case, so it needs no break, but any case added after it must
                // have one.
                case 12:
                    autoCompleteQuery.setType((String)this.typeAdapter.fromJson(reader));
            }
        }

        // Closes this object, so that a reader reading an array of results can move on to the next
        // element.
        reader.endObject();
        return autoCompleteQuery;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        AutoCompleteQuery query = (AutoCompleteQuery)value;
        writer.beginObject();
        writer.name("address");
        // The nested Address is written by its delegate as a full object under the "address" name.
        this.addressAdapter.toJson(writer, query.getAddress());
        writer.name("boundingbox");
        this.boundingboxAdapter.toJson(writer, query.getBoundingbox());
        // The value from getOsmClass is written back under the JSON name "class", mirroring case 2
        // in fromJson.
        writer.name("class");
        this.osmClassAdapter.toJson(writer, query.getOsmClass());
        writer.name("display_address");
        this.displayAddressAdapter.toJson(writer, query.getDisplayAddress());
        writer.name("display_name");
        this.displayNameAdapter.toJson(writer, query.getDisplayName());
        writer.name("display_place");
        this.displayPlaceAdapter.toJson(writer, query.getDisplayPlace());
        writer.name("lat");
        this.latAdapter.toJson(writer, query.getLat());
        writer.name("licence");
        this.licenceAdapter.toJson(writer, query.getLicence());
        writer.name("lon");
        this.lonAdapter.toJson(writer, query.getLon());
        writer.name("osm_id");
        this.osmIdAdapter.toJson(writer, query.getOsmId());
        writer.name("osm_type");
        this.osmTypeAdapter.toJson(writer, query.getOsmType());
        writer.name("place_id");
        this.placeIdAdapter.toJson(writer, query.getPlaceId());
        writer.name("type");
        this.typeAdapter.toJson(writer, query.getType());
        writer.endObject();
    }
}
