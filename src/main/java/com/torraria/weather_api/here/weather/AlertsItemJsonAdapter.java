/*
 * Reads and writes AlertsItem under the keys description, timeSegment and type. The list key uses
 * a Moshi list adapter built from a parameterized List<TimeSegmentItem> type, which hands each
 * array element to the TimeSegmentItem adapter that Moshi resolves. Unknown keys are skipped, and
 * absent ones leave their fields null.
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

public final class AlertsItemJsonAdapter extends JsonAdapter<AlertsItem> {
  private final JsonAdapter<String> descriptionAdapter;

  private final JsonAdapter<List<TimeSegmentItem>> timeSegmentAdapter;

  private final JsonAdapter<String> typeAdapter;

  /**
   * Case labels are positions in this list: description 0, timeSegment 1 and type 2. Adding a key
   * means inserting it here and shifting every label after it.
   */
  private static final com.squareup.moshi.JsonReader.Options OPTIONS = Options.of("description", "timeSegment", "type");

  public AlertsItemJsonAdapter(final Moshi moshi) {
    final Set<? extends Annotation> emptySet = Collections.emptySet();
    descriptionAdapter = moshi.adapter(String.class, emptySet, "description");
    // A plain List.class would lose the element type, so the parameterized type is built
    // explicitly, letting Moshi pick the matching element adapter.
    final ParameterizedType newParameterizedType = Types.newParameterizedType(List.class, TimeSegmentItem.class);
    timeSegmentAdapter = moshi.adapter(newParameterizedType, emptySet, "timeSegment");
    typeAdapter = moshi.adapter(String.class, emptySet, "type");
  }

  @Override
  public final AlertsItem fromJson(final JsonReader reader) throws IOException {
    reader.beginObject();
    final AlertsItem instance = new AlertsItem();
    while(reader.hasNext()) {
      switch(reader.selectName(OPTIONS)) {
        case 0:
          instance.setDescription(descriptionAdapter.fromJson(reader));
        break;
        case 1:
          instance.setTimeSegment(timeSegmentAdapter.fromJson(reader));
        break;
        case 2:
          instance.setType(typeAdapter.fromJson(reader));
        break;
        case -1:
          reader.skipName();
          reader.skipValue();
        break;
        default:
          // Do nothing
      }
    }
    reader.endObject();
    return instance;
  }


  @Override
  public final void toJson(final JsonWriter writer, final AlertsItem value) throws IOException {
    // All three keys are written every time, in the same order as OPTIONS.
    writer.beginObject();
    writer.name("description");
    descriptionAdapter.toJson(writer, value.getDescription());
    writer.name("timeSegment");
    timeSegmentAdapter.toJson(writer, value.getTimeSegment());
    writer.name("type");
    typeAdapter.toJson(writer, value.getType());
    writer.endObject();
  }
}
