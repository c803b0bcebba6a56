/*
 * Converts LocationItem to and from a JSON object key by key. The constructor asks Moshi for one
 * adapter per field. fromJson matches each incoming key against the static options table and
 * routes the value to a setter. toJson writes the fields back out in the same alphabetical key
 * order. The options array, the case numbers in fromJson and the field adapters must stay aligned:
 * index 2 is "lat", so a "lat" key lands in case 2 and reaches setLat.
 */
package com.torraria.weather_api.weatherapi.location;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class LocationItemJsonAdapter extends JsonAdapter {
   /**
    * Built once in the static block; selectName returns a key's position in this table, or -1 for
    * a key that is not listed.
    */
   public static final Options options;

   public final JsonAdapter countryAdapter;
   public final JsonAdapter idAdapter;
   public final JsonAdapter latAdapter;
   public final JsonAdapter lonAdapter;
   public final JsonAdapter nameAdapter;
   public final JsonAdapter regionAdapter;
   public final JsonAdapter urlAdapter;

   public LocationItemJsonAdapter(Moshi supportDatabase) {
      countryAdapter = supportDatabase.adapter(String.class, Collections.emptySet(), "country");
      // Integer.TYPE yields Moshi's non-null int adapter, so a JSON null or a fractional number
      // such as 3.5 for id throws instead of being stored; the String adapters accept null.
      idAdapter = supportDatabase.adapter(Integer.TYPE, Collections.emptySet(), "id");
      latAdapter = supportDatabase.adapter(Double.TYPE, Collections.emptySet(), "lat");
      lonAdapter = supportDatabase.adapter(Double.TYPE, Collections.emptySet(), "lon");
      nameAdapter = supportDatabase.adapter(String.class, Collections.emptySet(), "name");
      regionAdapter = supportDatabase.adapter(String.class, Collections.emptySet(), "region");
      urlAdapter = supportDatabase.adapter(String.class, Collections.emptySet(), "url");
   }

   @Override
public final Object fromJson(JsonReader reader) throws IOException {
   // Missing keys leave the field defaults (0 and null), and a repeated key is simply set again,
   // so the last value wins.
   LocationItem locationItem = new LocationItem();
   reader.beginObject();
   while (reader.hasNext()) {
      switch (reader.selectName(options)) {
         // selectName does not consume an unknown key, so its name and then its value are both
         // skipped to keep the reader in step.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            locationItem.setCountry((String)countryAdapter.fromJson(reader));
            break;
         case 1:
            locationItem.setId((Integer) idAdapter.fromJson(reader));
            break;
         case 2:
            locationItem.setLat((Double)latAdapter.fromJson(reader));
            break;
         case 3:
            locationItem.setLon((Double)lonAdapter.fromJson(reader));
            break;
         case 4:
            locationItem.setName((String)nameAdapter.fromJson(reader));
            break;
         case 5:
            locationItem.setRegion((String)regionAdapter.fromJson(reader));
            break;
         case 6:
            locationItem.setUrl((String)this.urlAdapter.fromJson(reader));
            break;
      }
   }
   reader.endObject();
   return locationItem;
}

   @Override
   public final void toJson(JsonWriter dbHolder, Object location) throws IOException {
      LocationItem locationItemLocal = (LocationItem) location;
      dbHolder.beginObject();
      dbHolder.name("country");
      countryAdapter.toJson(dbHolder, locationItemLocal.getCountry());
      dbHolder.name("id");
      idAdapter.toJson(dbHolder,  locationItemLocal.getId());
      dbHolder.name("lat");
      latAdapter.toJson(dbHolder,  locationItemLocal.getLat());
      dbHolder.name("lon");
      lonAdapter.toJson(dbHolder,  locationItemLocal.getLon());
      dbHolder.name("name");
      nameAdapter.toJson(dbHolder,  locationItemLocal.getName());
      dbHolder.name("region");
      regionAdapter.toJson(dbHolder,  locationItemLocal.getRegion());
      dbHolder.name("url");
      urlAdapter.toJson(dbHolder,  locationItemLocal.getUrl());
      dbHolder.endObject();
   }

   static {
      Options of = Options.of(new String[]{"country", "id", "lat", "lon", "name", "region", "url"});
      options = of;
   }
}
