/*
 * Parses and writes the outermost JSON object, keeping only its data entry and passing that
 * subtree to a Data adapter that Moshi supplies. fromJson ignores every other top-level key. If
 * data appears twice, the later value replaces the earlier one, because each occurrence calls
 * setData again.
 */
package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class RootobjectJsonAdapter extends JsonAdapter {
   public static final Options OPTIONS = Options.of("data");
   public final JsonAdapter<Data> dataAdapter;

   public RootobjectJsonAdapter(Moshi moshi) {
      this.dataAdapter = moshi.adapter(Data.class, Collections.emptySet(), "data");
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      Rootobject rootobject = new Rootobject();

      reader.beginObject();

      while (reader.hasNext()) {
         switch (reader.selectName(OPTIONS)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               rootobject.setData(this.dataAdapter.fromJson(reader));
               break;
         }
      }

      // Consumes the closing brace, so the reader ends up after this object for any caller that
      // keeps reading.
      reader.endObject();
      return rootobject;
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      Rootobject rootobject = (Rootobject) value;

      writer.beginObject();
      writer.name("data");
      this.dataAdapter.toJson(writer, rootobject.getData());
      writer.endObject();
   }
}
