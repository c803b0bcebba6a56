package com.torraria.shared_resources.weatherdata.model;

import app.analytics.CrashReportHandler;
import app.analytics.JsonConverter;
import app.json.ReflectiveJsonAdapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Self-serialising base of the weather model. Every public, non-static, non-transient field is one
 * JSON member under its field name; its value goes through JsonConverter's adapters, so dates use
 * the app's date adapters and nested models come back here through ReflectiveJsonAdapter. Null
 * fields are left out when writing, and unknown members are skipped when reading. Equality and
 * hash code follow the same fields.
 */
public abstract class JsonModel extends CrashReportHandler {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static volatile Moshi moshi;

    /** JsonConverter's registry plus LocalDate and ZoneOffset as text, and every model class. */
    static Moshi moshi() {
        if (moshi == null) {
            moshi = JsonConverter.moshi.newBuilder()
                    .add(LocalDate.class, new TextAdapter<>(LocalDate::parse).nullSafe())
                    .add(ZoneOffset.class, new TextAdapter<>(ZoneOffset::of).nullSafe())
                    .add((type, annotations, m) -> type instanceof Class
                            && JsonModel.class.isAssignableFrom((Class<?>) type) && annotations.isEmpty()
                            ? new ReflectiveJsonAdapter((Class<?>) type).nullSafe() : null)
                    .build();
        }
        return moshi;
    }

    private List<Field> fields() {
        return FIELDS.computeIfAbsent(getClass(), c -> {
            List<Field> list = new ArrayList<>();
            for (Field f : c.getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)) list.add(f);
            }
            return list;
        });
    }

    /** Same as handleReport: fills this model from one JSON object. */
    public void readFrom(JsonReader reader) {
        handleReport(reader);
    }

    @Override
    public void handleReport(JsonReader reader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                Field field = null;
                for (Field f : fields()) if (f.getName().equals(name)) field = f;
                if (field == null || (field.getType().isPrimitive() && reader.peek() == JsonReader.Token.NULL)) {
                    reader.skipValue();
                } else {
                    field.set(this, moshi().adapter(field.getGenericType()).nullSafe().fromJson(reader));
                }
            }
            reader.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handleSession(JsonWriter writer) {
        try {
            writer.beginObject();
            for (Field f : fields()) {
                Object value = f.get(this);
                if (value == null) continue;
                writer.name(f.getName());
                moshi().adapter(f.getGenericType()).toJson(writer, value);
            }
            writer.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        try {
            for (Field f : fields()) if (!Objects.equals(f.get(this), f.get(o))) return false;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = getClass().hashCode();
        try {
            for (Field f : fields()) result = 31 * result + Objects.hashCode(f.get(this));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /** Writes a value as its toString() text and reads it back with the given parser. */
    static final class TextAdapter<T> extends JsonAdapter<T> {
        private final Function<String, T> parser;

        TextAdapter(Function<String, T> parser) {
            this.parser = parser;
        }

        @Override
        public T fromJson(JsonReader reader) throws IOException {
            return parser.apply(reader.nextString());
        }

        @Override
        public void toJson(JsonWriter writer, T value) throws IOException {
            writer.value(value.toString());
        }
    }
}
