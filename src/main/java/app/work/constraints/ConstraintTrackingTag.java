/*
 * Holds a log tag built once at class load by WorkManager's Logger.tagWithPrefix.
 */
package app.work.constraints;

import androidx.work.Logger;

public abstract class ConstraintTrackingTag {

    public static final String TAG;

    static {
        final String tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");

        TAG = tag;
    }
}
