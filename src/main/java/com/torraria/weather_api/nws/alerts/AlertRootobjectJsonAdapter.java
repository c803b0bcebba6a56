/*
 * Converts between a JSON object and AlertRootobject for Moshi. Moshi finds this class for the
 * @JsonClass-annotated model by its name, which is the model name plus JsonAdapter in the same
 * package, and calls the Moshi constructor. The constructor fetches a List<GraphItem> adapter and
 * a String adapter once. fromJson routes each known key's value through one of them into a setter,
 * and toJson writes both fields back under the same keys.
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

public final class AlertRootobjectJsonAdapter extends JsonAdapter {
    public static final Options options = Options.of(new String[]{"@graph", "title"});
    public final JsonAdapter graphItemsAdapter;
    public final JsonAdapter titleAdapter;

    public AlertRootobjectJsonAdapter(Moshi moshi) {
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, GraphItem.class), Collections.emptySet(), "@graph");
        this.graphItemsAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, Collections.emptySet(), "title");
        this.titleAdapter = adapter2;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        AlertRootobject alertRootobject = new AlertRootobject();
        reader.beginObject();
        while (reader.hasNext()) {
            int selectName = reader.selectName(options);
            // A result of -1 means the key matched neither option and its name is still unread, so
            // the name is skipped before its value. A missing key leaves its field null, and a
            // repeated key overwrites the earlier value.
            if (selectName != -1) {
                if (selectName == 0) {
                    alertRootobject.setGraphItems((List) this.graphItemsAdapter.fromJson(reader));
                } else if (selectName == 1) {
                    alertRootobject.setTitle((String) this.titleAdapter.fromJson(reader));
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return alertRootobject;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        AlertRootobject alertRootobject = (AlertRootobject) value;
        writer.beginObject();
        writer.name("@graph");
        this.graphItemsAdapter.toJson(writer, alertRootobject.getGraphItems());
        writer.name("title");
        this.titleAdapter.toJson(writer, alertRootobject.getTitle());
        writer.endObject();
    }
}
