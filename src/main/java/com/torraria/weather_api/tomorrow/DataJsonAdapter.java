/*
 * Converts the "data" object of a Tomorrow.io timelines response. Work on the list itself is
 * delegated to a List<TimelinesItem> adapter, built once from the Moshi instance given to the
 * constructor.
 */
package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.Collections;
import java.util.List;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

/**
 * Reads and writes Data as a JSON object with the key "timelines". Any other key is skipped when
 * reading.
 */
public final class DataJsonAdapter extends JsonAdapter {
   public static final Options OPTIONS = Options.of("timelines");
   public final JsonAdapter<List<TimelinesItem>> timelinesAdapter;

   public DataJsonAdapter(Moshi moshi) {
      // Types.newParameterizedType describes List<TimelinesItem>, so Moshi returns a list adapter
      // that reads each element as a TimelinesItem.
      this.timelinesAdapter = moshi.adapter(Types.newParameterizedType(List.class, TimelinesItem.class), Collections.emptySet(), "timelines");
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      Data data = new Data();

      reader.beginObject();

      while (reader.hasNext()) {
         // OPTIONS holds one name, so selectName can only return -1 or 0, and no default branch is
         // reached.
         switch (reader.selectName(OPTIONS)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // If "timelines" appears twice, the later list replaces the earlier one.
               data.setTimelines(this.timelinesAdapter.fromJson(reader));
               break;
         }
      }

      reader.endObject();
      return data;
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      // A null value passes this cast and then fails at getTimelines with a NullPointerException.
      Data data = (Data) value;

      writer.beginObject();
      writer.name("timelines");
      this.timelinesAdapter.toJson(writer, data.getTimelines());
      writer.endObject();
   }
}
