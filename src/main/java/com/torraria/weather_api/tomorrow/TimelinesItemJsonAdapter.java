/*
 * Converts a TimelinesItem to and from JSON, using three String adapters and one list adapter that
 * Moshi provides once in the constructor. fromJson fills the fields in whatever order the keys
 * arrive and skips unknown keys. toJson writes endTime, intervals, startTime and timestep in that
 * fixed order. The intervals array goes to the list adapter, which uses the element adapter Moshi
 * chose for IntervalsItem, so a timeline with three intervals yields three nested items in one
 * pass.
 */
package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import util.BindingUtils;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class TimelinesItemJsonAdapter extends JsonAdapter {
   /**
    * The case numbers in fromJson are positions in this list: endTime is 0, intervals 1, startTime
    * 2 and timestep 3. Inserting a name shifts every later case.
    */
   public static final Options OPTIONS = Options.of("endTime", "intervals", "startTime", "timestep");
   public final JsonAdapter<String> endTimeAdapter;
   public final JsonAdapter<List<IntervalsItem>> intervalsAdapter;
   public final JsonAdapter<String> startTimeAdapter;
   public final JsonAdapter<String> timestepAdapter;

   public TimelinesItemJsonAdapter(Moshi moshi) {
      this.endTimeAdapter = moshi.adapter(String.class, Collections.emptySet(), "endTime");
      // The element type is part of the requested Type, which is how Moshi knows to build
      // IntervalsItem elements rather than generic values.
      this.intervalsAdapter = moshi.adapter(BindingUtils.newParameterizedType(List.class, IntervalsItem.class), Collections.emptySet(), "intervals");
      this.startTimeAdapter = moshi.adapter(String.class, Collections.emptySet(), "startTime");
      this.timestepAdapter = moshi.adapter(String.class, Collections.emptySet(), "timestep");
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      TimelinesItem item = new TimelinesItem();

      reader.beginObject();

      while (reader.hasNext()) {
         switch (reader.selectName(OPTIONS)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               item.setEndTime(this.endTimeAdapter.fromJson(reader));
               break;
            case 1:
               // Whatever list the list adapter returns, including an empty one for [], is stored
               // as is.
               item.setIntervals(this.intervalsAdapter.fromJson(reader));
               break;
            case 2:
               item.setStartTime(this.startTimeAdapter.fromJson(reader));
               break;
            case 3:
               item.setTimestep(this.timestepAdapter.fromJson(reader));
               break;
         }
      }

      reader.endObject();
      return item;
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      TimelinesItem item = (TimelinesItem) value;

      writer.beginObject();
      writer.name("endTime");
      this.endTimeAdapter.toJson(writer, item.getEndTime());
      writer.name("intervals");
      this.intervalsAdapter.toJson(writer, item.getIntervals());
      writer.name("startTime");
      this.startTimeAdapter.toJson(writer, item.getStartTime());
      writer.name("timestep");
      this.timestepAdapter.toJson(writer, item.getTimestep());
      writer.endObject();
   }
}
