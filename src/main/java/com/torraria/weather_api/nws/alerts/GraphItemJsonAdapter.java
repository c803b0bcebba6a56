/*
 * Converts between a JSON alert object and GraphItem for Moshi, which finds this class through
 * GraphItem's @JsonClass annotation by the name GraphItemJsonAdapter. The constructor fetches ten
 * adapters once and keeps them in final fields for reuse: a List<String> adapter for affectedZones
 * and String adapters for the rest. fromJson matches each key against options and passes its value
 * through the matching adapter into a setter. toJson writes all ten properties back in one fixed
 * order.
 */
package com.torraria.weather_api.nws.alerts;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonReader.Options;
import java.io.IOException;

public final class GraphItemJsonAdapter extends JsonAdapter {
    /**
     * Positions here are the case labels in fromJson: selectName returns 3 for 'event', which
     * reaches setEvent. Reordering or inserting a name without renumbering the cases sends values
     * to the wrong setter.
     */
    public static final Options options = Options.of(new String[]{"affectedZones", "description", "effective", "event", "expires", "instruction", "onset", "senderName", "sent", "severity"});
    public final JsonAdapter affectedZonesAdapter;
    public final JsonAdapter descriptionAdapter;
    public final JsonAdapter effectiveAdapter;
    public final JsonAdapter eventAdapter;
    public final JsonAdapter expiresAdapter;
    public final JsonAdapter instructionAdapter;
    public final JsonAdapter onsetAdapter;
    public final JsonAdapter senderNameAdapter;
    public final JsonAdapter sentAdapter;
    public final JsonAdapter severityAdapter;

    public GraphItemJsonAdapter(Moshi moshi) {
        // The last argument only labels this field in Moshi's error messages; the empty set means
        // no qualifier annotation.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), Collections.emptySet(), "affectedZones");
        this.affectedZonesAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, Collections.emptySet(), "description");
        this.descriptionAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(String.class, Collections.emptySet(), "effective");
        this.effectiveAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(String.class, Collections.emptySet(), "event");
        this.eventAdapter = adapter4;
        JsonAdapter adapter5 = moshi.adapter(String.class, Collections.emptySet(), "expires");
        this.expiresAdapter = adapter5;
        JsonAdapter adapter6 = moshi.adapter(String.class, Collections.emptySet(), "instruction");
        this.instructionAdapter = adapter6;
        JsonAdapter adapter7 = moshi.adapter(String.class, Collections.emptySet(), "onset");
        this.onsetAdapter = adapter7;
        JsonAdapter adapter8 = moshi.adapter(String.class, Collections.emptySet(), "senderName");
        this.senderNameAdapter = adapter8;
        JsonAdapter adapter9 = moshi.adapter(String.class, Collections.emptySet(), "sent");
        this.sentAdapter = adapter9;
        JsonAdapter adapter10 = moshi.adapter(String.class, Collections.emptySet(), "severity");
        this.severityAdapter = adapter10;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // Created empty before reading, so a key that never appears leaves its field null.
        GraphItem graphItem = new GraphItem();
        // Throws JsonDataException when the next token is not an object, for example an array.
        reader.beginObject();
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index, leaving the reader
            // at the value.
            switch (reader.selectName(options)) {
                case -1:
                    // An unlisted key such as 'headline' is still pending as a name, so both it
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If a key repeats, the setter runs again and the last value wins.
                    graphItem.setAffectedZones((List) this.affectedZonesAdapter.fromJson(reader));
                    break;
                case 1:
                    graphItem.setDescription((String) this.descriptionAdapter.fromJson(reader));
                    break;
                case 2:
                    graphItem.setEffective((String) this.effectiveAdapter.fromJson(reader));
                    break;
                case 3:
                    graphItem.setEvent((String) this.eventAdapter.fromJson(reader));
                    break;
                case 4:
                    graphItem.setExpires((String) this.expiresAdapter.fromJson(reader));
                    break;
                case 5:
                    graphItem.setInstruction((String) this.instructionAdapter.fromJson(reader));
                    break;
                case 6:
                    graphItem.setOnset((String) this.onsetAdapter.fromJson(reader));
                    break;
                case 7:
                    graphItem.setSenderName((String) this.senderNameAdapter.fromJson(reader));
                    break;
                case 8:
                    graphItem.setSent((String) this.sentAdapter.fromJson(reader));
                    break;
                case 9:
                    graphItem.setSeverity((String) this.severityAdapter.fromJson(reader));
                    break;
            }
        }
        // Consumes the closing brace; the loop ends only when hasNext finds no more keys.
        reader.endObject();
        return graphItem;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // value must be a GraphItem: any other type throws ClassCastException here, and null fails
        // at the first getter call.
        GraphItem graphItem = (GraphItem) value;
        writer.beginObject();
        // All ten names are written in options order, whatever order the input used, and unknown
        // keys skipped by fromJson are not reproduced.
        writer.name("affectedZones");
        this.affectedZonesAdapter.toJson(writer, graphItem.getAffectedZones());
        writer.name("description");
        this.descriptionAdapter.toJson(writer, graphItem.getDescription());
        writer.name("effective");
        this.effectiveAdapter.toJson(writer, graphItem.getEffective());
        writer.name("event");
        this.eventAdapter.toJson(writer, graphItem.getEvent());
        writer.name("expires");
        this.expiresAdapter.toJson(writer, graphItem.getExpires());
        writer.name("instruction");
        this.instructionAdapter.toJson(writer, graphItem.getInstruction());
        writer.name("onset");
        this.onsetAdapter.toJson(writer, graphItem.getOnset());
        writer.name("senderName");
        this.senderNameAdapter.toJson(writer, graphItem.getSenderName());
        writer.name("sent");
        this.sentAdapter.toJson(writer, graphItem.getSent());
        writer.name("severity");
        this.severityAdapter.toJson(writer, graphItem.getSeverity());
        writer.endObject();
    }
}
