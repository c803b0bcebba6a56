/*
 * Sends Firebase Analytics events through one FirebaseAnalytics instance that is created lazily on
 * first use and shared by all calls. logEvent cleans the event name before logging it with the
 * given extras.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Pattern;

import app.paging.PagingDefaults;
import app.text2.Checks;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AnalyticsUtils {
    public static final Lazy firebaseAnalyticsLazy;

    static {
        PagingDefaults defaults = PagingDefaults.DEFAULT;
        firebaseAnalyticsLazy = LazyKt.lazy(defaults);
    }

    public static final void logEvent(Bundle extras, String group) {
        Lazy analyticsLazy = firebaseAnalyticsLazy;
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) analyticsLazy.getValue();
        Pattern compile = Pattern.compile("[^a-zA-Z0-9]");
        Checks.checkNotNullExpressionValue(compile, "compile(...)");
        // Each character that is not an ASCII letter or digit becomes one underscore, so "aqi-view
        // opened" is logged as "aqi_view_opened".
        String replaceAll = compile.matcher(group).replaceAll("_");
        Checks.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        firebaseAnalytics.logEvent(replaceAll, extras);
    }
}
