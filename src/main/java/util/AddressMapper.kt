/*
 * Gathers stand-alone helpers used across the app: view lookup and tinting, UTF-16 code point
 * stepping over a CharacterIterator, HTTP cache-header, date and charset parsing, WorkManager spec
 * rewriting, baseline profile installation, weather image selection, alert conversion from two
 * weather sources, and geocoder address formatting. Most companion helpers work on their own, but
 * some call others: parseCacheHeaders relies on parseHttpDate, each alert parser relies on its
 * private converter and type mapper, copyResourceToFile goes through writeStreamToFile, and
 * installBaselineProfile records its marker through writeInstallTimestamp. The only companion
 * state the shown code uses is the reflected trace method and tag, which isTraceEnabled fills once
 * and then reuses. The abstract class itself forwards stream writes, flushes and byte writes to a
 * sink and codec that subclasses supply, and linkBuffers joins the codec and its listener.
 */
package util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.location.Address
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.os.Trace
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.torraria.common.controls.IconControl
import com.torraria.forecast.R
import com.torraria.forecast.images.model.ImageData
import com.torraria.shared_resources.weatherdata.model.WeatherData as Weather
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import com.torraria.shared_resources.weatherdata.model.AlertSeverity as WeatherAlertSeverity
import com.torraria.shared_resources.weatherdata.model.AlertType as WeatherAlertType
import com.torraria.weather_api.nws.alerts.AlertRootobject
import com.torraria.weather_api.nws.alerts.GraphItem
import com.torraria.weather_api.weatherapi.weather.AlertItem
import com.torraria.weather_api.weatherapi.weather.Alerts
import com.google.android.gms.common.internal.Preconditions
import bb.zzady
import com.google.common.base.VerifyException
import com.google.firebase.database.DatabaseException
import com.ibm.icu.util.ICUUncheckedIOException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URI
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.CharacterIterator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.zone.ZoneRulesException
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import androidx.lifecycle.repeatOnLifecycle
import nf.c5_2
import nf.k5_2
import nf.r3_2
import app.paging.p4_2
import app.paging.q4_2
import app.paging.r4_2
import location.LocationResult

/**
 * Subclasses provide codec, sink and the two event hooks. The overrides below send message writes
 * and flushes to sink, take readiness from codec, and route single bytes through codec under its
 * lock. The constructor argument is not stored.
 */
abstract class AddressMapper(@Suppress("UNUSED_PARAMETER") variant: Int) : k5_2 {

    companion object {

        /**
         * Value of the hidden Trace.TRACE_TAG_APP field, read by reflection in isTraceEnabled. It
         * stays 0 until that lookup succeeds.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Reflected Trace.isTagEnabled(long). Null means the lookup has not run yet. Once it is
         * set, isTraceEnabled skips the public Trace.isEnabled() call and invokes this method
         * directly.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var sharedRcInstance: Any? = null

        @JvmField
        var sharedStrings: Array<String>? = null

        @JvmField
        val sharedXcInstance = Any()

        @JvmField
        val sharedMdInstance = Any()

        @JvmField
        val sharedU5Instance = Any()

        /**
         * The wall clock that the event store stamps events with.
         */
        @JvmField
        val valueFactory: com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory =
            com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory.create()

        /**
         * Converts dipValue to pixels with the display metrics of the context, e.g. 8 dp at a
         * density of 2.0 gives 16f. The context is force-unwrapped, so a null context throws.
         */
        @JvmStatic
        fun dipToPx(context: Context?, dipValue: Int): Float {
            val metrics = context!!.resources.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue.toFloat(), metrics)
        }

        @JvmStatic
        fun findDescendantById(aView: View?, resourceId: Int): View? {
            // Checks only the direct children, calling findViewById on each one, which matches the
            // child itself or anything below it. The first hit in child order wins. The given view
            // is never matched itself, and a view that is not a ViewGroup gives null.
            if (aView is ViewGroup) {
                val childCount = aView.childCount

                for (i in 0 until childCount) {
                    val childView = aView.getChildAt(i).findViewById<View>(resourceId)

                    if (childView != null) {
                        return childView
                    }
                }
            }

            return null
        }

        @JvmStatic
        fun compareDoubles(double1: Double, double2: Double): Int {
            // The first three branches handle every pair without a NaN, and -0.0 and 0.0 compare
            // equal through ==. The last three branches order NaN below every other value and
            // treat two NaNs as equal. For example, (NaN, 1.0) gives -1, (1.0, NaN) gives 1 and
            // (NaN, NaN) gives 0.
            return if (double1 < double2) {
                -1
            } else if (double1 > double2) {
                1
            } else if (double1 == double2) {
                0
            } else if (!double2.isNaN()) {
                -1
            } else if (!double1.isNaN()) {
                1
            } else {
                0
            }
        }

        @JvmStatic
        fun getContentRootView(containerView: View?): ViewGroup? {
            if (containerView == null) {
                return null
            }
            val rootView = containerView.rootView
            val androidContent: ViewGroup? = rootView.findViewById(android.R.id.content)
            if (androidContent != null) {
                return androidContent
            } else {
                return if (rootView !== containerView && rootView is ViewGroup) rootView else null
            }
        }

        @JvmStatic
        fun identityHex(obj: Any): String {
            // Built from System.identityHashCode, so an overridden hashCode does not change the
            // result. continuationToString uses it as a suffix.
            return Integer.toHexString(System.identityHashCode(obj))
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun loadWeatherImage(weather: Weather): app.weather.view.ImageCredit? {
            val icon = weather.condition.icon
            // Some categories have day and night variants chosen by provider.isNight. The storm,
            // rain, snow, fog and dust categories do not depend on time of day. Any icon not
            // listed falls back to plain day or night.
            val provider = geocoding.GeocoderHolder.getInstance().getWeatherProvider()
            // Map the weather icon glyph to an image category
            val imageType = when (icon) {
                "\uf00c-pc", "\uf081" ->
                    if (provider.isNight(weather)) "partlycloudy_night" else "partlycloudy_day"
                "\uf000", "\uf001", "\uf002", "\uf00c", "\uf00c-neutral", "\uf00c-nt", "\uf011", "\uf012",
                "\uf013", "\uf022", "\uf023", "\uf041", "\uf07d", "\uf07e", "\uf086" ->
                    if (provider.isNight(weather)) "mostlycloudy_night" else "mostlycloudy_day"
                "\uf005", "\uf010", "\uf016", "\uf01e", "\uf025", "\uf02d" -> "tstorms_night"
                "\uf017", "\uf018", "\uf019", "\uf01a", "\uf01c", "\uf024", "\uf026", "\uf027",
                "\uf028", "\uf029", "\uf02b", "\uf0b4", "\uf0b5" -> "rain_night"
                "\uf004", "\uf006", "\uf007", "\uf008", "\uf009", "\uf00b", "\uf0b2" -> "rain_day"
                "\uf00a", "\uf01b", "\uf01b-tstorms", "\uf02a", "\uf064", "\uf065", "\uf067",
                "\uf06b", "\uf06d" -> "snow"
                "\uf003", "\uf014", "\uf04a", "\uf062", "\uf074", "\uf0b6", "\uf0b6-neutral", "\uf0b6-nt" -> "fog"
                "\uf00e", "\uf015", "\uf01d", "\uf02c", "\uf056", "\uf068", "\uf06a", "\uf073", "\uf0b5-storm" -> "storms"
                "\uf063", "\uf082" -> "dust"
                else -> if (provider.isNight(weather)) "night" else "day"
            }

            val imageDataManager = app.background.ImageSource.getInstance()
            // The cache is only read when hasCachedImage reports an entry, and the read runs on
            // the IO dispatcher so the caller's thread is not blocked by disk access.
            val cachedData: ImageData? = if (imageDataManager.hasCachedImage(imageType)) {
                withContext(
                    kotlinx.coroutines.Dispatchers.IO,
                    { imageDataManager.getCachedImageData(imageType) }
                )
            } else {
                null
            }

            // A cached entry is used only when it is valid and imageFileExists confirms its file
            // on the IO dispatcher. A valid entry without its file moves on to the cleanup step
            // below instead of being returned.
            val isCachedValid = cachedData != null && cachedData.isValid(prefs.AppPreferences.environment().context)
            val cachedExists = if (isCachedValid && cachedData != null) {
                withContext(kotlinx.coroutines.Dispatchers.IO) { imageDataManager.imageFileExists(cachedData) }
            } else {
                false
            }
            if (cachedExists) {
                return app.weather.view.ImageCredit(cachedData)
            }

            // Remove a stale cached image file that is not a bundled asset
            if (isCachedValid) {
                val imageURL = cachedData!!.imageURL
                // Only file-scheme URLs outside the asset folder are turned into a File through
                // URI parsing and deleted. An asset URL or a remote URL is left alone.
                if (imageURL.startsWith("file") && !cachedData.imageURL.contains("/android_asset/")) {
                    val file = File(URI.create(cachedData.imageURL))
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }

            // With downloads disabled, the download step is skipped entirely and only the local
            // lookup can supply an image.
            if (imageDataManager.isDownloadDisabled()) {
                val data = imageDataManager.getImageData(imageType, weather) as ImageData?
                return if (data != null && data.isValid(prefs.AppPreferences.environment().context)) app.weather.view.ImageCredit(data) else null
            }

            // withTimeoutOrNull cancels a load that runs past 15000 ms and yields null. A slow or
            // failed download then falls through to the local fallback below instead of suspending
            // the caller indefinitely.
            val downloaded = withTimeoutOrNull(
                15000L,
                { imageDataManager.loadImage(imageType) }
            )
            if (downloaded != null && downloaded.isValid(prefs.AppPreferences.environment().context)) {
                return app.weather.view.ImageCredit(downloaded)
            }

            val fallback = imageDataManager.getImageData(imageType, weather) as ImageData?
            return if (fallback != null && fallback.isValid(prefs.AppPreferences.environment().context)) app.weather.view.ImageCredit(fallback) else null
        }

        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir

            if (cacheDir == null) {
                return null
            } else {
                val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"

                for (i in 0..99) {
                    val file = File(cacheDir, prefix + i)

                    try {
                        if (file.createNewFile()) {
                            return file
                        }
                    } catch (e: IOException) {
                    }
                }

                return null
            }
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
            } catch (e: NoClassDefFoundError) {
            }
            // Fall back to the hidden Trace.isTagEnabled(long) method
            try {
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod(
                        "isTagEnabled",
                        java.lang.Long.TYPE
                    )
                }
                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                if (e is InvocationTargetException) {
                    val cause = e.cause

                    if (cause is RuntimeException) {
                        throw cause
                    } else {
                        throw RuntimeException(cause)
                    }
                } else {
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                }
            }

            return false
        }

        @JvmStatic
        fun isRtl(view: View): Boolean {
            return view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }

        @JvmStatic
        fun isNullOrEmpty(str: String?): Boolean {
            return str == null || str.length == 0
        }

        @JvmStatic
        fun isNullOrBlank(string: String?): Boolean {
            // Unlike isNullOrEmpty, a string of only whitespace such as "  " also counts.
            return string == null || string.isBlank()
        }

        @JvmStatic
        fun isEmptyValue(node: fc.t_2): Boolean {
            // True only when node.k() is empty and the node is either empty itself or an instance
            // of fc.j_2, fc.x_2 or fc.i_2. parseNodeValue uses it as its acceptance check.
            return node.k().isEmpty() && (node.isEmpty() || node is fc.j_2 || node is fc.x_2 || node is fc.i_2)
        }

        @JvmStatic
        fun getLineSeparator(): String {
            return System.lineSeparator()
        }

        @JvmStatic
        fun filterKeys(map: Map<*, *>, predicate: (Any?) -> Any?): ArrayList<Any?> {
            val filtered = LinkedHashMap<Any?, Any?>()
            for ((key, value) in map) {
                val entry = value as androidx.navigation.NavArgument?
                if (entry != null && !entry.isNullable && !entry.isDefaultValuePresent) {
                    filtered[key] = value
                }
            }
            val arrayList = ArrayList<Any?>()

            for (key in filtered.keys) {
                if (predicate.invoke(key as String) as Boolean) {
                    arrayList.add(key)
                }
            }

            return arrayList
        }

        @JvmStatic
        fun memoryMapUri(context: Context, uri: Uri): MappedByteBuffer? {
            val res = context.contentResolver
            return try {
                val pfDesc = res.openFileDescriptor(uri, "r", null) ?: return null
                pfDesc.use {
                    FileInputStream(it.fileDescriptor).use { fis ->
                        val chan = fis.channel
                        chan.map(FileChannel.MapMode.READ_ONLY, 0, chan.size())
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        @JvmStatic
        fun nextCodePoint(iter: CharacterIterator): Int {
            val ch = iter.current()
            if (java.lang.Character.isHighSurrogate(ch)) {
                val ch2 = iter.next()
                if (!java.lang.Character.isLowSurrogate(ch2)) {
                    iter.previous()
                }
            }
            var result = iter.next().code
            // Chars below 0xD800 cannot be surrogates or DONE, so only higher values need the
            // helper.
            if (result >= 0xD800) {
                result = nextCodePointSurrogate(iter, result)
            }

            // When a pair was combined, the helper left the iterator on the low half. Stepping
            // back puts it on the high half, where the returned code point begins.
            if (result >= 0x10000 && result != Int.MAX_VALUE) {
                iter.previous()
            }

            return result
        }

        @JvmStatic
        fun nextCodePointSurrogate(iter: CharacterIterator, result: Int): Int {
            var result = result
            if (result == 0xFFFF && iter.index >= iter.endIndex) {
                return Int.MAX_VALUE
            }
            if (result <= 0xDBFF) {
                val ch2 = iter.next()
                if (java.lang.Character.isLowSurrogate(ch2)) {
                    // Standard UTF-16 decoding, e.g. 0xD83D then 0xDE00 gives (0xDE00 - 0xDC00) +
                    // ((0xD83D - 0xD800) shl 10) + 0x10000 = 0x200 + 0xF400 + 0x10000 = 0x1F600.
                    result = ch2.code - 0xDC00 + ((result - 0xD800) shl 10) + 0x10000
                } else {
                    // unmatched surrogate so back out
                    iter.previous()
                }
            }
            return result
        }

        @JvmStatic
        fun writeInstallTimestamp(packageInfo: PackageInfo, filesDir: File) {
            val file = File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat")
            try {
                DataOutputStream(FileOutputStream(file)).use { os -> os.writeLong(packageInfo.lastUpdateTime) }
            } catch (e: IOException) {
                // Ignored
            }
        }

        @JvmStatic
        fun parseZoneId(zoneId: String): ZoneId {
            Objects.requireNonNull(zoneId, "zoneId")
            return try {
                ZoneId.of(zoneId)
            } catch (ex: ZoneRulesException) {
                // Fall back to a fixed offset taken from the ICU time zone
                ZoneId.ofOffset(
                    "GMT",
                    ZoneOffset.ofTotalSeconds(com.ibm.icu.util.TimeZone.getTimeZone(zoneId).getOffset(System.currentTimeMillis()) / 1000)
                )
            }
        }

        @JvmStatic
        fun parseCacheHeaders(response: n3.g_2): n3.a_2? {
            val now = System.currentTimeMillis()

            val headers = response.c ?: return null

            val headerServerDate = headers["Date"] as String?
            val serverDate = if (headerServerDate != null) parseHttpDate(headerServerDate) else 0L

            val headerCacheControl = headers["Cache-Control"] as String?
            var maxAge: Long = 0
            var staleWhileRevalidate: Long = 0
            var hasCacheControl = false
            var mustRevalidate = false

            if (headerCacheControl != null) {
                // Directives are split on commas and trimmed. A malformed number after max-age= or
                // stale-while-revalidate= is ignored, leaving that value at 0.
                val tokens = headerCacheControl.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (token in tokens) {
                    val validatedToken = token.trim { it <= ' ' }
                    if (validatedToken == "no-cache" || validatedToken == "no-store") {
                        return null
                    } else if (validatedToken.startsWith("max-age=")) {
                        try {
                            maxAge = java.lang.Long.parseLong(validatedToken.substring(8))
                        } catch (e: Exception) {
                        }
                    } else if (validatedToken.startsWith("stale-while-revalidate=")) {
                        try {
                            staleWhileRevalidate = java.lang.Long.parseLong(validatedToken.substring(23))
                        } catch (e: Exception) {
                        }
                    } else if (validatedToken == "must-revalidate" || validatedToken == "proxy-revalidate") {
                        mustRevalidate = true
                    }
                }
                // Any Cache-Control header takes precedence over Expires, even one with no
                // recognized directive. With no max-age, both expiries then equal now.
                hasCacheControl = true
            }

            val headerExpires = headers["Expires"] as String?
            val serverExpires = if (headerExpires != null) parseHttpDate(headerExpires) else 0L
            val headerLastModified = headers["Last-Modified"] as String?
            val lastModified = if (headerLastModified != null) parseHttpDate(headerLastModified) else 0L
            val serverEtag = headers["ETag"] as String?

            val softExpire: Long
            val finalExpire: Long
            if (hasCacheControl) {
                // Example: max-age=60 and stale-while-revalidate=30 at now = 1,000,000 ms give a
                // soft expiry of 1,060,000 and a final expiry of 1,090,000. With must-revalidate,
                // both are 1,060,000.
                softExpire = now + maxAge * 1000
                finalExpire = if (mustRevalidate) {
                    softExpire
                } else softExpire + staleWhileRevalidate * 1000
            } else if (serverDate > 0 && serverExpires >= serverDate) {
                // Default semantic for Expire header in HTTP specification is softExpire.
                softExpire = now + (serverExpires - serverDate)
                // Only the gap between Expires and Date counts, measured from the local clock. For
                // example, Date 10:00:00 GMT and Expires 10:05:00 GMT add 300000 ms to now, with
                // no stale window. Without a Date header, or with Expires earlier than Date, both
                // expiries stay 0.
                finalExpire = softExpire
            } else {
                softExpire = 0
                finalExpire = 0
            }

            val entry = n3.a_2()
            entry.a = response.b
            entry.b = serverEtag
            // The soft expiry goes into f and the final expiry into e. Readers of the entry rely
            // on that pairing.
            entry.f = softExpire
            entry.e = finalExpire
            entry.c = serverDate
            entry.d = lastModified
            entry.g = headers
            entry.h = response.d
            return entry
        }

        @JvmStatic
        fun parseCharset(headers: Map<String, String>?): String {
            if (headers == null) {
                return "utf-8"
            }
            val contentType = headers["Content-Type"]
            if (contentType != null) {
                val params = contentType.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in 1 until params.size) {
                    val pair = params[i].trim { it <= ' ' }.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (pair.size == 2) {
                        if (pair[0] == "charset") {
                            return pair[1]
                        }
                    }
                }
            }

            return "utf-8"
        }

        @JvmStatic
        fun parseHttpDate(dateStr: String): Long {
            try {
                val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                format.timeZone = TimeZone.getTimeZone("GMT")
                return format.parse(dateStr).time
            } catch (e: ParseException) {
                if ("0" == dateStr || "-1" == dateStr) {
                    // Don't log the 'never expire' dates.
                    n3.s_2.d(
                        "Unable to parse dateStr: %s, falling back to 0",
                        dateStr
                    )
                } else {
                    Log.e(
                        "Volley",
                        n3.s_2.a("Unable to parse dateStr: %s, falling back to 0", dateStr),
                        e
                    )
                }
                return 0
            }

        }

        @JvmStatic
        fun parseNodeValue(
            o: Any?
        ): fc.t_2 {
            val nodeValue = fc.nodeFromJson(o)
            var verifiedRawValue = nodeValue
            if (nodeValue is fc.p_2) {
                verifiedRawValue = fc.j_2((nodeValue.value as Long).toDouble(), fc.k_2.e)
            }
            if (!isEmptyValue(verifiedRawValue)) {
                throw DatabaseException("Node" + " contains invalid priority: Must be a string, double, ServerValue, or null")
            }
            return verifiedRawValue
        }

        @JvmStatic
        fun toPorterDuffMode(tintMode: Int, defaultMode: PorterDuff.Mode?): PorterDuff.Mode? {
            return when (tintMode) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> defaultMode
            }
        }

        @JvmStatic
        fun previousCodePoint(iter: CharacterIterator): Int {
            if (iter.index <= iter.beginIndex) {
                return Int.MAX_VALUE
            }

            var ch = iter.previous().code
            if (java.lang.Character.isLowSurrogate(ch.toChar()) && iter.index > iter.beginIndex) {
                val ch2 = iter.previous()
                if (java.lang.Character.isHighSurrogate(ch2)) {
                    ch = java.lang.Character.toCodePoint(ch2, ch.toChar())
                } else {
                    // unmatched surrogate so probably not a real code point so back out
                    iter.next()
                }
            }
            // else either isolated surrogate case, or previous succeeded
            return ch
        }

        @JvmStatic
        fun extractNumber(myString: String): String {
            // Removes every char except ASCII digits, dots and minus signs, so "-12.5 °C" becomes
            // "-12.5". The result is not checked to form a valid number; "1-2.3.4" passes through
            // unchanged.
            return if (myString.isBlank()) "" else myString.replace("[^\\d.-]".toRegex(), "").trim()
        }

        @JvmStatic
        fun setImageTintList(imageView: ImageView, tint: ColorStateList?) {
            val sdk = Build.VERSION.SDK_INT
            androidx.core.widget.ImageViewCompat.setImageTintList(imageView, tint)
            if (sdk == Build.VERSION_CODES.LOLLIPOP) {
                // Re-assign the drawable so the view picks up the new tint on API 21.
                val background = imageView.drawable
                if (background != null && androidx.core.widget.ImageViewCompat.getImageTintList(imageView) != null) {
                    if (background.isStateful) {
                        background.state = imageView.drawableState
                    }
                    imageView.setImageDrawable(background)
                }
            }
        }

        /** Same as setWeatherIconImage (the name the data-binding classes call). */
        @JvmStatic
        fun setIcon(imageView: AppCompatImageView, icon: String?) = setWeatherIconImage(imageView, icon)

        @JvmStatic
        fun setWeatherIconImage(imageView: AppCompatImageView, icon: String?) {
            if (imageView is IconControl) {
                imageView.setWeatherIcon(icon)
            } else {
                val iconsManager = com.bumptech.glide.GlideHolder.instance().iconProvider()
                if (iconsManager.currentPack == null) {
                    iconsManager.loadCurrentPack()
                }
                val iconProvider = iconsManager.currentPack!!
                imageView.setImageResource(if (icon != null) iconProvider.getIconResource(icon) else 0)
                imageView.drawable
            }
        }

        @JvmStatic
        fun needsUpdate(next: r4_2, current: r4_2?, timeProvider: androidx.paging.LoadType): Boolean {
            if (current == null) return true
            if (current is q4_2 && next is p4_2) return true
            if (next is q4_2 && current is p4_2) return false
            if (next.c != current.c || next.d != current.d) return true
            val a1 = current.a(timeProvider)
            val a2 = next.a(timeProvider)
            return a1 > a2
        }

        @JvmStatic
        fun continuationToString(c: Continuation<*>): String {
            if (c.javaClass.name == "kotlinx.coroutines.internal.DispatchedContinuation") {
                return c.toString()
            } else {
                return runCatching {
                    "$c@${identityHex(c)}"
                }.getOrElse { c.javaClass.name + "@" + identityHex(c) }
            }
        }

        @JvmStatic
        fun capitalizeDotSeparated(value: String): String {
            var builder = StringBuilder()
            val pattern: Pattern = Pattern.compile("\\.")
            for (str2 in pattern.split(value)) {
                val trimmed = str2.trim()
                if (trimmed.isNotEmpty()) {
                    builder.append(
                        trimmed.substring(0, 1).uppercase(Locale.ROOT)
                    )
                    builder.append(
                        trimmed.substring(1).lowercase(Locale.ROOT)
                    )
                    builder.append(". ")
                }
            }
            return builder.toString().trim()
        }

        @JvmStatic
        fun capitalizeWords(str: String): String {
            if (str.isBlank()) {
                return str
            } else {
                val charArray = str.toCharArray()
                var capitalizeNext = true
                for ((i, c) in charArray.withIndex()) {
                    if (Character.isWhitespace(c)) {
                        capitalizeNext = true
                    } else if (capitalizeNext) {
                        charArray[i] = Character.toTitleCase(c)
                        capitalizeNext = false
                    }
                }
                return String(charArray)
            }
        }

        @JvmStatic
        fun withConstraintTrackingWorker(
            workSpec: androidx.work.impl.model.WorkSpec,
        ): androidx.work.impl.model.WorkSpec {
            var workSpec = workSpec
            val constraints = workSpec.constraints
            val workerClassName: String = ConstraintTrackingWorker::class.java.name
            val delegateClassName = workSpec.workerClassName
            if (workerClassName != delegateClassName &&
                (constraints.requiresBatteryNotLow() || constraints.requiresStorageNotLow())
            ) {
                // Wrap the worker so its constraints are tracked, keeping the original class name in the input
                val dataBuilder = androidx.work.Data.Builder()
                dataBuilder.putAll(workSpec.input)
                val values = HashMap(workSpec.input.keyValueMap)
                values.put(
                    "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME",
                    delegateClassName
                )
                val data = androidx.work.Data(values)
                androidx.work.Data.toByteArrayInternal(data)
                workSpec = workSpec.copy(
                    workerClassName = ConstraintTrackingWorker::class.java.name, input = data
                )
            }
            return workSpec
        }

        @JvmStatic
        fun verifyCondition(reference: Any?, message: String?, condition: Boolean) {
            if (!condition) {
                throw VerifyException(com.google.common.base.Strings.lenientFormat(message, reference))
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun awaitLifecycleState(
            lifecycle: androidx.lifecycle.Lifecycle,
            state: androidx.lifecycle.Lifecycle.State,
            block: suspend CoroutineScope.() -> Unit
        ): Any? {
            return withContext(
                kotlinx.coroutines.Dispatchers.Main.immediate,
                { lifecycle.repeatOnLifecycle(state, block) }
            )
        }

        @JvmStatic
        fun applyGcmSchedulerWorkaround(schedulers: List<androidx.work.impl.Scheduler>, spec: androidx.work.impl.model.WorkSpec): androidx.work.impl.model.WorkSpec {
            if (Build.VERSION.SDK_INT >= 23 &&
                Build.VERSION.SDK_INT < 26
            ) {
                return withConstraintTrackingWorker(spec)
            } else if (Build.VERSION.SDK_INT > 22) {
                return spec
            } else {
                val hasGcmDependency = try {
                    val gcmScheduler = Class.forName("androidx.work.impl.background.gcm.GcmScheduler")
                    schedulers.any { gcmScheduler.isAssignableFrom(it.javaClass) }
                } catch (exception: ClassNotFoundException) {
                    false
                }
                return if (hasGcmDependency) {
                    // Force ConstraintTracker to be used instead on API < 23 when there is a GCM dependency.
                    withConstraintTrackingWorker(spec)
                } else {
                    spec
                }
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null argument is allowed, and an IOException from close is dropped. Other
            // exception types still propagate.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        @JvmStatic
        fun installBaselineProfile(
            context: Context,
            diagnostics: java.util.concurrent.Executor,
            resultDiagnostics: c2.d_2,
            enableCompilation: Boolean
        ) {
            val applicationContext = context.applicationContext
            val packageName = applicationContext.packageName
            val applicationInfo = applicationContext.applicationInfo
            val assetManager = applicationContext.assets
            val apkName = File(applicationInfo.sourceDir).name
            val packageManager = context.packageManager

            val packageInfo = try {
                packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // Without package info there is no lastUpdateTime to compare or store, so the
                // install stops here.
                resultDiagnostics.j(7, e)
                c2.k_2.c(context, false)
                return
            }
            val profileDir = context.filesDir
            if (!enableCompilation) {
                // Skip the install when the profile was already written for this app update
                val lastUpdateMarkerFile = File(
                    profileDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat"
                )
                var previousInstallTime = false
                if (lastUpdateMarkerFile.exists()) {
                    try {
                        val markerLastUpdateTime = DataInputStream(FileInputStream(lastUpdateMarkerFile)).use { `is` ->
                            `is`.readLong()
                        }
                        // The install is skipped only when the stored long equals the current
                        // lastUpdateTime. A missing or unreadable marker means the install goes
                        // ahead.
                        previousInstallTime = markerLastUpdateTime == packageInfo.lastUpdateTime
                        if (previousInstallTime) {
                            resultDiagnostics.j(2, null)
                        }
                    } catch (e: IOException) {
                    }
                }
                if (previousInstallTime) {
                    Log.d(
                        "ProfileInstaller", "Skipping profile installation for " + context.packageName
                    )
                    c2.k_2.c(context, false)
                    return
                }
            }

            Log.d("ProfileInstaller", "Installing profile for " + context.packageName)
            val sdk = Build.VERSION.SDK_INT
            // The target path is fixed: the package's folder under user 0, file name primary.prof.
            val firstInstallFile = File(
                File("/data/misc/profiles/cur/0", packageName),
                "primary.prof"
            )
            var writer = c2.b_2(assetManager, diagnostics, resultDiagnostics, apkName, firstInstallFile)
            val desiredVersion = writer.c
            val supported: Boolean
            // A null writer.c or an unwritable target leaves supported false, so no asset is read
            // and nothing is written. Only the final call to c2.k_2.c still runs.
            if (desiredVersion == null) {
                writer.b(3, sdk)
                supported = false
            } else if (firstInstallFile.canWrite()) {
                // writer.f is set here, and each later stage checks it again and throws
                // IllegalStateException if it is false.
                writer.f = true
                supported = true
            } else {
                writer.b(4, null)
                supported = false
            }

            var profileWritten = false
            if (supported) {
                if (!writer.f) {
                    throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
                }
                // The same magic bytes are used twice: checked against the start of the asset,
                // then written in front of the transcoded output.
                val magic = com.bumptech.glide.c_2.f
                if (desiredVersion != null) {
                    // Read the baseline profile from the assets
                    val stream: FileInputStream? = try {
                        writer.a(assetManager, "dexopt/baseline.prof")
                    } catch (e: FileNotFoundException) {
                        resultDiagnostics.j(6, e)
                        null
                    } catch (e: IOException) {
                        resultDiagnostics.j(7, e)
                        null
                    }
                    // When the asset cannot be opened, writer.g is left as it was. The stream is
                    // closed in finally whatever parsing does. A failure while closing is reported
                    // but does not discard a profile that was already parsed.
                    if (stream != null) {
                        var profile: Array<c2.c_2>?
                        try {
                            profile = try {
                                if (!Arrays.equals(magic, pe.r_2.E(4, stream))) {
                                    throw IllegalStateException("Invalid magic")
                                }
                                com.bumptech.glide.c_2.b0(stream, pe.r_2.E(4, stream), writer.e)
                            } catch (e: IOException) {
                                resultDiagnostics.j(7, e)
                                null
                            } catch (e: IllegalStateException) {
                                resultDiagnostics.j(8, e)
                                null
                            }
                        } finally {
                            try {
                                stream.close()
                            } catch (e: IOException) {
                                resultDiagnostics.j(7, e)
                            }
                        }
                        writer.g = profile
                    }

                    val profile = writer.g
                    if (profile != null) {
                        // Only SDK levels 24, 25 and 31 to 33 also read the baseline.profm
                        // metadata asset. Other levels use the parsed profile without it.
                        val requiresMetadata = when (Build.VERSION.SDK_INT) {
                            24, 25, 31, 32, 33 -> true
                            else -> false
                        }
                        if (requiresMetadata) {
                            var result: c2.b_2?
                            try {
                                val metadataStream = writer.a(assetManager, "dexopt/baseline.profm")
                                // A null metadata stream leaves writer.g unchanged. Otherwise
                                // writer.g becomes what c_2.Y returns for that stream, the version
                                // and the parsed profile.
                                if (metadataStream != null) {
                                    metadataStream.use {
                                        if (!Arrays.equals(com.bumptech.glide.c_2.g, pe.r_2.E(4, it))) {
                                            throw IllegalStateException("Invalid magic")
                                        }
                                        writer.g = com.bumptech.glide.c_2.Y(it, pe.r_2.E(4, it), desiredVersion, profile)
                                    }
                                    result = writer
                                } else {
                                    result = null
                                }
                            } catch (e: FileNotFoundException) {
                                resultDiagnostics.j(9, e)
                                result = null
                            } catch (e: IOException) {
                                resultDiagnostics.j(7, e)
                                result = null
                            } catch (e: IllegalStateException) {
                                // A bad magic in the metadata clears writer.g, so nothing is
                                // transcoded or written. A missing file or an I/O error keeps the
                                // profile read from baseline.prof.
                                writer.g = null
                                resultDiagnostics.j(8, e)
                                result = null
                            }
                            if (result != null) {
                                writer = result
                            }
                        }
                    }
                }

                // Transcode the profile into the device format
                val callbacks = writer.b
                val transcodeProfile = writer.g
                // The output is laid out as the magic, then the version bytes, then what c_2.m0
                // writes. If m0 returns false, writer.h stays null and the write stage is skipped.
                if (transcodeProfile != null) {
                    val version = writer.c
                    if (version != null) {
                        if (!writer.f) {
                            throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
                        }
                        try {
                            ByteArrayOutputStream().use { out ->
                                out.write(magic)
                                out.write(version)
                                if (!com.bumptech.glide.c_2.m0(out, version, transcodeProfile)) {
                                    callbacks.j(5, null)
                                } else {
                                    writer.h = out.toByteArray()
                                }
                            }
                        } catch (e: IOException) {
                            callbacks.j(7, e)
                        } catch (e: IllegalStateException) {
                            callbacks.j(8, e)
                        }
                        // writer.g is cleared after transcoding, whether or not it succeeded.
                        writer.g = null
                    }
                }

                // Write the transcoded profile to the device
                val transcoded = writer.h
                if (transcoded != null) {
                    if (!writer.f) {
                        throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
                    }
                    try {
                        // Copies writer.h in 512-byte chunks into the file writer.d.
                        // profileWritten becomes true only when the whole copy finishes without an
                        // exception, and both buffers are cleared in finally.
                        ByteArrayInputStream(transcoded).use { input ->
                            FileOutputStream(writer.d).use { output ->
                                val buffer = ByteArray(512)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read <= 0) {
                                        break
                                    }
                                    output.write(buffer, 0, read)
                                }
                                writer.b(1, null)
                            }
                        }
                        profileWritten = true
                    } catch (e: FileNotFoundException) {
                        writer.b(6, e)
                    } catch (e: IOException) {
                        writer.b(7, e)
                    } finally {
                        writer.h = null
                        writer.g = null
                    }
                }
                // The marker is written only after a successful copy, so a failed install does not
                // block a retry on the next call.
                if (profileWritten) {
                    writeInstallTimestamp(packageInfo, profileDir)
                }
            }
            c2.k_2.c(context, profileWritten && enableCompilation)
        }

        @JvmStatic
        fun matchBytes(str: String, data: ByteArray, hexDigitsOffset: Int, dataOffset: Int): Int {
            var hexDigitsOffset = hexDigitsOffset
            var dataOffset = dataOffset
            val length = str.length
            var b = 1.toByte()
            while (b.toInt() != 0) {
                b = data[dataOffset]
                dataOffset++
                if (b.toInt() == 0) {
                    break
                }
                if (hexDigitsOffset == length || str[hexDigitsOffset] != (b.toInt() and 0xff).toChar()) {
                    return -1
                }
                hexDigitsOffset++
            }
            return hexDigitsOffset
        }

        @JvmStatic
        fun toAuthCredential(authCredential: zzady?): bb.l_2? {
            return if (authCredential == null) {
                null
            } else if (!TextUtils.isEmpty(authCredential.zzf())) {
                bb.s_2(
                    authCredential.zza(),
                    authCredential.zze(),
                    authCredential.zzd(),
                    Preconditions.checkNotEmpty(authCredential.zzf())
                )
            } else if (
                authCredential.zzc() != null
            ) {
                bb.v(
                    authCredential.zze(),
                    authCredential.zzd(),
                    authCredential.zza(),
                    Preconditions.checkNotNull(authCredential.zzc(), "totpInfo cannot be null.")
                )
            } else {
                null
            }
        }

        @JvmStatic
        fun copyResourceToFile(font: File, context_resources: Resources, id: Int): Boolean {
            var inp: InputStream? = null
            try {
                inp = context_resources.openRawResource(id)
                return writeStreamToFile(font, inp)
            } finally {
                closeQuietly(inp)
            }
        }

        @JvmStatic
        fun toAuthCredentials(authCredentials: List<zzady?>?): ArrayList<bb.l_2> {
            val ret = ArrayList<bb.l_2>()
            if (authCredentials != null) {
                for (authCredential in authCredentials) {
                    val converted = toAuthCredential(authCredential)
                    if (converted != null) {
                        ret.add(converted)
                    }
                }
            }
            return ret
        }

        @JvmStatic
        fun writeStreamToFile(font: File, inp: InputStream): Boolean {
            val oldPolicy = StrictMode.allowThreadDiskWrites()
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(font, false)
                val buffer = ByteArray(1024)
                while (true) {
                    val readLen = inp.read(buffer)
                    if (readLen == -1) {
                        break
                    }
                    out.write(buffer, 0, readLen)
                }
                return true
            } catch (e: IOException) {
                Log.e(
                    "TypefaceCompatUtil",
                    "Error copying resource contents to temp file: " + e.message
                )
                return false
            } finally {
                closeQuietly(out)
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler.createAsync(looper)
            }

            try {
                return Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .newInstance(looper, null, true) as Handler
            } catch (e: IllegalAccessException) {
                // Log and fall through...
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            } catch (ignored: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ignored)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            } catch (e: InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }

            // If we couldn't use the async constructor, default to being synchronous
            return Handler(looper)
        }

        @JvmStatic
        fun buildServiceNotification(context: Context): Notification {
            val notificationBuilder = androidx.core.app.NotificationCompat.Builder(
                context, "SimpleWeather.generalnotif"
            )

            notificationBuilder.setSmallIcon(R.drawable.wi_cloud_refresh)
            notificationBuilder.setSubText(context.getString(R.string.app_name))

            notificationBuilder.setContentText(context.getString(R.string.message_widgetservice_running))
            notificationBuilder.setOnlyAlertOnce(true)
            notificationBuilder.setSilent(true)
            notificationBuilder.setShowWhen(false)

            // Tapping the notification opens the settings where it can be turned off
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notifIntent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                notifIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                notifIntent.putExtra(Settings.EXTRA_CHANNEL_ID, "SimpleWeather.generalnotif")
                // The content intent is attached only when some activity can handle the intent. On
                // a device without that settings screen, the notification has no tap action. API
                // 26 and up open the channel's settings; older versions open the app details page.
                if (notifIntent.resolveActivity(context.packageManager) != null) {
                    val notifPending = PendingIntent.getActivity(
                        context, 0, notifIntent, NotificationUtils.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                    )
                    notificationBuilder.setContentIntent(notifPending)
                }
            } else {
                val notifIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                notifIntent.setData(Uri.parse("package:" + context.packageName))
                if (notifIntent.resolveActivity(context.packageManager) != null) {
                    val notifPending = PendingIntent.getActivity(
                        context, 0, notifIntent, NotificationUtils.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                    )
                    notificationBuilder.setContentIntent(notifPending)
                }
            }

            notificationBuilder.setPriority(-1)
            return notificationBuilder.build()
        }

        @JvmStatic
        fun addressToLocation(
            foundAddress: Address,
            name: String?
        ): LocationResult {
            val location = LocationResult()
            val hasLatLng = (foundAddress.hasLatitude()
                && foundAddress.hasLongitude())
            if (hasLatLng) {
                val local = if (!foundAddress.subLocality.isNullOrBlank()) {
                    foundAddress.subLocality
                } else if (!foundAddress.locality.isNullOrBlank()) {
                    foundAddress.locality
                } else {
                    foundAddress.subAdminArea
                }
                var regional = foundAddress.adminArea
                regional = if (regional.isNullOrBlank()) {
                    foundAddress.countryName
                } else {
                    foundAddress.adminArea
                }
                // Examples: local Brooklyn with region New York gives "Brooklyn, New York". No
                // local with region Bavaria in Germany gives "Bavaria, Germany". No local with
                // region France equal to the country gives "France". Local and region both
                // Singapore give "Singapore, Singapore".
                val query = if (regional != null && local != regional) {
                    if (local != null) {
                        "$local, $regional"
                    } else if (regional != foundAddress.countryName) {
                        "$regional, ${foundAddress.countryName}"
                    } else {
                        regional
                    }
                } else if (local != null) {
                    "$local, ${foundAddress.countryName}"
                } else {
                    foundAddress.countryName
                }
                location.name = query
                // name holds the formatted text while query holds subAdminArea, which can be null.
                // timeZoneId is always cleared, and source is always "google".
                location.query = foundAddress.subAdminArea
                location.latitude = foundAddress.latitude
                location.longitude = foundAddress.longitude
                location.countryCode = foundAddress.countryCode
                location.timeZoneId = null
                location.source = "google"
                location.setLocale(
                    name
                )
            }
            return location
        }

        @JvmStatic
        fun parseNwsAlerts(alerts: AlertRootobject): ArrayList<WeatherAlert> {
            val weatherAlerts = ArrayList<WeatherAlert>(alerts.graph.size)

            for (alert: GraphItem in alerts.graph) {
                val weatherAlert = convertToWeatherAlert(alert)
                weatherAlerts.add(weatherAlert)
            }

            return weatherAlerts
        }

        @JvmStatic
        private fun convertToWeatherAlert(alert: GraphItem): WeatherAlert {
            val w = WeatherAlert()
            w.type = nwsEventType(
                alert
            )
            val mappedSeverity = when (alert.severity) {
                "Extreme" -> WeatherAlertSeverity.EXTREME
                "Severe" -> WeatherAlertSeverity.SEVERE
                "Moderate" -> WeatherAlertSeverity.MODERATE
                "Minor" -> WeatherAlertSeverity.MINOR
                "Unknown" -> WeatherAlertSeverity.UNKNOWN
                else -> WeatherAlertSeverity.UNKNOWN
            }
            w.severity = mappedSeverity
            w.title = alert.event
            w.message = String.format("%s\n%s", alert.description, alert.instruction)
            w.date = ZonedDateTime.parse(alert.effective)
            w.expiresDate = ZonedDateTime.parse(alert.expires)
            w.attribution = "U.S. National Weather Service"
            return w
        }

        @JvmStatic
        private fun nwsEventType(alert: GraphItem): WeatherAlertType {
            // Exact event names are checked first. Only names that match none of them fall through
            // to the ordered substring checks below.
            val eventType = when (alert.event) {
                "Extreme Wind Warning",
                "High Wind Warning",
                "High Wind Watch",
                "Wind Advisory",
                "Lake Wind Advisory" -> WeatherAlertType.HIGHWIND
                "Winter Storm Warning",
                "Winter Weather Advisory",
                "Lake Effect Snow Advisory",
                "Winter Storm Watch",
                "Snow Squall Warning",
                "Lake Effect Snow Watch",
                "Ice Storm Warning",
                "Lake Effect Snow Warning" -> WeatherAlertType.WINTERWEATHER

                "Hurricane Watch",
                "Hurricane Warning",
                "Hurricane Force Wind Warning",
                "Hurricane Force Wind Watch" -> WeatherAlertType.HURRICANEWINDWARNING

                "Dense Fog Advisory" -> WeatherAlertType.DENSEFOG
                "Dense Smoke Advisory" -> WeatherAlertType.DENSESMOKE
                "Tornado Warning" -> WeatherAlertType.TORNADOWARNING
                "Tornado Watch" -> WeatherAlertType.TORNADOWATCH
                "Severe Thunderstorm Warning" -> WeatherAlertType.SEVERETHUNDERSTORMWARNING
                "Severe Thunderstorm Watch" -> WeatherAlertType.SEVERETHUNDERSTORMWATCH
                "Heat Advisory",
                "Excessive Heat Warning",
                "Excessive Heat Watch" -> WeatherAlertType.HEAT

                "Fire Warning",
                "Fire Weather Watch",
                "Extreme Fire Danger" -> WeatherAlertType.FIRE

                "Volcano Warning" -> WeatherAlertType.VOLCANO
                "Earthquake Warning" -> WeatherAlertType.EARTHQUAKEWARNING
                "Hurricane Local Statement" -> WeatherAlertType.HURRICANELOCALSTATEMENT

                "Gale Warning", "Gale Watch" -> WeatherAlertType.GALEWARNING
                else -> null
            }

            return when {
                eventType != null -> eventType
                // "Flood Warning" is tested before plain "Flood", so Flash Flood Warning maps to
                // FLOODWARNING and Flood Advisory to FLOODWATCH. Storm is checked after the winter
                // words, so Blizzard Warning is WINTERWEATHER while Tropical Storm Warning is
                // STORMWARNING.
                alert.event.contains("Flood Warning") -> WeatherAlertType.FLOODWARNING
                alert.event.contains("Flood") -> WeatherAlertType.FLOODWATCH
                listOf("Snow", "Blizzard", "Winter", "Ice", "Avalanche", "Cold", "Freez", "Frost", "Chill")
                    .any { alert.event.contains(it) } -> WeatherAlertType.WINTERWEATHER
                alert.event.contains("Dust") -> WeatherAlertType.DUSTADVISORY
                alert.event.contains("Small Craft") -> WeatherAlertType.SMALLCRAFT
                alert.event.contains("Storm") -> WeatherAlertType.STORMWARNING
                alert.event.contains("Tsunami") -> WeatherAlertType.TSUNAMIWARNING
                else -> WeatherAlertType.SPECIALWEATHERALERT
            }
        }

        @JvmStatic
        fun parseWeatherApiAlerts(alerts: Alerts?): ArrayList<WeatherAlert>? {
            // Returns null, not an empty list, when alerts is null or has no items. Otherwise
            // there is one converted alert per item, in order.
            if (alerts?.alert.isNullOrEmpty()) return null

            return ArrayList<WeatherAlert>(alerts!!.alert.size).apply {
                for (alert: AlertItem in alerts.alert) {
                    add(convertToWeatherAlert(alert))
                }
            }
        }

        @JvmStatic
        private fun convertToWeatherAlert(alert: AlertItem): WeatherAlert {
            val w = WeatherAlert()
            val alertTitle = alert.event
            w.type = weatherApiEventType(
                alertTitle!!
            )
            val mappedSeverity = when (alert.severity) {
                "Extreme" -> WeatherAlertSeverity.EXTREME
                "Severe" -> WeatherAlertSeverity.SEVERE
                "Moderate" -> WeatherAlertSeverity.MODERATE
                else -> WeatherAlertSeverity.MINOR
            }
            w.severity = mappedSeverity
            w.title = alert.event
            w.message = alert.headline + "\n\n" + alert.description + "\n\n" + alert.instruction + "\n"
            w.attribution = alert.attribution
            w.date = ZonedDateTime.parse(alert.effective, DateTimeFormatter.ISO_ZONED_DATE_TIME)
            w.expiresDate = ZonedDateTime.parse(alert.expires, DateTimeFormatter.ISO_ZONED_DATE_TIME)
            return w
        }

        @JvmStatic
        private fun weatherApiEventType(alertTitle: String): WeatherAlertType {
            // The first matching substring wins, case sensitive, in the order listed. So Hurricane
            // Force Wind Warning is HURRICANEWINDWARNING and Thunderstorm Wind Advisory is
            // SEVERETHUNDERSTORMWARNING, because Hurricane and Thunderstorm come before Wind.
            return when {
                alertTitle.contains("Hurricane") -> WeatherAlertType.HURRICANEWINDWARNING
                alertTitle.contains("Tornado") -> WeatherAlertType.TORNADOWARNING
                alertTitle.contains("Thunderstorm") -> WeatherAlertType.SEVERETHUNDERSTORMWARNING
                alertTitle.contains("Flood") -> WeatherAlertType.FLOODWARNING
                alertTitle.contains("Wind") -> WeatherAlertType.HIGHWIND
                alertTitle.contains("Fog") -> WeatherAlertType.DENSEFOG
                alertTitle.contains("Volcano") -> WeatherAlertType.VOLCANO
                alertTitle.contains("Earthquake") -> WeatherAlertType.EARTHQUAKEWARNING
                alertTitle.contains("Storm") -> WeatherAlertType.STORMWARNING
                alertTitle.contains("Tsunami") -> WeatherAlertType.TSUNAMIWARNING
                else -> WeatherAlertType.SPECIALWEATHERALERT
            }
        }

        @JvmStatic
        fun currentCodePoint(iter: CharacterIterator): Int {
            var current = iter.current().code
            if (current < 0xD800) {
                return current
            }
            if (current <= 0xDBFF) {
                val next = iter.next()
                iter.previous()
                if (java.lang.Character.isLowSurrogate(next)) {
                    current = next.code - 0xDC00 + ((current - 0xD800) shl 10) + 0x10000
                }
            } else if (current == 0xFFFF && iter.index >= iter.endIndex) {
                current = Int.MAX_VALUE
            }
            return current
        }

        // Appends the Jamo decomposition of a Hangul syllable and returns the number of chars written
        @JvmStatic
        fun appendHangulDecomposition(syllable: Int, appendable: Appendable): Int {
            // Uses the standard Hangul arithmetic with 21 vowels and 28 trailing options per
            // leading consonant. For 0xD55C, index = 0x295C = 10588, trail = 4 and leadVowel =
            // 378. That gives lead 0x1100 + 18 = 0x1112, vowel 0x1161 + 0 = 0x1161 and trail
            // 0x11A7 + 4 = 0x11AB, so 3 is returned. The input must lie in the Hangul syllable
            // block for the output to be a decomposition.
            val index = syllable - 0xAC00
            try {
                val trail = index % 28
                val leadVowel = index / 28
                appendable.append((leadVowel / 21 + 0x1100).toChar())
                appendable.append((leadVowel % 21 + 0x1161).toChar())
                if (trail == 0) {
                    return 2
                }
                appendable.append((trail + 0x11A7).toChar())
                return 3
            } catch (e: IOException) {
                // Appendable.append declares IOException, so it is rethrown unchecked and callers
                // need no throws clause.
                throw ICUUncheckedIOException(e)
            }
        }

        @JvmStatic
        fun applyWindowInsetsListener(view: View, listener: com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener) {
            val initialPadding = com.google.android.material.internal.ViewUtils.RelativePadding(view.paddingStart, view.paddingTop, view.paddingEnd, view.paddingBottom)
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> listener.onApplyWindowInsets(v, insets, com.google.android.material.internal.ViewUtils.RelativePadding(initialPadding)) }
            if (view.isAttachedToWindow) {
                androidx.core.view.ViewCompat.requestApplyInsets(view)
            } else {
                com.google.android.material.internal.ViewUtils.requestApplyInsetsWhenAttached(view)
            }
        }
    }

    /**
     * A null compressor fails the Guava check before anything reaches the sink.
     */
    override fun setCompressor(compressor: io.grpc.Compressor) {
        val framer = sink
        com.google.common.base.Preconditions.checkNotNull(compressor, "compressor")
        framer.a(compressor)
    }

    /**
     * Runs state.a.b(b) while holding the lock on codec.w. A failure there is passed to state.d,
     * and only when that handler throws is its exception rethrown. vf.b_2.f runs on both the
     * normal path and the rethrow path, closing the section opened by the calls before it.
     */
    override fun writeByte(b: Int) {
        val state = codec
        vf.b_2.b()
        synchronized(state.w) {
            vf.b_2.d()
            vf.b_2.a()
            try {
                state.a.b(b)
            } catch (e: Throwable) {
                try {
                    state.d(e)
                } catch (e2: Throwable) {
                    vf.b_2.f()
                    throw e2
                }
            }
            vf.b_2.f()
        }
    }

    override fun flush() {
        // Flushing is skipped once the sink is closed.
        if (!sink.isClosed) {
            sink.flush()
        }
    }

    override fun isReady(): Boolean = codec.e()

    /**
     * Writes only while the sink is open. Either way, message is passed to nf.o1_2.b in finally,
     * even when the write throws.
     */
    override fun write(message: InputStream) {
        com.google.common.base.Preconditions.checkNotNull(message, "message")
        try {
            if (!sink.isClosed) {
                sink.b(message)
            }
        } finally {
            nf.o1_2.b(message)
        }
    }

    abstract val codec: of.k_2

    abstract val sink: nf.l1_2

    abstract fun dispatchEvent(event: c5_2)

    abstract fun offerEvent(event: c5_2): Boolean

    /**
     * Links codec and its listener both ways: the listener's a field points at the codec, and the
     * codec's a field at the listener. Both assignments must happen together so neither side sees
     * the other unset.
     */
    override fun linkBuffers() {
        val state: nf.e_2 = codec
        val listener: r3_2 = state.d
        listener.a = state
        state.a = listener
    }
}
