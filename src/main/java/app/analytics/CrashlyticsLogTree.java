/*
 * Timber tree that forwards log calls to Firebase Crashlytics. Each accepted call sets priority,
 * tag and message custom keys, appends a formatted line to the Crashlytics log and records any
 * throwable. Errors thrown while logging are caught and written to Logcat instead of reaching the
 * caller.
 */
package app.analytics;

import android.util.Log;

import app.text2.Checks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.FirebaseApp;
import timber.log.Timber.Tree;

public final class CrashlyticsLogTree extends Tree {
    public static final String TAG = CrashlyticsLogTree.class.getSimpleName();
    public final FirebaseCrashlytics crashlytics;

    public CrashlyticsLogTree() {
        // Looks up the Crashlytics component of the default FirebaseApp, so construction needs
        // Firebase to be initialised first; a missing component throws NullPointerException.
        FirebaseCrashlytics firebaseCrashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (firebaseCrashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        } else {
            this.crashlytics = firebaseCrashlytics;
        }
    }

    @Override
    public boolean isLoggable(int priority) {
        // Log.VERBOSE is 2 and Log.DEBUG is 3, so these two levels are dropped unless
        // ColorMathUtils.logEnabled is set; INFO and above always pass.
        if (priority <= 3 && !app.util.ColorMathUtils.logEnabled) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        FirebaseCrashlytics firebaseCrashlytics = crashlytics;
        Checks.checkNotNullParameter(message, "message");
        try {
            final String priorityStr;

            switch (priority) {
                case Log.VERBOSE:
                    priorityStr = "VERBOSE";
                    break;
                case Log.INFO:
                    priorityStr = "INFO";
                    break;
                case Log.WARN:
                    priorityStr = "WARN";
                    break;
                case Log.ERROR:
                    priorityStr = "ERROR";
                    break;
                case Log.ASSERT:
                    priorityStr = "ASSERT";
                    break;
                // Log.DEBUG and any priority outside the Android constants end up here.
                default:
                    priorityStr = "DEBUG";
                    break;
            }

            firebaseCrashlytics.setCustomKey("priority", priorityStr);

            // Custom keys are overwritten on every call, and a null tag leaves the previous call's
            // tag key in place.
            if (tag != null) {
                firebaseCrashlytics.setCustomKey("tag", tag);
            }

            firebaseCrashlytics.setCustomKey("message", message);
            if (tag != null) {
                // Example: priority 5 with tag "Net" and message "timeout" is logged as "WARN |
                // Net: timeout".
                message = priorityStr + " | " + tag + ": " + message;
                firebaseCrashlytics.log(message);
            } else {
                message = priorityStr + " | " + message;
                firebaseCrashlytics.log(message);
            }

            if (t != null) {
                firebaseCrashlytics.recordException(t);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while logging : " + e);
        }
    }
}
