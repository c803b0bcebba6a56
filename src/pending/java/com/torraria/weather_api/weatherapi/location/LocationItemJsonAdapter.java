package com.torraria.weather_api.weatherapi.location;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;

/**
 * The position of each key in options fixes its case number in a() and its write position in d().
 * Change all three together.
 */
public final class LocationItemJsonAdapter extends JsonAdapter {
   public static final Options options;

   public final JsonAdapter countryAdapter;
   public final JsonAdapter idAdapter;
   public final JsonAdapter latAdapter;
   public final JsonAdapter lonAdapter;
   public final JsonAdapter nameAdapter;
   public final JsonAdapter regionAdapter;
   public final JsonAdapter urlAdapter;

   public LocationItemJsonAdapter(Moshi supportDatabase) {
      countryAdapter = supportDatabase.b(String.class, Collections.emptySet(), "country");
      // Integer.TYPE and Double.TYPE are int.class and double.class. The results still arrive as
      // Object and are cast to Integer or Double before unboxing.
      idAdapter = supportDatabase.b(Integer.TYPE, Collections.emptySet(), "id");
      latAdapter = supportDatabase.b(Double.TYPE, Collections.emptySet(), "lat");
      lonAdapter = supportDatabase.b(Double.TYPE, Collections.emptySet(), "lon");
      nameAdapter = supportDatabase.b(String.class, Collections.emptySet(), "name");
      regionAdapter = supportDatabase.b(String.class, Collections.emptySet(), "region");
      urlAdapter = supportDatabase.b(String.class, Collections.emptySet(), "url");
   }

   @Override
public final Object a(JsonReader reader) {
   // A repeated key runs its setter again, so the last value read wins.
   LocationItem locationItem = new LocationItem();
   reader.b();
   while (reader.g()) {
      switch (reader.M(options)) {
         // Keys that are not in options arrive here and change no field.
         case -1:
            reader.W();
            reader.X();
            break;
         case 0:
            locationItem.setCountry((String)countryAdapter.a(reader));
            break;
         case 1:
            // If the adapter returns null, unboxing it for setId throws NullPointerException. The
            // same holds for lat and lon.
            locationItem.setId((Integer) idAdapter.a(reader));
            break;
         case 2:
            locationItem.setLat((Double)latAdapter.a(reader));
            break;
         case 3:
            locationItem.setLon((Double)lonAdapter.a(reader));
            break;
         case 4:
            locationItem.setName((String)nameAdapter.a(reader));
            break;
         case 5:
            locationItem.setRegion((String)regionAdapter.a(reader));
            break;
         case 6:
            locationItem.setUrl((String)this.urlAdapter.a(reader));
            break;
      }
   }
   reader.f();
   return locationItem;
}

   /**
    * Writes all seven keys every time, in options order, whatever values the getters return.
    */
   @Override
   public final void d(JsonWriter dbHolder, Object location) {
      LocationItem locationItemLocal = (LocationItem) location;
      dbHolder.b();
      dbHolder.g("country");
      countryAdapter.d(dbHolder, locationItemLocal.getCountry());
      dbHolder.g("id");
      idAdapter.d(dbHolder,  locationItemLocal.getId());
      dbHolder.g("lat");
      latAdapter.d(dbHolder,  locationItemLocal.getLat());
      dbHolder.g("lon");
      lonAdapter.d(dbHolder,  locationItemLocal.getLon());
      dbHolder.g("name");
      nameAdapter.d(dbHolder,  locationItemLocal.getName());
      dbHolder.g("region");
      regionAdapter.d(dbHolder,  locationItemLocal.getRegion());
      dbHolder.g("url");
      urlAdapter.d(dbHolder,  locationItemLocal.getUrl());
      dbHolder.f();
   }

   static {
      Options of = Options.c(new String[]{"country", "id", "lat", "lon", "name", "region", "url"});
      options = of;
   }
}
