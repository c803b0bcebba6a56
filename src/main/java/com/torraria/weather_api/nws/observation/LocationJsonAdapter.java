/*
 * Reads a JSON object into a Location and writes one back, key by key. The constructor fetches a
 * string adapter for each of the twelve keys. fromJson walks the object, maps each key through
 * OPTIONS to a case that calls the matching setter, and skips any other key. toJson calls each
 * getter and writes the key and value pairs in the order of OPTIONS, whatever order the input
 * used.
 */
package com.torraria.weather_api.nws.observation;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class LocationJsonAdapter extends JsonAdapter {
    public static final Options OPTIONS = Options.of("areaDescription", "county", "elevation", "firezone", "latitude", "longitude", "metar", "radar", "region", "timezone", "wfo", "zone");
    public final JsonAdapter areaDescriptionAdapter;
    public final JsonAdapter countyAdapter;
    public final JsonAdapter elevationAdapter;
    public final JsonAdapter firezoneAdapter;
    public final JsonAdapter latitudeAdapter;
    public final JsonAdapter longitudeAdapter;
    public final JsonAdapter metarAdapter;
    public final JsonAdapter radarAdapter;
    public final JsonAdapter regionAdapter;
    public final JsonAdapter timezoneAdapter;
    public final JsonAdapter wfoAdapter;
    public final JsonAdapter zoneAdapter;

    /**
     * Every key is text, so all twelve requests are for String.class with no qualifier
     * annotations. The string adapter accepts a JSON number and keeps its string form, so 37.5
     * becomes "37.5". An object, array or boolean value makes the read fail instead.
     */
    public LocationJsonAdapter(Moshi moshi) {
        areaDescriptionAdapter = moshi.adapter(String.class, Collections.emptySet(), "areaDescription");
        countyAdapter = moshi.adapter(String.class, Collections.emptySet(), "county");
        elevationAdapter = moshi.adapter(String.class, Collections.emptySet(), "elevation");
        firezoneAdapter = moshi.adapter(String.class, Collections.emptySet(), "firezone");
        latitudeAdapter = moshi.adapter(String.class, Collections.emptySet(), "latitude");
        longitudeAdapter = moshi.adapter(String.class, Collections.emptySet(), "longitude");
        metarAdapter = moshi.adapter(String.class, Collections.emptySet(), "metar");
        radarAdapter = moshi.adapter(String.class, Collections.emptySet(), "radar");
        regionAdapter = moshi.adapter(String.class, Collections.emptySet(), "region");
        timezoneAdapter = moshi.adapter(String.class, Collections.emptySet(), "timezone");
        wfoAdapter = moshi.adapter(String.class, Collections.emptySet(), "wfo");
        zoneAdapter = moshi.adapter(String.class, Collections.emptySet(), "zone");
    }

    /**
     * Worked case: for {"wfo":"ABC","extra":[1,2],"county":null}, selectName first gives 10 and
     * setWfo("ABC") runs. Next it gives -1, so the name and the whole array are skipped. Then it
     * gives 1 and setCounty(null) runs. The other ten fields stay null from new Location(). A
     * repeated key keeps its last value.
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Location location = new Location();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                // selectName leaves an unknown key unread, so both its name and its value must be
                // consumed before the loop asks hasNext again.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    location.setAreaDescription((String) areaDescriptionAdapter.fromJson(reader));
                    break;
                case 1:
                    location.setCounty((String) countyAdapter.fromJson(reader));
                    break;
                case 2:
                    location.setElevation((String) elevationAdapter.fromJson(reader));
                    break;
                case 3:
                    location.setFirezone((String) firezoneAdapter.fromJson(reader));
                    break;
                case 4:
                    location.setLatitude((String) latitudeAdapter.fromJson(reader));
                    break;
                case 5:
                    location.setLongitude((String) longitudeAdapter.fromJson(reader));
                    break;
                case 6:
                    location.setMetar((String) metarAdapter.fromJson(reader));
                    break;
                case 7:
                    location.setRadar((String) radarAdapter.fromJson(reader));
                    break;
                case 8:
                    location.setRegion((String) regionAdapter.fromJson(reader));
                    break;
                case 9:
                    location.setTimezone((String) timezoneAdapter.fromJson(reader));
                    break;
                case 10:
                    location.setWfo((String) wfoAdapter.fromJson(reader));
                    break;
                case 11:
                    location.setZone((String) zoneAdapter.fromJson(reader));
                    break;
            }
        }
        reader.endObject();
        return location;
    }

    /**
     * value must be a non-null Location. Each key is written even when its field is null. The
     * string adapter then writes a JSON null, and the writer's serializeNulls setting decides
     * whether that pair is kept.
     */
    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Location location = (Location) value;
        writer.beginObject();
        writer.name("areaDescription");
        String str = location.getAreaDescription();
        areaDescriptionAdapter.toJson(writer, str);
        writer.name("county");
        countyAdapter.toJson(writer, location.getCounty());
        writer.name("elevation");
        elevationAdapter.toJson(writer, location.getElevation());
        writer.name("firezone");
        firezoneAdapter.toJson(writer, location.getFirezone());
        writer.name("latitude");
        latitudeAdapter.toJson(writer, location.getLatitude());
        writer.name("longitude");
        longitudeAdapter.toJson(writer, location.getLongitude());
        writer.name("metar");
        metarAdapter.toJson(writer, location.getMetar());
        writer.name("radar");
        radarAdapter.toJson(writer, location.getRadar());
        writer.name("region");
        regionAdapter.toJson(writer, location.getRegion());
        writer.name("timezone");
        timezoneAdapter.toJson(writer, location.getTimezone());
        writer.name("wfo");
        wfoAdapter.toJson(writer, location.getWfo());
        writer.name("zone");
        zoneAdapter.toJson(writer, location.getZone());
        writer.endObject();
    }
}
