package crashlytics.analytics;

import android.os.Bundle;

/** Told of each analytics event as it is logged: its parameters and its name. */
public interface AnalyticsEventListener {
    void onAnalyticsEvent(Bundle params, String name);
}
