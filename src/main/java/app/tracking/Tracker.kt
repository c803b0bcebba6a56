package app.tracking

import app.analytics.AnalyticsUtils
import com.google.firebase.analytics.FirebaseAnalytics

/** Starts analytics at launch: the first call creates the app's FirebaseAnalytics instance. */
object Tracker {
    @JvmStatic
    fun instance(): FirebaseAnalytics = AnalyticsUtils.firebaseAnalyticsLazy.value as FirebaseAnalytics
}
