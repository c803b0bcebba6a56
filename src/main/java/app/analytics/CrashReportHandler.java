/*
 * Subclasses read crash reports from a Moshi JsonReader and write sessions through a JsonWriter.
 */
package app.analytics;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public abstract class CrashReportHandler {
    public abstract void handleReport(JsonReader report);
    public abstract void handleSession(JsonWriter session);
}
