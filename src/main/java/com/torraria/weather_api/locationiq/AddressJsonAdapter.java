/*
 * Converts between JSON objects and Address instances with Moshi, one string property per
 * recognised key. The constructor resolves one delegate adapter per key and keeps it for the
 * adapter's lifetime. fromJson walks the object's keys in whatever order they arrive, uses the
 * options table to turn each name into an index, and passes the value to the matching setter,
 * skipping unknown keys. toJson does the reverse, always writing all eighteen keys in one fixed
 * order through the getters. The switch case numbers, the options order, the delegate fields and
 * the setter names must stay in step.
 */
package com.torraria.weather_api.locationiq;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

/**
 * Extends the raw JsonAdapter type, so fromJson returns Object and toJson accepts Object, and
 * callers or Moshi must cast to Address.
 */
public final class AddressJsonAdapter extends JsonAdapter {

    // JSON keys in the index order returned by selectName
    public static final Options options = Options.of("city", "city_district", "country", "country_code", "county",
            "hamlet", "house", "house_number", "name", "neighbourhood", "postcode", "region", "road", "state",
            "state_district", "suburb", "town", "village");

    /**
     * One delegate per property, final and set only in the constructor, so each lookup happens
     * once per adapter and is reused on every call.
     */
    public final JsonAdapter cityAdapter;

    public final JsonAdapter cityDistrictAdapter;

    public final JsonAdapter countryAdapter;

    public final JsonAdapter countryCodeAdapter;

    public final JsonAdapter countyAdapter;

    public final JsonAdapter hamletAdapter;

    public final JsonAdapter houseAdapter;

    public final JsonAdapter houseNumberAdapter;

    public final JsonAdapter nameAdapter;

    public final JsonAdapter neighbourhoodAdapter;

    public final JsonAdapter postcodeAdapter;

    public final JsonAdapter regionAdapter;

    public final JsonAdapter roadAdapter;

    public final JsonAdapter stateAdapter;

    public final JsonAdapter stateDistrictAdapter;

    public final JsonAdapter suburbAdapter;

    public final JsonAdapter townAdapter;

    public final JsonAdapter villageAdapter;

    /**
     * Every lookup asks Moshi for a String adapter with no qualifier annotations, which is what
     * the empty set passes. The third argument is the JSON key and names the field in Moshi's
     * messages. The order here does not matter, but each field must be assigned once, or the final
     * fields will not compile.
     */
    public AddressJsonAdapter(Moshi moshi) {
        super();
        JsonAdapter adapter = moshi.adapter(String.class, Collections.emptySet(), "city");
        this.cityAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "city_district");
        this.cityDistrictAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "country");
        this.countryAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "country_code");
        this.countryCodeAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "county");
        this.countyAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "hamlet");
        this.hamletAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "house");
        this.houseAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "house_number");
        this.houseNumberAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "name");
        this.nameAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "neighbourhood");
        this.neighbourhoodAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "postcode");
        this.postcodeAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "region");
        this.regionAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "road");
        this.roadAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "state");
        this.stateAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "state_district");
        this.stateDistrictAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "suburb");
        this.suburbAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "town");
        this.townAdapter = adapter;
        adapter = moshi.adapter(String.class, Collections.emptySet(), "village");
        this.villageAdapter = adapter;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // The instance is created before reading, so every key missing from the input stays null
        // in the result. An empty object "{}" gives an Address with all fields null.
        Address address = new Address();
        // Fails if the next token is not the start of an object, so a bare string or array is
        // rejected before any field is set.
        reader.beginObject();

        // Loops until the reader reaches the object's closing brace, handling exactly one key and
        // its value on each pass.
        while(reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when it is not listed. For
            // example, "house_number" is the eighth entry, so it returns 7 and goes to
            // setHouseNumber. Reordering options without renumbering these cases would send values
            // to the wrong setters.
            switch(reader.selectName(options)) {
                // When selectName returns -1 the name has not been consumed, so skipName must run
                // before skipValue. skipValue drops the whole value, even a nested object or
                // array, which keeps the reader aligned for the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                // Each case reads exactly one value through its delegate and casts it to String. A
                // value the String adapter cannot read ends the parse with an exception.
                case 0:
                    address.setCity((String)this.cityAdapter.fromJson(reader));
                    break;
                case 1:
                    address.setCityDistrict((String)this.cityDistrictAdapter.fromJson(reader));
                    break;
                case 2:
                    address.setCountry((String)this.countryAdapter.fromJson(reader));
                    break;
                case 3:
                    address.setCountryCode((String)this.countryCodeAdapter.fromJson(reader));
                    break;
                case 4:
                    address.setCounty((String)this.countyAdapter.fromJson(reader));
                    break;
                case 5:
                    address.setHamlet((String)this.hamletAdapter.fromJson(reader));
                    break;
                case 6:
                    address.setHouse((String)this.houseAdapter.fromJson(reader));
                    break;
                case 7:
                    address.setHouseNumber((String)this.houseNumberAdapter.fromJson(reader));
                    break;
                case 8:
                    address.setName((String)this.nameAdapter.fromJson(reader));
                    break;
                case 9:
                    address.setNeighbourhood((String)this.neighbourhoodAdapter.fromJson(reader));
                    break;
                case 10:
                    address.setPostcode((String)this.postcodeAdapter.fromJson(reader));
                    break;
                case 11:
                    address.setRegion((String)this.regionAdapter.fromJson(reader));
                    break;
                case 12:
                    address.setRoad((String)this.roadAdapter.fromJson(reader));
                    break;
                case 13:
                    address.setState((String)this.stateAdapter.fromJson(reader));
                    break;
                case 14:
                    address.setStateDistrict((String)this.stateDistrictAdapter.fromJson(reader));
                    break;
                case 15:
                    address.setSuburb((String)this.suburbAdapter.fromJson(reader));
                    break;
                case 16:
                    address.setTown((String)this.townAdapter.fromJson(reader));
                    break;
                // As the last case it needs no break, but any case added below it must have one
                // before it, or control would fall through into the new setter.
                case 17:
                    address.setVillage((String)this.villageAdapter.fromJson(reader));
            }
        }

        // Consumes the closing brace. Without it the reader would still be inside this object, and
        // a caller reading an enclosing object or array would fail.
        reader.endObject();
        return address;
    }

    /**
     * Casts the value to Address, so any other type raises ClassCastException. It writes the keys
     * in the order listed, not in the order they were read, and passes every getter result to its
     * delegate, even when it is null.
     */
    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Address address = (Address)value;
        writer.beginObject();
        // Each name call must come right before its value; writing two names in a row or a value
        // with no name makes JsonWriter throw.
        writer.name("city");
        this.cityAdapter.toJson(writer, address.getCity());
        writer.name("city_district");
        this.cityDistrictAdapter.toJson(writer, address.getCityDistrict());
        writer.name("country");
        this.countryAdapter.toJson(writer, address.getCountry());
        writer.name("country_code");
        this.countryCodeAdapter.toJson(writer, address.getCountryCode());
        writer.name("county");
        this.countyAdapter.toJson(writer, address.getCounty());
        writer.name("hamlet");
        this.hamletAdapter.toJson(writer, address.getHamlet());
        writer.name("house");
        this.houseAdapter.toJson(writer, address.getHouse());
        writer.name("house_number");
        this.houseNumberAdapter.toJson(writer, address.getHouseNumber());
        writer.name("name");
        this.nameAdapter.toJson(writer, address.getName());
        writer.name("neighbourhood");
        this.neighbourhoodAdapter.toJson(writer, address.getNeighbourhood());
        writer.name("postcode");
        this.postcodeAdapter.toJson(writer, address.getPostcode());
        writer.name("region");
        this.regionAdapter.toJson(writer, address.getRegion());
        writer.name("road");
        this.roadAdapter.toJson(writer, address.getRoad());
        writer.name("state");
        this.stateAdapter.toJson(writer, address.getState());
        writer.name("state_district");
        this.stateDistrictAdapter.toJson(writer, address.getStateDistrict());
        writer.name("suburb");
        this.suburbAdapter.toJson(writer, address.getSuburb());
        writer.name("town");
        this.townAdapter.toJson(writer, address.getTown());
        writer.name("village");
        this.villageAdapter.toJson(writer, address.getVillage());
        // Closes the object opened by beginObject above, and must be paired with it for the
        // writer's nesting to stay valid.
        writer.endObject();
    }
}
