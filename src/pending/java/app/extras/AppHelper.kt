/*
 * Collects unrelated helpers in one stateless class that implements many callback interfaces. The
 * companion holds shared instances and static utilities for navigator names, nav-host arguments,
 * restored state, SQL argument binding and the chance-notification channel. The instance methods
 * are mostly no-op or pass-through callbacks. The main flow is postChanceNotification: it checks
 * the opt-in flag and a once-per-UTC-day timestamp, tries a minutely rain start or stop message,
 * and falls back to an hourly chance-of-precipitation message; both paths go through
 * ensureNotificationChannel and createChancePendingIntent. readPreferences and writePreferences
 * convert between a preferences map and its proto form, so they must agree on the value kinds they
 * handle.
 */
package app.extras

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.sqlite.db.SupportSQLiteProgram
import bj.d1
import com.torraria.forecast.R
import com.torraria.forecast.main.MainActivity
import prefs.AppPreferences as SettingsRegistry
import location.Location2 as LocationData
import notifications.ChannelCompat
import app.session.LocationFetcher as SettingsManager
import util.NotificationUtils
import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.net.InetAddress
import java.net.UnknownHostException
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Collections

/**
 * Holds no instance fields, so any instance can serve any of the implemented interfaces and
 * behaves the same as every other instance.
 */
class AppHelper() : l.b0_2, androidx.databinding.c_2, w1.p_2, c2.d_2, ah.a_2, ah.c_2, bg.g_2, c1.a_2,
    mh.a_2, c1.j_2, fh.b_2, gh.s_2, h4.f_2, hj.b_2, hj.s_2, jh.b_2, ji.l_2, ji.q_2, ji.t_2, lf.e1_2,
    mi.s_2 {

    /**
     * The Int argument is discarded, so the result is the same as an instance from the no-arg
     * constructor.
     */
    constructor(i: Int) : this()

    companion object {
        // Mutable shared slots that nothing in this class reads or writes, so they stay null until
        // outside code assigns them.
        @JvmField
        var primary: AppHelper? = null

        @JvmField
        var fallback: AppHelper? = null

        // Each named constant is a separate AppHelper instance; since the class keeps no state,
        // they differ only by identity.
        @JvmField
        val DEFAULT = AppHelper()

        @JvmField
        val EMPTY = AppHelper()

        @JvmField
        val NONE = AppHelper()

        @JvmField
        val NO_OP = AppHelper()

        @JvmField
        val PASSTHROUGH = AppHelper()

        // Unlike the neighbouring constants, these two are built from the imported d1 type with
        // arguments 0 and 1.
        @JvmField
        val KIND_ZERO = d1(0)

        @JvmField
        val KIND_ONE = d1(1)

        @JvmField
        val IDENTITY = AppHelper()

        @JvmField
        val SIMPLE = AppHelper()

        @JvmField
        val BASIC = AppHelper()

        @JvmField
        val PLAIN = AppHelper()

        @JvmField
        val STANDARD = AppHelper()

        @JvmField
        val SHARED = AppHelper()

        @JvmField
        val COMMON = AppHelper()

        @JvmField
        val GENERIC = AppHelper()

        @JvmField
        val NEUTRAL = AppHelper()

        @JvmField
        val STATELESS = AppHelper()

        // Caches navigator names per class in the shared map r1.a1_2.b, so the annotation is read
        // reflectively only for classes not already in the map.
        @JvmStatic
        fun getNavigatorName(c3: Class<*>): String {
            val annotationNames = r1.a1_2.b
            var name = annotationNames[c3]
            if (name == null) {
                val annotation = c3.getAnnotation(r1.y0_2::class.java)
                name = annotation?.value
                // A missing annotation and an empty value both throw IllegalArgumentException, and
                // nothing is cached, so a later call repeats the lookup.
                require(isNotEmptyString(name)) { "No @Navigator.Name annotation found for ${c3.simpleName}" }
                // The require above guarantees that name is non-null here.
                annotationNames[c3] = name!!
            }
            return name
        }

        @JvmStatic
        fun createChancePendingIntent(context: Context, a: LocationData): PendingIntent {
            val intent = Intent(context.applicationContext, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return PendingIntent.getActivity(
                context,
                a.hashCode(),
                intent,
                NotificationUtils.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }

        @JvmStatic
        fun ensureNotificationChannel(context: Context) {
            val notificationManager = com.google.android.gms.internal.ads.e_2.C(context) as NotificationManager
            var channel = ChannelCompat.findChannel(notificationManager)
            val channelName: String = context.getString(R.string.not_channel_name_precipnotification)
            if (channel == null) {
                ChannelCompat.prepare()
                channel = ChannelCompat.createChannel(channelName)
            }
            channel.name = channelName
            notificationManager.createNotificationChannel(channel)
        }

        @JvmStatic
        fun isNotEmptyString(s: String?): Boolean {
            // Null and zero-length strings give false, while a whitespace-only string gives true.
            return !s.isNullOrEmpty()
        }

        @JvmStatic
        fun clearPreferences(preferences: SharedPreferences) {
            // Builds one edit that removes each key present when preferences.all is read, then
            // commits it asynchronously with apply(). On an empty store this applies an empty
            // edit.
            preferences.edit().apply {
                val all = preferences.all
                all.keys.forEach { key ->
                    remove(key)
                }
            }.apply()
        }

        @JvmStatic
        fun getBrowserSignInStore(context: Context, s: String): SharedPreferences {
            return context.getSharedPreferences(
                String.format("com.google.firebase.auth.internal.browserSignInSessionStore.%s", s),
                0
            )
        }

        @JvmStatic
        fun reportNullArgument(i: Int) {
            val args = arrayOfNulls<Any>(3)
            args[0] = if (i != 1) "descriptor" else "unresolvedSuperClasses"
            args[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter\$1"
            args[2] = if (i != 2) "reportIncompleteHierarchy" else "reportCannotInferVisibility"
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun bindStatementArgs(y_: SupportSQLiteProgram, os: Array<Any?>?) {
            if (os == null) return
            os.forEachIndexed { i, any: Any? ->
                val dex = i + 1
                when (any) {
                    null -> y_.bindNull(dex)
                    is ByteArray -> y_.bindBlob(dex, any)
                    is Float -> y_.bindDouble(dex, any.toDouble())
                    is Double -> y_.bindDouble(dex, any)
                    is Long -> y_.bindLong(dex, any)
                    is Int -> y_.bindLong(dex, any.toLong())
                    is Short -> y_.bindLong(dex, any.toLong())
                    is Byte -> y_.bindLong(dex, any.toLong())
                    is String -> y_.bindString(dex, any)
                    is Boolean -> {
                        y_.bindLong(dex, if (any) 1L else 0L)
                    }

                    else -> {
                        // Any other type, such as a Char, aborts with IllegalArgumentException,
                        // and the parameters bound earlier in the loop stay bound.
                        throw IllegalArgumentException("Cannot bind $any at index $dex Supported " +
                                "types: Null, ByteArray, Float, Double, Long, Int, Short, Byte," +
                                " String")
                    }
                }
            }
        }

        @JvmStatic
        fun computeProjection(
            typeParameter: yg.x0_2,
            typeAttr: ni.c_2,
            typeParameterUpperBoundEraser: ni.d1,
            erasedUpperBound: ni.a0_2
        ): ni.k0_2 {
            val isJavaAttr = typeAttr is lh.a_2
            val outVariance = ni.p1_2.OUT_VARIANCE
            if (!isJavaAttr) {
                return ni.k0_2(erasedUpperBound, outVariance)
            }
            var javaAttr = typeAttr as lh.a_2
            // When the c flag is false, the attribute is replaced by g(1) before its b field is
            // read below.
            if (!javaAttr.c) {
                javaAttr = javaAttr.g(1)
            }
            val invariance = ni.p1_2.INVARIANT
            val projection = when (u.h_2.d(javaAttr.b)) {
                // If typeParameter.N().b is false, the result is an invariant projection built
                // from di.c_2.e(typeParameter).o(). Otherwise, an upper bound whose K0().n() is
                // non-empty stays OUT, and an empty one falls back to ni.m1_2.m.
                0, 1 -> if (!typeParameter.N().b) {
                    ni.k0_2(di.c_2.e(typeParameter).o(), invariance)
                } else {
                    val parameters = erasedUpperBound.K0().n()
                    if (!parameters.isEmpty()) ni.k0_2(erasedUpperBound, outVariance) else ni.m1_2.m(typeParameter, javaAttr)
                }

                2 -> ni.k0_2(erasedUpperBound, invariance)
                else -> throw NoWhenBranchMatchedException()
            }
            return projection
        }

        @JvmStatic
        fun createNavHostFragment(i: Int, bundle: Bundle?): NavHostFragment {
            var bundlee: Bundle? = null
            if (i != 0) {
                bundlee = Bundle()
                bundlee.putInt("android-support-nav:fragment:graphId", i)
            }
            if (bundle != null) {
                if (bundlee == null) {
                    bundlee = Bundle()
                }
                bundlee.putBundle("android-support-nav:fragment:startDestinationArgs", bundle)
            }
            val fragment = NavHostFragment()
            if (bundlee != null) {
                fragment.arguments = bundlee
            }
            return fragment
        }

        @JvmStatic
        fun restoreNavState(bundle: Bundle?, bundle1: Bundle?): SavedStateHandle {
            if (bundle == null) {
                if (bundle1 == null) return SavedStateHandle()
                val hashMap = hashMapOf<String, Any?>()
                for (next in bundle1.keySet()) {
                    hashMap[next] = bundle1.get(next)
                }
                return SavedStateHandle(hashMap)
            }
            val parcelableArrayList = bundle.getParcelableArrayList<Parcelable>("keys")
            val parcelableArrayList2 = bundle.getParcelableArrayList<Parcelable>("values")
            // Missing lists or unequal sizes mean the keys and values cannot be paired, so
            // restoration stops here instead of silently dropping entries.
            if (parcelableArrayList == null || parcelableArrayList2 == null || parcelableArrayList.size != parcelableArrayList2.size) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }
            val linkedHashMap = LinkedHashMap<String, Any?>()
            var index = 0
            val iterator = parcelableArrayList.size
            while (index < iterator) {
                val element = parcelableArrayList[index]
                // Each key is cast to String, so a non-String key throws ClassCastException; a
                // duplicate key keeps the later value.
                linkedHashMap[element as String] = parcelableArrayList2[index]
                index += 1
            }
            return SavedStateHandle(linkedHashMap)
        }

        // Also matches when current is s wrapped in one pair of enclosing parentheses.
        @JvmStatic
        fun isParenthesizedEqual(current: String, s: String?): Boolean {
            // An exact match returns at once. A null s can only give false, because the trimmed
            // substring is never null.
            if (current == s) return true
            var i = 0
            var z = false
            // One scan tracks parenthesis depth in i. z ends true only if the first character is
            // '(', the depth never returns to zero before the last character, and the final depth
            // is zero, meaning the whole string is a single balanced group. For example, "(a)(b)"
            // breaks at index 2 and returns false.
            if (!(current.isEmpty())) {
                var index = 0
                var position = 0
                while (true) {
                    if (index >= current.length) {
                        if (i == 0) {
                            z = true
                        }
                        break
                    }
                    val dex = current[index]
                    val nextPosition = position + 1
                    // position always equals index here, so this check only rejects strings that
                    // do not start with '('.
                    if (position == 0 && dex != '(') break
                    if (dex == '(') {
                        i++
                    } else if (dex == ')' && --i == 0 && position != current.length - 1) break
                    index++
                    position = nextPosition
                }
            }
            if (z) {
                // Only one outer pair is stripped, and the inside is trimmed. "( a )" matches "a",
                // but "((a))" compares "(a)" with s.
                val substring = current.substring(1, current.length - 1)
                return substring.trim() == s
            }
            return false
        }

        @JvmStatic
        fun getFirstElement(r: r1.k0_2): r1.h0_2 {
            return generateSequence(r.s(r.I, true)) { destination ->
                if (destination is r1.k0_2) destination.s(destination.I, true) else null
            }.last() as r1.h0_2
        }
    }

    /**
     * Always returns false, whatever the state.
     */
    fun isEnabled(): Boolean {
        return false
    }

    /**
     * A NullPointerException from the lookup is rethrown as UnknownHostException with the original
     * as its cause, so callers that handle only UnknownHostException still catch it.
     */
    fun lookupAllAddresses(hostname: String): List<InetAddress> {
        try {
            val allByName = InetAddress.getAllByName(hostname)
            return allByName.toList()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }

    /**
     * Returns the connection unchanged; info is not read.
     */
    fun wrapInputConnection(connection: InputConnection, info: EditorInfo): InputConnection = connection

    /**
     * The chance-of-rain check of a background refresh (null context: the app's). Returns Unit.
     */
    suspend fun checkChanceNotification(context: Context?): Any? {
        postChanceNotification(context ?: SettingsRegistry.environment().context)
        return Unit
    }

    /**
     * Posts at most one chance notification per UTC day. It first checks the opt-in flag, a
     * configured setup, permission to notify and that no notification has gone out today. It then
     * tries the minutely message and, only if that posts nothing, the hourly one. The time is
     * stored only after a post, so a quiet check does not use up the day.
     */
    suspend fun postChanceNotification(context: Context) {
        val settingsManager = SettingsManager(context.applicationContext)
        val preferences = settingsManager.preferences
        // The opt-in defaults to false, so nothing happens until the preference is set.
        if (!preferences.getBoolean("key_popchancenotification", false) || !settingsManager.isConfigured() ||
            !NotificationUtils.areNotificationsEnabled(context)
        ) {
            return
        }
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        // With no stored time, the epoch stands in; its UTC date never equals today's, so the
        // first run passes the daily check.
        val lastNotificationTime = if (!preferences.contains("key_lastchancenotificationtime")) {
            Instant.EPOCH.atZone(ZoneOffset.UTC)
        } else {
            ZonedDateTime.parse(
                preferences.getString("key_lastchancenotificationtime", "1970-01-01T00:00:00Z"),
                DateTimeFormatter.ISO_ZONED_DATE_TIME
            )
        }
        // At most one notification per UTC day
        if (now.toLocalDate().isEqual(lastNotificationTime.withZoneSameInstant(ZoneOffset.UTC).toLocalDate())) {
            return
        }
        // Without a home location, nothing is posted and no time is stored.
        val location = settingsManager.getHomeLocation() ?: return
        val minutecast = settingsManager.getMinutecast(location.query)
        // isBefore compares instants, so the zone conversion does not change which minutes remain.
        // A null minutecast skips the minutely path entirely.
        val upcomingMinutes = minutecast?.minuteForecasts?.filter {
            !it.date.isBefore(now.withZoneSameInstant(location.zone()))
        }

        var minutelyPosted = false
        if (!upcomingMinutes.isNullOrEmpty()) {
            // Rain counts as current if any remaining minute within 5 minutes of the current
            // minute has rain above zero. For example, with now at 10:02, a wet 10:06 entry
            // differs by 4 minutes and counts.
            val rainingNow = upcomingMinutes.firstOrNull {
                val nowMinute = now.truncatedTo(ChronoUnit.MINUTES)
                Duration.between(nowMinute, it.date.truncatedTo(ChronoUnit.MINUTES)).abs().toMinutes() <= 5L &&
                        it.rainMm.toFloat() > 0.0f
            }
            // When it is raining, this looks for the first dry minute after the rainy one, which
            // gives the stopping text. Otherwise it looks for the first wet minute after the
            // current minute, which gives the starting text. No change in the window means no
            // minutely notification.
            val changeMinute = if (rainingNow != null) {
                upcomingMinutes.firstOrNull {
                    it.date.truncatedTo(ChronoUnit.MINUTES).isAfter(rainingNow.date) && it.rainMm.toFloat() <= 0.0f
                }
            } else {
                upcomingMinutes.firstOrNull {
                    it.date.truncatedTo(ChronoUnit.MINUTES).isAfter(now.truncatedTo(ChronoUnit.MINUTES)) &&
                            it.rainMm.toFloat() > 0.0f
                }
            }
            if (changeMinute != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    ensureNotificationChannel(context)
                }
                val iconProvider = com.bumptech.glide.d_2.q().c()
                val formatRes = if (rainingNow != null) {
                    R.string.precipitation_minutely_stopping_text_format
                } else {
                    R.string.precipitation_minutely_starting_text_format
                }
                // Under 120 minutes, the substring "30" in refresh_30min is replaced by the minute
                // count; otherwise the "12" in refresh_12hrs is replaced by whole hours. For
                // example, 45 minutes inserts 45, and 150 minutes inserts 150 / 60 = 2.
                val minutes = Duration.between(now, changeMinute.date).toMinutes()
                val text = if (minutes < 120L) {
                    val refreshText = context.getString(R.string.refresh_30min)
                    context.getString(formatRes, refreshText.replace("30", minutes.toString()))
                } else {
                    val refreshText = context.getString(R.string.refresh_12hrs)
                    context.getString(formatRes, refreshText.replace("12", (minutes / 60).toString()))
                }
                val builder = d0.n0_2(context, "SimpleWeather.chancenotification")
                builder.e(8, true)
                builder.e(16, true)
                builder.j = 0
                // Tapping reopens MainActivity through createChancePendingIntent, keyed by the
                // location's hash; the hourly branch repeats this same builder setup.
                builder.g = createChancePendingIntent(context, location)
                builder.d(text)
                builder.c(location.name)
                // When the current icon provider reports no support, the wi-icon-maker provider is
                // used instead; both look up the same icon key.
                val useOwnIcon = iconProvider.isSupported()
                val notification = builder.x
                if (useOwnIcon) {
                    notification.icon = iconProvider.getIconResource("\uf084")
                } else {
                    notification.icon = iconProvider.getProvider("wi-icon-maker").getIconResource("\uf084")
                }
                val notificationManager = e0.i_2.getSystemService(context, NotificationManager::class.java)!!
                // The tag and location.hashCode() together identify the notification, so a later
                // post for the same location, from either branch, replaces this one.
                notificationManager.notify("SimpleWeather.chancenotification", location.hashCode(), builder.a())
                minutelyPosted = true
            }
        }
        // The hourly check runs only when no minutely notification went out.
        if (minutelyPosted) {
            settingsManager.setLastChanceNotificationTime(now)
            return
        }

        // Hourly entries start at the top of the current hour in the location's zone, and 12 is
        // passed together with that start time.
        val startTime = now.withZoneSameInstant(location.zone()).truncatedTo(ChronoUnit.HOURS)
        val hourlyForecasts = settingsManager.getHourlyForecasts(location.query, 12, startTime)

        var hourlyPosted = false
        if (!hourlyForecasts.isNullOrEmpty()) {
            // Picks the first hour whose chance is at least key_popchancepct. The threshold is
            // read from the registry's settings manager for each entry and defaults to 60 when
            // missing or not an integer, so with the default, 55 is skipped and 60 matches.
            // Entries without a value never match.
            val chanceForecast = hourlyForecasts.firstOrNull { forecast ->
                if (forecast.extras?.pop != null) {
                    val pop = forecast.extras.pop.toInt()
                    val thresholdText = SettingsRegistry.getSettingsManager().preferences.getString("key_popchancepct", "60")
                    val threshold = thresholdText?.toIntOrNull() ?: 60
                    pop >= threshold
                } else {
                    false
                }
            }
            // Only hours within 3 hours of the current hour qualify. For example, 14:20 truncates
            // to 14:00, so 17:00 (3 hours) qualifies and 18:00 does not.
            if (chanceForecast != null &&
                Duration.between(now.truncatedTo(ChronoUnit.HOURS), chanceForecast.date).toHours() <= 3L
            ) {
                if (Build.VERSION.SDK_INT >= 26) {
                    ensureNotificationChannel(context)
                }
                val iconProvider = com.bumptech.glide.d_2.q().c()
                val minutes = Duration.between(now, chanceForecast.date).toMinutes()
                // Within 60 minutes, the next-hour format shows only the chance. Under 120
                // minutes, the minute count goes into refresh_30min; beyond that, whole hours go
                // into refresh_12hrs, so 170 minutes gives 2.
                val text = if (minutes <= 60L) {
                    context.getString(R.string.precipitation_nexthour_text_format, chanceForecast.extras.pop)
                } else if (minutes < 120L) {
                    val refreshText = context.getString(R.string.refresh_30min)
                    context.getString(
                        R.string.precipitation_text_format,
                        chanceForecast.extras.pop,
                        refreshText.replace("30", minutes.toString())
                    )
                } else {
                    val refreshText = context.getString(R.string.refresh_12hrs)
                    context.getString(
                        R.string.precipitation_text_format,
                        chanceForecast.extras.pop,
                        refreshText.replace("12", (minutes / 60).toString())
                    )
                }
                val builder = d0.n0_2(context, "SimpleWeather.chancenotification")
                builder.e(8, true)
                builder.e(16, true)
                builder.j = 0
                builder.g = createChancePendingIntent(context, location)
                builder.d(text)
                builder.c(location.name)
                val useOwnIcon = iconProvider.isSupported()
                val notification = builder.x
                if (useOwnIcon) {
                    notification.icon = iconProvider.getIconResource("\uf084")
                } else {
                    notification.icon = iconProvider.getProvider("wi-icon-maker").getIconResource("\uf084")
                }
                val notificationManager = e0.i_2.getSystemService(context, NotificationManager::class.java)!!
                notificationManager.notify("SimpleWeather.chancenotification", location.hashCode(), builder.a())
                hourlyPosted = true
            }
        }
        // When nothing was posted, the stored time is left unchanged, so a later run on the same
        // day can still notify.
        if (!hourlyPosted) {
            return
        }
        settingsManager.setLastChanceNotificationTime(now)
    }

    // Decodes the stored preferences proto into a read-only preferences object.
    fun readPreferences(stream: FileInputStream): f1.a_2 {
        // A malformed proto is rethrown as DataStore's CorruptionException, so the store's
        // corruption handling applies.
        val preferencesProto = try {
            e1.e_2.n(stream)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException(e)
        }
        val pairs = arrayOf<f1.f_2>()
        val mutablePreferences = f1.a_2(false)
        val copiedPairs = pairs.copyOf(0)
        mutablePreferences.a()
        if (copiedPairs.isNotEmpty()) {
            throw NullPointerException()
        }
        // Each entry is converted according to its value case. An unset case (0) or a case that
        // maps to 8 throws CorruptionException, so one bad entry fails the whole read.
        val preferencesMap = preferencesProto.l()
        for (entry in preferencesMap.entries) {
            val key = entry.key as String
            val value = entry.value as e1.i_2
            val valueCase = value.z()
            when (if (valueCase == 0) -1 else f1.i_2.a[u.h_2.d(valueCase)]) {
                -1 -> throw CorruptionException("Value case is null.")
                1 -> mutablePreferences.c(f1.e_2(key), value.r())
                2 -> mutablePreferences.c(f1.e_2(key), value.u())
                3 -> mutablePreferences.c(f1.e_2(key), value.t())
                4 -> mutablePreferences.c(f1.e_2(key), value.v())
                5 -> mutablePreferences.c(f1.e_2(key), value.w())
                6 -> {
                    val stringKey = f1.e_2(key)
                    val stringValue = value.x()
                    mutablePreferences.c(stringKey, stringValue)
                }

                7 -> {
                    val stringSetKey = f1.e_2(key)
                    val strings = value.y().m()
                    // The repeated strings are copied into a Kotlin Set before being stored.
                    mutablePreferences.c(stringSetKey, strings.toSet())
                }

                8 -> throw CorruptionException("Value not set.")
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val map = Collections.unmodifiableMap(mutablePreferences.a)
        // The result is built from a mutable copy of the collected map, with true as the second
        // argument, while the working instance was created with false.
        return f1.a_2(map.toMutableMap(), true)
    }

    fun setLoggingEnabled(z: Boolean) {}

    fun setDebugEnabled(z: Boolean) {}

    fun wrapJavaElement(javaElement: nh.j_2): dh.g_2 {
        return dh.g_2(javaElement as eh.t_2)
    }

    fun passthroughTransformation(method: TransformationMethod): TransformationMethod = method

    // Encodes the preferences as a proto and writes it to the output.
    @Throws(IOException::class)
    fun writePreferences(o: Any, output: c1.p_2) {
        val preferencesMap = Collections.unmodifiableMap((o as f1.a_2).a)
        val builder = e1.e_2.m()
        for (entry in preferencesMap.entries) {
            val key = entry.key as f1.e_2
            val value = entry.value
            val name = key.a
            val protoValue: e1.i_2
            // Runtime types are tested in the order Boolean, Float, Double, Int, Long, String,
            // then Set. Any other type, such as a ByteArray, throws IllegalStateException naming
            // its class.
            if (value is Boolean) {
                val valueBuilder = e1.i_2.A()
                valueBuilder.c()
                e1.i_2.o(valueBuilder.b as e1.i_2, value)
                protoValue = valueBuilder.a() as e1.i_2
            } else if (value is Float) {
                val valueBuilder = e1.i_2.A()
                valueBuilder.c()
                e1.i_2.p(valueBuilder.b as e1.i_2, value)
                protoValue = valueBuilder.a() as e1.i_2
            } else if (value is Double) {
                val valueBuilder = e1.i_2.A()
                valueBuilder.c()
                e1.i_2.m(valueBuilder.b as e1.i_2, value)
                protoValue = valueBuilder.a() as e1.i_2
            } else if (value is Int) {
                val valueBuilder = e1.i_2.A()
                valueBuilder.c()
                e1.i_2.q(valueBuilder.b as e1.i_2, value)
                protoValue = valueBuilder.a() as e1.i_2
            } else if (value is Long) {
                val valueBuilder = e1.i_2.A()
                valueBuilder.c()
                e1.i_2.j(valueBuilder.b as e1.i_2, value)
                protoValue = valueBuilder.a() as e1.i_2
            } else if (value is String) {
                val valueBuilder = e1.i_2.A()
                valueBuilder.c()
                e1.i_2.k(valueBuilder.b as e1.i_2, value)
                protoValue = valueBuilder.a() as e1.i_2
            } else {
                if (value !is Set<*>) {
                    throw IllegalStateException("PreferencesSerializer does not support type: " + value!!.javaClass.name)
                }
                val valueBuilder = e1.i_2.A()
                val setBuilder = e1.g_2.n()
                setBuilder.c()
                e1.g_2.k(setBuilder.b as e1.g_2, value)
                valueBuilder.c()
                e1.i_2.l(valueBuilder.b as e1.i_2, setBuilder)
                protoValue = valueBuilder.a() as e1.i_2
            }
            builder.c()
            // Entries are stored under the key's plain name, which matches readPreferences casting
            // each proto key to String.
            e1.e_2.k(builder.b as e1.e_2).put(name, protoValue)
        }
        val message: androidx.datastore.preferences.protobuf.a0_2 = builder.a() as e1.e_2
        val serializedSize = message.a()
        // The buffer is the message size capped at 4096 bytes. For example, a 300-byte message
        // gets a 300-byte buffer, and a 10000-byte message gets a 4096-byte one.
        val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
        val encoder = androidx.datastore.preferences.protobuf.m_2(output, bufferSize)
        message.c(encoder)
        if (encoder.h > 0) {
            encoder.R0()
        }
    }

    /**
     * This override and the other collection overrides below return empty lists for every
     * argument.
     */
    override fun a(name: wh.f_2, classDescriptor: li.i_2): Collection<Nothing> {
        return emptyList()
    }

    override fun b(classDescriptor: li.i_2): Collection<Nothing> {
        return emptyList()
    }

    override fun c(menu: l.o_2, z: Boolean) {}

    /**
     * Any Serializable that is not an lf.t1_2 throws ClassCastException here.
     */
    override fun d(serializable: Serializable): ByteArray {
        return (serializable as lf.t1_2).a.b
    }

    override fun e(classDescriptor: li.i_2): Collection<Nothing> {
        return emptyList()
    }

    override fun f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun g(menu: l.o_2): Boolean {
        return false
    }

    /**
     * Shows the selected entry, or the not_set string when the entry is null or empty; a
     * preference that is not a ListPreference throws ClassCastException.
     */
    override fun h(preference: Preference): CharSequence {
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.a.getString(R.string.not_set) else listPreference.entry
    }

    override fun i(dataSource: q3.a_2, z: Boolean): h4.e_2 {
        return h4.c_2.a
    }

    /**
     * Maps result code i to its name and logs it. Codes 6, 7 and 8 log at error level with o as
     * the throwable, so a non-Throwable o throws ClassCastException for them; all other codes log
     * at debug level. Unlisted codes such as 9 keep the initial value.
     */
    override fun j(i: Int, o: Any?) {
        var stringReference: Any = ""
        when (i) {
            1 -> {
                stringReference = "RESULT_INSTALL_SUCCESS"
            }

            2 -> {
                stringReference = "RESULT_ALREADY_INSTALLED"
            }

            3 -> {
                stringReference = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            4 -> {
                stringReference = "RESULT_NOT_WRITABLE"
            }

            5 -> {
                stringReference = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            6 -> {
                stringReference = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            7 -> {
                stringReference = "RESULT_IO_EXCEPTION"
            }

            8 -> {
                stringReference = "RESULT_PARSE_EXCEPTION"
            }

            10 -> {
                stringReference = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            11 -> {
                stringReference = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", stringReference as String, o as Throwable?)
            return
        }
        Log.d("ProfileInstaller", stringReference as String)
    }

    /**
     * A null descriptor goes to reportNullArgument(0), which throws IllegalArgumentException; a
     * non-null descriptor does nothing.
     */
    override fun k(descriptor: bh.b_2?, list: ArrayList<*>?) {
        if (descriptor == null) {
            reportNullArgument(0)
            throw NullPointerException()
        }
    }

    override fun l(classDescriptor: li.i_2): Collection<Nothing> {
        return emptyList()
    }

    override fun lock() {}

    override fun m(classDescriptor: li.i_2, functionDescriptor: li.r_2): Boolean {
        return !functionDescriptor.f().i(ah.d_2.a)
    }

    /**
     * A null descriptor goes to reportNullArgument(2), which names reportCannotInferVisibility; a
     * non-null descriptor does nothing.
     */
    override fun n(descriptor: yg.d_2?) {
        if (descriptor == null) {
            reportNullArgument(2)
            throw NullPointerException()
        }
    }

    override fun o(
        n: androidx.databinding.n_2,
        i: Int,
        queue: ReferenceQueue<androidx.databinding.n_2>
    ): androidx.databinding.s_2 {
        return androidx.databinding.l_2(n, i, queue, 0).b
    }

    // Parses a one- or two-digit ASCII status code.
    override fun p(bs: ByteArray): Any {
        // A lone ASCII '0' (byte 48) returns lf.t1_2.e directly.
        if (bs.size == 1 && bs[0] == 48.toByte()) {
            return lf.t1_2.e
        }
        var i = 1
        var tens = 0
        // i indexes the units digit: 0 for one byte and 1 for two. In a two-byte code, the first
        // byte must be an ASCII digit and supplies the tens; for example, "14" gives tens 10 and
        // digit 4, so the code is 14.
        val parsable = when (bs.size) {
            1 -> {
                i = 0
                true
            }

            2 -> if (bs[0] in 48..57) {
                tens = (bs[0] - 48) * 10
                true
            } else {
                false
            }

            else -> false
        }
        if (parsable) {
            val digit = bs[i]
            if (digit in 48..57) {
                val code = digit - 48 + tens
                val statuses = lf.t1_2.d
                // A code not below the size of lf.t1_2.d, a non-digit byte, or a length other than
                // 1 or 2 falls through to an unknown-code result that carries the raw ASCII text.
                if (code < statuses.size) {
                    return statuses[code] as lf.t1_2
                }
            }
        }
        return lf.t1_2.g.g("Unknown code " + String(bs, Charsets.US_ASCII))
    }

    /**
     * Registers six encoder objects, each under two model classes, so both classes in a pair are
     * serialized by the same encoder.
     */
    fun registerEncoders(encoderConfig: jc.a_2) {
        val batchedLogRequestEncoder = k8.c_2.a
        val config = encoderConfig as kc.d_2
        config.a(k8.o_2::class.java, batchedLogRequestEncoder)
        config.a(k8.i_2::class.java, batchedLogRequestEncoder)
        val logRequestEncoder = k8.f_2.a
        config.a(k8.s_2::class.java, logRequestEncoder)
        config.a(k8.l_2::class.java, logRequestEncoder)
        val clientInfoEncoder = k8.d_2.a
        config.a(k8.q_2::class.java, clientInfoEncoder)
        config.a(k8.j_2::class.java, clientInfoEncoder)
        val androidClientInfoEncoder = k8.b_2.a
        config.a(k8.a_2::class.java, androidClientInfoEncoder)
        config.a(k8.h_2::class.java, androidClientInfoEncoder)
        val logEventEncoder = k8.e_2.a
        config.a(k8.r_2::class.java, logEventEncoder)
        config.a(k8.k_2::class.java, logEventEncoder)
        val networkConnectionInfoEncoder = k8.g_2.a
        config.a(k8.v::class.java, networkConnectionInfoEncoder)
        config.a(k8.n_2::class.java, networkConnectionInfoEncoder)
    }

    /**
     * Like lock, this does nothing, so calling them in any order has no effect.
     */
    override fun unlock() {}

    /**
     * Returns the same array unchanged, as the key-listener pass-through below does for its
     * listener.
     */
    fun passthroughFilters(filters: Array<InputFilter>): Array<InputFilter> = filters

    fun passthroughKeyListener(listener: KeyListener): KeyListener = listener
}
