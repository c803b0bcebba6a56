package app.sqlite;

import android.util.Log;

/** Reports failed checks to the platform log at debug level. */
public final class AndroidLogger {
    public static final AndroidLogger DEFAULT = new AndroidLogger();

    private AndroidLogger() {
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
