package app.paging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;

/**
 * Initializer of AnalyticsUtils' lazy FirebaseAnalytics: the instance of the default Firebase app's
 * context, made on first use.
 */
public final class PagingDefaults implements Function0<FirebaseAnalytics> {
    public static final PagingDefaults DEFAULT = new PagingDefaults();

    private PagingDefaults() {
    }

    @Override
    public FirebaseAnalytics invoke() {
        return FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
    }
}
