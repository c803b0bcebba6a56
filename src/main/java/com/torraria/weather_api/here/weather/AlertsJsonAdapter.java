/*
 * Converts Alerts to and from JSON across seven keys: alerts, city, country, latitude, longitude,
 * state and timezone. The constructor resolves one Moshi adapter per key, including a list adapter
 * that delegates each element to the AlertsItem adapter. fromJson builds an empty Alerts and
 * applies each recognised key through a setter, so keys may come in any order and a later
 * duplicate overwrites an earlier one. toJson emits all seven keys in this fixed order.
 */
package com.torraria.weather_api.here.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;

public final class AlertsJsonAdapter extends JsonAdapter<Alerts> {
  private final JsonAdapter<List<AlertsItem>> alertsAdapter;

  private final JsonAdapter<String> cityAdapter;

  private final JsonAdapter<String> countryAdapter;

  private final JsonAdapter<Float> latitudeAdapter;

  private final JsonAdapter<Float> longitudeAdapter;

  private final JsonAdapter<String> stateAdapter;

  private final JsonAdapter<Integer> timezoneAdapter;

  /**
   * Positions here are the case labels in fromJson, from alerts at 0 to timezone at 6; latitude,
   * for example, is 3 and goes to setLatitude.
   */
  private static final com.squareup.moshi.JsonReader.Options OPTIONS = Options.of("alerts", "city", "country", "latitude", "longitude", "state", "timezone");

  public AlertsJsonAdapter(final Moshi moshi) {
    final Set<? extends Annotation> emptySet = Collections.emptySet();
    final ParameterizedType newParameterizedType = Types.newParameterizedType(List.class, AlertsItem.class);
    alertsAdapter = moshi.adapter(newParameterizedType, emptySet, "alerts");
    cityAdapter = moshi.adapter(String.class, emptySet, "city");
    countryAdapter = moshi.adapter(String.class, emptySet, "country");
    // Float.TYPE and Integer.TYPE request primitive adapters, and their boxed results are unboxed
    // into the float and int setters.
    latitudeAdapter = moshi.adapter(Float.TYPE, emptySet, "latitude");
    longitudeAdapter = moshi.adapter(Float.TYPE, emptySet, "longitude");
    stateAdapter = moshi.adapter(String.class, emptySet, "state");
    timezoneAdapter = moshi.adapter(Integer.TYPE, emptySet, "timezone");
  }

  @Override
  public final Alerts fromJson(final JsonReader reader) throws IOException {
    reader.beginObject();
    final Alerts instance = new Alerts();
    while(reader.hasNext()) {
      switch(reader.selectName(OPTIONS)) {
        case 0:
          instance.setAlerts(alertsAdapter.fromJson(reader));
        break;
        case 1:
          instance.setCity(cityAdapter.fromJson(reader));
        break;
        case 2:
          instance.setCountry(countryAdapter.fromJson(reader));
        break;
        case 3:
          instance.setLatitude(latitudeAdapter.fromJson(reader));
        break;
        case 4:
          instance.setLongitude(longitudeAdapter.fromJson(reader));
        break;
        case 5:
          instance.setState(stateAdapter.fromJson(reader));
        break;
        case 6:
          instance.setTimezone(timezoneAdapter.fromJson(reader));
        break;
        case -1:
          // After selectName an unrecognised name is still pending, so it is skipped before its
          // value. Both must be consumed before the loop reads the next name.
          reader.skipName();
          reader.skipValue();
        break;
      }
    }
    reader.endObject();
    return instance;
  }


  @Override
  public final void toJson(final JsonWriter writer, final Alerts value) throws IOException {
    writer.beginObject();
    writer.name("alerts");
    alertsAdapter.toJson(writer, value.getAlerts());
    writer.name("city");
    cityAdapter.toJson(writer, value.getCity());
    writer.name("country");
    countryAdapter.toJson(writer, value.getCountry());
    writer.name("latitude");
    // Coordinates and timezone are always written as numbers, showing 0 when never set.
    latitudeAdapter.toJson(writer, value.getLatitude());
    writer.name("longitude");
    longitudeAdapter.toJson(writer, value.getLongitude());
    writer.name("state");
    stateAdapter.toJson(writer, value.getState());
    writer.name("timezone");
    timezoneAdapter.toJson(writer, value.getTimezone());
    writer.endObject();
  }
}
