/*
 * Converts AstronomyItem to and from JSON across eleven keys, eight of them strings and three
 * floats. The constructor asks Moshi once for each key's adapter and keeps them in final fields,
 * so every read reuses them. fromJson starts from an empty AstronomyItem, routes each recognised
 * key to its setter by its index in OPTIONS and skips unknown keys. toJson writes every key in
 * OPTIONS order, whether or not it was set.
 */
package com.torraria.weather_api.here.weather;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Set;

import com.squareup.moshi.JsonReader.Options;

public final class AstronomyItemJsonAdapter extends JsonAdapter<AstronomyItem> {
  private final JsonAdapter<String> cityAdapter;

  private final JsonAdapter<String> iconNameAdapter;

  private final JsonAdapter<Float> latitudeAdapter;

  private final JsonAdapter<Float> longitudeAdapter;

  private final JsonAdapter<Float> moonPhaseAdapter;

  private final JsonAdapter<String> moonPhaseDescAdapter;

  private final JsonAdapter<String> moonriseAdapter;

  private final JsonAdapter<String> moonsetAdapter;

  private final JsonAdapter<String> sunriseAdapter;

  private final JsonAdapter<String> sunsetAdapter;

  private final JsonAdapter<String> utcTimeAdapter;

  /**
   * The list is alphabetical and each position is a case label: city 0, iconName 1, latitude 2,
   * longitude 3, moonPhase 4, and so on up to utcTime 10. Inserting a name anywhere but the end
   * shifts every later index, and the switch must be updated to match.
   */
  private static final com.squareup.moshi.JsonReader.Options OPTIONS = Options.of("city", "iconName", "latitude", "longitude", "moonPhase", "moonPhaseDesc", "moonrise", "moonset", "sunrise", "sunset", "utcTime");

  public AstronomyItemJsonAdapter(final Moshi moshi) {
    final Set<? extends Annotation> emptySet = Collections.emptySet();
    cityAdapter = moshi.adapter(String.class, emptySet, "city");
    iconNameAdapter = moshi.adapter(String.class, emptySet, "iconName");
    // The three float keys use the primitive float adapter, and the value it returns is unboxed
    // into the float setter.
    latitudeAdapter = moshi.adapter(Float.TYPE, emptySet, "latitude");
    longitudeAdapter = moshi.adapter(Float.TYPE, emptySet, "longitude");
    moonPhaseAdapter = moshi.adapter(Float.TYPE, emptySet, "moonPhase");
    moonPhaseDescAdapter = moshi.adapter(String.class, emptySet, "moonPhaseDesc");
    moonriseAdapter = moshi.adapter(String.class, emptySet, "moonrise");
    moonsetAdapter = moshi.adapter(String.class, emptySet, "moonset");
    sunriseAdapter = moshi.adapter(String.class, emptySet, "sunrise");
    sunsetAdapter = moshi.adapter(String.class, emptySet, "sunset");
    utcTimeAdapter = moshi.adapter(String.class, emptySet, "utcTime");
  }

  @Override
  public final AstronomyItem fromJson(final JsonReader reader) throws IOException {
    reader.beginObject();
    final AstronomyItem instance = new AstronomyItem();
    // Each pass reads one name and its value. For input {"sunset":"x","foo":1}, the first pass
    // gets index 9 and calls setSunset; the second gets -1 and skips both the name and the value.
    while(reader.hasNext()) {
      switch(reader.selectName(OPTIONS)) {
        case 0:
          instance.setCity(cityAdapter.fromJson(reader));
        break;
        case 1:
          instance.setIconName(iconNameAdapter.fromJson(reader));
        break;
        case 2:
          instance.setLatitude(latitudeAdapter.fromJson(reader));
        break;
        case 3:
          instance.setLongitude(longitudeAdapter.fromJson(reader));
        break;
        case 4:
          instance.setMoonPhase(moonPhaseAdapter.fromJson(reader));
        break;
        case 5:
          instance.setMoonPhaseDesc(moonPhaseDescAdapter.fromJson(reader));
        break;
        case 6:
          instance.setMoonrise(moonriseAdapter.fromJson(reader));
        break;
        case 7:
          instance.setMoonset(moonsetAdapter.fromJson(reader));
        break;
        case 8:
          instance.setSunrise(sunriseAdapter.fromJson(reader));
        break;
        case 9:
          instance.setSunset(sunsetAdapter.fromJson(reader));
        break;
        case 10:
          instance.setUtcTime(utcTimeAdapter.fromJson(reader));
        break;
        case -1:
          // skipName is needed because selectName leaves an unmatched name unconsumed.
          reader.skipName();
          reader.skipValue();
        break;
        default:
          // Do nothing
      }
    }
    // Consumes the closing brace, so the caller's reader is positioned after this object, for
    // example at the next element of an astronomy array.
    reader.endObject();
    return instance;
  }


  @Override
  public final void toJson(final JsonWriter writer, final AstronomyItem value) throws IOException {
    writer.beginObject();
    writer.name("city");
    cityAdapter.toJson(writer, value.getCity());
    writer.name("iconName");
    iconNameAdapter.toJson(writer, value.getIconName());
    writer.name("latitude");
    // Floats are written as numbers, so an unset coordinate or phase appears as 0 rather than
    // being left out.
    latitudeAdapter.toJson(writer, value.getLatitude());
    writer.name("longitude");
    longitudeAdapter.toJson(writer, value.getLongitude());
    writer.name("moonPhase");
    moonPhaseAdapter.toJson(writer, value.getMoonPhase());
    writer.name("moonPhaseDesc");
    moonPhaseDescAdapter.toJson(writer, value.getMoonPhaseDesc());
    writer.name("moonrise");
    moonriseAdapter.toJson(writer, value.getMoonrise());
    writer.name("moonset");
    moonsetAdapter.toJson(writer, value.getMoonset());
    writer.name("sunrise");
    sunriseAdapter.toJson(writer, value.getSunrise());
    writer.name("sunset");
    sunsetAdapter.toJson(writer, value.getSunset());
    writer.name("utcTime");
    utcTimeAdapter.toJson(writer, value.getUtcTime());
    writer.endObject();
  }
}
