/*
 * Converts a ResponseItem to and from a JSON object with the single key instruction, using a
 * String adapter that Moshi supplies once in the constructor. Unknown keys are skipped and a
 * missing key leaves instruction null. toJson writes the key every time, even when the getter
 * returns null, and leaves what is emitted for it to the String adapter.
 */
package com.torraria.weather_api.tomorrow;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class ResponseItemJsonAdapter extends JsonAdapter {
   public static final Options OPTIONS = Options.of("instruction");
   public final JsonAdapter<String> instructionAdapter;

   public ResponseItemJsonAdapter(Moshi moshi) {
      this.instructionAdapter = moshi.adapter(String.class, Collections.emptySet(), "instruction");
   }

   @Override
   public final Object fromJson(JsonReader reader) throws IOException {
      ResponseItem item = new ResponseItem();

      reader.beginObject();

      while (reader.hasNext()) {
         switch (reader.selectName(OPTIONS)) {
            // selectName returns -1 without consuming the name, so both skips are needed to move
            // past the unknown key and its value.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               item.setInstruction(this.instructionAdapter.fromJson(reader));
               break;
         }
      }

      reader.endObject();
      return item;
   }

   @Override
   public final void toJson(JsonWriter writer, Object value) throws IOException {
      ResponseItem item = (ResponseItem) value;

      writer.beginObject();
      writer.name("instruction");
      this.instructionAdapter.toJson(writer, item.getInstruction());
      writer.endObject();
   }
}
