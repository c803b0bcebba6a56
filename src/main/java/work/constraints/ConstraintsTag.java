/*
 * Holds one log tag, built once at class load by WorkManager's Logger.tagWithPrefix.
 */
package work.constraints;

import androidx.work.Logger;

import app.text2.Checks;

public abstract class ConstraintsTag {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
        Checks.checkValue(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tag;
    }
}
