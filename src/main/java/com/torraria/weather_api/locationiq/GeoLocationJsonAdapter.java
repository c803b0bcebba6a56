/*
 * Converts between JSON objects and GeoLocation instances with Moshi. The constructor resolves one
 * delegate per key: an Address adapter for the nested object, a List<String> adapter for the
 * bounding box, and String adapters for the rest. fromJson dispatches each key through options to
 * a switch case and a setter, skipping unknown keys. toJson writes all nine keys in a fixed order.
 * The options order and the case numbers must match one to one.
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

public final class GeoLocationJsonAdapter extends JsonAdapter {

    // JSON keys in the index order returned by selectName
    public static final Options options = Options.of("address", "boundingbox", "display_name", "lat", "licence",
            "lon", "osm_id", "osm_type", "place_id");

    /**
     * Delegates are resolved once in the constructor and reused for every conversion; the Address
     * delegate handles the whole nested "address" object.
     */
    public final JsonAdapter addressAdapter;

    public final JsonAdapter boundingboxAdapter;

    public final JsonAdapter displayNameAdapter;

    public final JsonAdapter latAdapter;

    public final JsonAdapter licenceAdapter;

    public final JsonAdapter lonAdapter;

    public final JsonAdapter osmIdAdapter;

    public final JsonAdapter osmTypeAdapter;

    public final JsonAdapter placeIdAdapter;

    public GeoLocationJsonAdapter(Moshi moshi) {
        super();
        JsonAdapter adapter = moshi.adapter(Address.class, Collections.emptySet(), "address");
        this.addressAdapter = adapter;
        // The parameterized type keeps the String element type, so each element of the JSON array
        // is read as a string, not as an untyped value.
        adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "boundingbox");
        this.boundingboxAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "display_name");
        this.displayNameAdapter = adapter;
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
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        GeoLocation geoLocation = new GeoLocation();
        reader.beginObject();

        while(reader.hasNext()) {
            // For example, "lon" is the sixth entry in options, so selectName returns 5 and the
            // value goes to setLon.
            switch(reader.selectName(options)) {
                // selectName leaves an unrecognised name in place, so skipName must come before
                // skipValue, or the reader would fall out of step.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    geoLocation.setAddress((Address)this.addressAdapter.fromJson(reader));
                    break;
                case 1:
                    geoLocation.setBoundingbox((List)this.boundingboxAdapter.fromJson(reader));
                    break;
                case 2:
                    geoLocation.setDisplayName((String)this.displayNameAdapter.fromJson(reader));
                    break;
                case 3:
                    geoLocation.setLat((String)this.latAdapter.fromJson(reader));
                    break;
                case 4:
                    geoLocation.setLicence((String)this.licenceAdapter.fromJson(reader));
                    break;
                case 5:
                    geoLocation.setLon((String)this.lonAdapter.fromJson(reader));
                    break;
                case 6:
                    geoLocation.setOsmId((String)this.osmIdAdapter.fromJson(reader));
                    break;
                case 7:
                    geoLocation.setOsmType((String)this.osmTypeAdapter.fromJson(reader));
                    break;
                // This is the final case, so it needs no break, but any case added below it must
                // have one.
                case 8:
                    geoLocation.setPlaceId((String)this.placeIdAdapter.fromJson(reader));
            }
        }

        // Consumes the closing brace, leaving the reader after this object for any enclosing array
        // or object.
        reader.endObject();
        return geoLocation;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        GeoLocation location = (GeoLocation)value;
        writer.beginObject();
        writer.name("address");
        this.addressAdapter.toJson(writer, location.getAddress());
        writer.name("boundingbox");
        this.boundingboxAdapter.toJson(writer, location.getBoundingbox());
        writer.name("display_name");
        this.displayNameAdapter.toJson(writer, location.getDisplayName());
        writer.name("lat");
        this.latAdapter.toJson(writer, location.getLat());
        writer.name("licence");
        this.licenceAdapter.toJson(writer, location.getLicence());
        writer.name("lon");
        this.lonAdapter.toJson(writer, location.getLon());
        writer.name("osm_id");
        this.osmIdAdapter.toJson(writer, location.getOsmId());
        writer.name("osm_type");
        this.osmTypeAdapter.toJson(writer, location.getOsmType());
        writer.name("place_id");
        this.placeIdAdapter.toJson(writer, location.getPlaceId());
        writer.endObject();
    }
}
