/*
 * Bridges Moshi to classes that serialize themselves. Reading creates a new instance of clazz
 * through its no-argument constructor and hands it the reader via handleReport; writing hands the
 * writer to the value's handleSession. Both directions cast to CrashReportHandler, so clazz must
 * implement it.
 */
package app.json;

import app.analytics.CrashReportHandler;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;

/**
 * Adapter that creates instances of the given class and lets them read and write themselves.
 */
public final class ReflectiveJsonAdapter extends JsonAdapter<Object> {
    public final Class clazz;

    public ReflectiveJsonAdapter(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public synchronized Object fromJson(
            com.squareup.moshi.JsonReader reader) throws IOException {
        Object result = null;
        try {
            // newInstance requires an accessible no-argument constructor; instantiation and access
            // failures are caught below and leave result null, so the caller receives null instead
            // of an exception.
            result = clazz.newInstance();
            ((CrashReportHandler) result).handleReport(reader);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public synchronized void toJson(
            com.squareup.moshi.JsonWriter writer, Object value) throws IOException {
        // Casting null succeeds in Java, so the null check after the cast still writes a JSON
        // null.
        CrashReportHandler movementProto = (CrashReportHandler) value;
        if (movementProto == null) {
            writer.nullValue();
            return;
        }
        movementProto.handleSession(writer);
    }
}
