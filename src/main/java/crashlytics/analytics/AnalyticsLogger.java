/*
 * Single-method contract for logging an event from a parameter Bundle.
 */
package crashlytics.analytics;

import android.os.Bundle;

public interface AnalyticsLogger {
    void logEvent(Bundle bundle);
}
