/*
 * Routes callbacks from many Android, AndroidX, Firebase and Play services listener interfaces
 * into one class: each instance holds a target object and a kind number fixed at construction.
 * Every override first casts target to the type its branch needs. Where one interface method
 * serves several jobs, it switches on kind, and any kind not matched explicitly falls to the else
 * branch. There is no state besides these two read-only fields, so the only rule callers must keep
 * is pairing each kind with a target of the matching type; a mismatch fails with
 * ClassCastException at the cast. Data flows one way: the framework calls in, the branch reads or
 * mutates the target, and any result goes back to the caller.
 */
package app.dispatch

import abtint.AbtHelper
import actions.ActionListener
import android.content.ClipData
import android.content.Context
import android.database.Cursor
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.e4_2
import androidx.appcompat.widget.s_2
import androidx.fragment.app.f_2
import androidx.fragment.app.y1_2
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference

import geocoding.GeocoderHolder as AppComponent
import applog.AppLog
import authapi.AuthTokenProvider
import blobs.BlobStore
import builders.MetricsBuilder
import cancel.CancelListener
import cct.CctBackend
import cct.CctRequest
import cct.CctResponse
import cctmodel.LogResponse
import app.text2.Checks
import clock.Clock
import com.torraria.forecast.R
import com.torraria.forecast.main.WeatherRadarFragment
import com.torraria.forecast.preferences.DevSettingsFragment
import com.torraria.forecast.preferences.SettingsFragment
import com.torraria.forecast.setup.SetupActivity
import com.torraria.forecast.setup.SetupLocationFragment
import com.torraria.forecast.setup.SetupSettingsFragment
import com.torraria.forecast.widgets.WeatherWidgetConfigActivity
import com.torraria.shared_resources.weatherdata.model.WeatherData as ForecastData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import com.google.firebase.abt.AbtException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.encoders.EncodingException
import common.Corner
import common.CornerTransform
import common.CrashLogger
import common.RelativeCorner
import crashnative.NativeComponent
import crashnative.NativeComponentHolder
import deferred.ProviderHandle
import deferred.ProviderHandler
import devtools.DebugSettings
import eventstore.CleanUpCall
import eventstore.CursorFunction
import app.storage2.MetadataEntry
import eventstore.SqlEventStore
import eventstore.StoreCall
import forecast.HourlyChartModel
import forecast.HourlyForecastModel
import fsauth.AuthCredentials
import fscore.SnapshotView
import fsfunc.Listener
import fsfunc.Producer
import fslog.FirestoreLogger
import fsmodel.Document
import fsmodel.DocumentCollections
import fsmodel.DocumentKey
import fsmodel.IndexOffset
import fsmodel.MutableDoc
import fsmutation.Overlay
import fsmutation.PatchMutation
import fsquery.QueryHandle
import fsquery.QueryResult
import gps.GpsStatus
import holders.CallbackRefs
import holders.ProviderRefs
import ime.CommittedContent
import imeimpl.CommittedContentImpl
import insets.InsetValues
import localstore.DocumentsView
import localstore.IndexBackfiller
import localstore.IndexManager
import localstore.OverlayedDocument
import locationstate.LocationAvailable
import locationstate.LocationGranted
import locationstate.LocationState
import locationstate.LocationUnavailable
import mapping.MapFunction
import menu.ItemSelectedListener
import metrics.ClientMetrics
import navigation.Navigator
import navui.NavigationHelper
import prefs.PreferenceChangeListener
import prefsui.LocationPrefsFragment
import radardata.RadarFrame
import rconfig.RemoteConfigApi
import rcstore.ConfigContainer
import reports.SessionReport
import retry.RetryFunction
import runtimectx.EventContext
import scheduling.Uploader
import scheduling.WorkInitializer
import scheduling.WorkScheduler
import com.torraria.forecast.R.bool as Bools
import storefns.DroppedEventsFunction
import suppliers.LazyValue
import sync.GuardedWork
import taskfns.IndexedFunction
import taskhandlers.TaskCallbacks
import transport.TransportLog
import util.LayoutUtils
import util.PermissionUtils
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoBuilderApi31
import viewcompat.ContentInfoBuilderLegacy
import viewcompat.InsetsBuilder
import viewcompat.InsetsBuilderApi29
import viewcompat.InsetsBuilderApi30
import viewcompat.InsetsBuilderLegacy
import viewcompat.InsetsListener
import viewcompat.ViewCompatHelper
import viewcompat.WindowInsetsWrapper
import wearcheck.LocationAvailabilityChecker

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Serializable
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.launch

import org.json.JSONException

/**
 * One callback object shared by many listener types. [kind] selects the branch that
 * handles a call and [target] is the object that branch works on.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : ItemSelectedListener, ActionListener, MapFunction,
    PreferenceChangeListener, e4_2, ActivityResultCallback<Any?>, RetryFunction, InsetsListener, GuardedWork,
    CursorFunction, CornerTransform, ProviderHandler, Producer, Listener, CancelListener, Continuation<Any?, Any?> {

    /**
     * Ignores kind: target must be a Navigator, and the Boolean returned is whatever
     * NavigationHelper reports for the selected item.
     */
    override fun onItemSelected(item: MenuItem): Boolean {
        val navController = target as Navigator
        return NavigationHelper.onDestinationSelected(item, navController)
    }

    /**
     * Kinds 5 and 6 trim forecast hours, 13 performs one HTTP upload, 20 groups cursor rows into
     * the target map, and 28 and the else branch decode one cursor row. Any other kind reaches the
     * else branch and needs an s_2 target.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        when (kind) {
            5 -> {
                val model = target as HourlyForecastModel
                val pair = input as Pair<ForecastData?, Any?>
                val extra = pair.second
                // Returns null only when both halves are empty: the forecast (or its hours) is
                // null or empty and the extra value is null or empty. The extra is cast to
                // Collection, so a non-null extra of another type throws here. If either half has
                // content, a Pair is returned even if the filtered hours list ends up empty.
                if (pair.first?.hours.isNullOrEmpty() && (extra as Collection<*>?).isNullOrEmpty()) {
                    return null
                }
                // Falls back to UTC when the model has no location or the location gives no
                // offset.
                val offset = model.location?.zoneOffset() ?: ZoneOffset.UTC
                // Truncation keeps the current hour. At 14:37 the cutoff becomes 14:00, so the
                // hour starting 14:00 passes the not-before test while 13:00 is dropped.
                val now = ZonedDateTime.now(offset).truncatedTo(ChronoUnit.HOURS)
                // Keeps at most the first 60 matching hours, in list order. The filter does not
                // sort, so the result's order is the input's order.
                val upcoming = pair.first?.hours?.filter { !it.startTime().isBefore(now) }?.take(60)
                return Pair(upcoming, extra)
            }
            6 -> {
                val model = target as HourlyChartModel
                val forecast = input as ForecastData?
                val pastHours = AppComponent.getInstance().settings().pastHours()
                val offset = model.location?.zoneOffset() ?: ZoneOffset.UTC
                // Goes back half of the configured past hours, with the fraction cut off. For
                // example, pastHours 6 gives 3, so 14:37 becomes 11:37 and then 11:00. pastHours 5
                // gives 2.5, which toLong turns into 2.
                val from = ZonedDateTime.now(offset).minusHours((pastHours * 0.5).toLong())
                    .truncatedTo(ChronoUnit.HOURS)
                // Returns null when the forecast or its hours are null, and ifEmpty also turns an
                // empty filtered list into null, so callers never receive an empty list. Otherwise
                // up to 60 hours from the cutoff onward are returned.
                return forecast?.hours
                    ?.filter { !it.startTime().isBefore(from) }
                    ?.ifEmpty { null }
                    ?.take(60)
            }
            // Sends one POST per call. Connection, encoding and HTTP outcomes all come back as a
            // CctResponse of status code, optional redirect URL and wait time, rather than being
            // thrown.
            13 -> {
                val backend = target as CctBackend
                val request = input as CctRequest
                val url = request.url
                val tag = TransportLog.tag("CctTransportBackend")
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                // The connect timeout is fixed at 30 seconds, while the read timeout comes from
                // the backend instance.
                val connection = request.url.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed automatically, so 301, 302 and 307 reach the redirect
                // check below and are handed to the caller with their Location URL.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                // Announces a gzip-compressed JSON body, which is exactly what the encoder writes
                // below. The API key header is added only when the request carries a key.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Closing the GZIPOutputStream through use writes the gzip trailer and closes the
                // connection's output stream, so the whole body is sent before responseCode is
                // read.
                try {
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.dataEncoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are IOException subclasses, so
                    // their catches must stay ahead of the IOException one. Network failures map
                    // to a synthetic 500 and encoding or other I/O failures map to 400, all with
                    // zero wait time.
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctResponse(400, null, 0L)
                } catch (e: IOException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctResponse(400, null, 0L)
                }
                // Reading responseCode completes the exchange and blocks until the status line
                // arrives or the read timeout expires.
                val responseCode = connection.responseCode
                val statusTag = TransportLog.tag("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                TransportLog.debug(
                    "CctTransportBackend", "Content-Encoding: %s",
                    connection.getHeaderField("Content-Encoding")
                )
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val location = connection.getHeaderField("Location")
                    return CctResponse(responseCode, URL(location), 0L)
                }
                // Any other non-200 status returns immediately without reading the body, with zero
                // wait time.
                if (responseCode != 200) {
                    return CctResponse(responseCode, null, 0L)
                }
                // The body is decompressed only when the server declares gzip encoding. Only
                // nextRequestWaitMillis from the parsed LogResponse is kept. Returning inside use
                // still closes both streams.
                connection.inputStream.use { inputStream ->
                    val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    stream.use {
                        val waitMillis = LogResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                        return CctResponse(responseCode, null, waitMillis)
                    }
                }
            }
            20 -> {
                // Reads from the cursor's current position to its end and mutates the target map
                // in place; null is returned because the map itself is the result. Column 0 is the
                // event id, and columns 1 and 2 form one MetadataEntry.
                val map = target as MutableMap<Long, MutableSet<MetadataEntry>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    // Creates a set the first time an id appears. For example, rows (7,a,b),
                    // (7,c,d) and (9,e,f) give id 7 two entries and id 9 one. The HashSet drops
                    // entries that MetadataEntry's equals treats as equal.
                    var entries = map[eventId]
                    if (entries == null) {
                        entries = HashSet()
                        map[eventId] = entries
                    }
                    entries.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
            28 -> {
                // Decodes only the row the cursor currently points at and does not move it. This
                // branch reads the blob from column 0 and the int from column 1, the reverse of
                // the else branch.
                val store = target as BlobStore
                val cursor = input as Cursor
                val blob = cursor.getBlob(0)
                return store.decode(cursor.getInt(1), blob)
            }
            else -> {
                // Reads the int from column 0 and the blob from column 1 and passes both to the
                // store's l.
                val store = target as s_2
                val cursor = input as Cursor
                return store.l(cursor.getInt(0), cursor.getBlob(1))
            }
        }
    }

    /**
     * Ignores kind and runs one backfill pass with a budget of maxDocumentsToProcess. It returns
     * how much of that budget was used: with 50 allowed, group A changing 20 and group B changing
     * 30 leaves 0 remaining, the loop stops and 50 is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? {
        val backfiller = target as IndexBackfiller
        val managerSupplier: LazyValue = backfiller.indexManagerSupplier
        val indexManager = managerSupplier.get() as IndexManager
        val processed = HashSet<String>()
        val maxDocuments = backfiller.maxDocumentsToProcess
        var remaining = maxDocuments
        while (remaining > 0) {
            val collectionGroup = indexManager.nextCollectionGroupToUpdate()
            // Stops when the index manager has no group left or hands back a group already handled
            // in this pass. This keeps a group that stays next in line from being processed twice.
            if (collectionGroup == null || processed.contains(collectionGroup)) {
                break
            }
            FirestoreLogger.log(1, "IndexBackfiller", "Processing collection: %s", collectionGroup)
            val manager = managerSupplier.get() as IndexManager
            val documentsView = backfiller.documentsViewSupplier.get() as DocumentsView
            // Resumes from the offset stored for this group on an earlier run and reads at most
            // the remaining budget of remote documents after it.
            val existingOffset = manager.minOffset(collectionGroup)
            val documents = documentsView.remoteDocuments.getAll(collectionGroup, existingOffset, remaining)
                as MutableMap<DocumentKey, Any?>
            // Overlays fill only the budget the remote documents left over. For example, remaining
            // 30 with 25 documents asks for at most 5 overlays after the stored batch id.
            val overlays: Map<*, *> = if (remaining - documents.size > 0) {
                val batchId = existingOffset.largestBatchId
                val count = remaining - documents.size
                documentsView.overlayCache.getOverlays(batchId, count, collectionGroup)
            } else {
                emptyMap<Any?, Any?>()
            }
            var largestBatchId = -1
            for (overlay in overlays.values as Collection<Overlay>) {
                // A document with an overlay but no remote copy in this batch gets a base so its
                // view can be computed. A patch loads the stored remote document, and any other
                // mutation uses an invalid placeholder. Documents already read are left as they
                // are.
                if (!documents.containsKey(overlay.mutation.key)) {
                    val mutation = overlay.mutation
                    val key = mutation.key
                    documents[key] = if (mutation is PatchMutation) {
                        documentsView.remoteDocuments.getDocument(key)
                    } else {
                        MutableDoc.invalidDocument(key)
                    }
                }
                // Stays -1 when there are no overlays, so the max with the existing batch id below
                // keeps the old value.
                largestBatchId = max(largestBatchId, overlay.largestBatchId)
            }
            // Overlays for every collected key are filled in before computeViews applies them to
            // the documents.
            documentsView.populateOverlays(overlays, documents.keys)
            val views = documentsView.computeViews(documents, overlays, emptySet<Any?>())
            var changed = DocumentCollections.EMPTY
            for (entry in views.entries) {
                changed = changed.insert(entry.key as DocumentKey, (entry.value as OverlayedDocument).document)
            }
            manager.updateIndexEntries(changed)
            val iterator = changed.iterator()
            // Starts from the existing offset and keeps only larger offsets, so the stored offset
            // never moves backwards even if no document changed.
            var newestOffset = existingOffset
            while (iterator.hasNext()) {
                val candidate = IndexOffset.fromDocument((iterator.next() as Map.Entry<*, *>).value as Document)
                if (candidate.compareTo(newestOffset) > 0) {
                    newestOffset = candidate
                }
            }
            val readTime = newestOffset.readTime
            // The batch id likewise takes the larger of the overlays' maximum and the stored
            // value.
            val batchId = max(largestBatchId, existingOffset.largestBatchId)
            val updatedOffset = IndexOffset(readTime, newestOffset.documentKey, batchId)
            FirestoreLogger.log(1, "IndexBackfiller", "Updating offset: %s", updatedOffset)
            manager.updateCollectionGroup(collectionGroup, updatedOffset)
            // The budget shrinks by the number of documents indexed in this group, and the group
            // is recorded so the loop cannot return to it.
            remaining -= changed.size()
            processed.add(collectionGroup)
        }
        return maxDocuments - remaining
    }

    /**
     * Kind 9 copies the debug log file to a document the user picked. Every other kind treats the
     * result as a LocationState for setup.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            9 -> {
                val fragment = target as DevSettingsFragment
                // Nothing happens when no Uri came back or the fragment has no log file.
                val uri = result as Uri?
                if (uri != null) {
                    val file = fragment.logFile
                    if (file != null) {
                        // runCatching captures any failure while opening, copying or showing the
                        // toast, including the NullPointerException from !! when the resolver
                        // returns no descriptor. The file is opened in write mode.
                        val outcome = runCatching {
                            fragment.requireContext()
                            fragment.requireContext().contentResolver.openFileDescriptor(uri, "w")!!.use { descriptor ->
                                val output = FileOutputStream(descriptor.fileDescriptor)
                                FileInputStream(file).use { input -> input.copyTo(output) }
                            }
                            Toast.makeText(fragment.requireContext(), "File saved", Toast.LENGTH_SHORT).show()
                        }
                        val error = outcome.exceptionOrNull()
                        // The error is logged with the fragment's class name as tag. The toast
                        // uses the nullable context so a detached fragment does not throw a second
                        // time.
                        if (error != null) {
                            val tree = AppLog.tree
                            tree.tag(DevSettingsFragment::class.java.name)
                            tree.error("Error saving log", error)
                            val context = fragment.context
                            if (context != null) {
                                Toast.makeText(context, "Error saving log!", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            else -> {
                val fragment = target as SetupLocationFragment
                val state = result as LocationState
                // Granted and available states are passed on in a coroutine on the fragment's
                // lifecycleScope, which is cancelled when that lifecycle is destroyed. An
                // unavailable state is ignored.
                when (state) {
                    is LocationGranted, is LocationAvailable -> {
                        fragment.lifecycleScope.launch { fragment.onLocationState(state) }
                    }
                    is LocationUnavailable -> {}
                }
            }
        }
    }

    /**
     * A relative corner is returned unchanged. An absolute one becomes a fraction of the shorter
     * side of the bounds: for a 200 by 100 rectangle, a size of 20 becomes 20 / 100 = 0.2.
     */
    override fun transform(cornerSize: Corner): Corner {
        val bounds = target as RectF
        return if (cornerSize is RelativeCorner) {
            cornerSize
        } else {
            RelativeCorner(cornerSize.sizeIn(bounds) / min(bounds.width(), bounds.height()))
        }
    }

    /**
     * Starts completeSetup in the activity's lifecycleScope and returns at once, without waiting
     * for it.
     */
    override fun onAction() {
        val activity = target as SetupActivity
        activity.lifecycleScope.launch { activity.completeSetup() }
    }

    /**
     * Returning true lets the Preference store the new value, and returning false rejects it. Kind
     * 0 expects a Boolean and forwards it to DebugSettings with the target as context.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Serializable?): Boolean {
        when (kind) {
            0 -> {
                val context = target as Context
                DebugSettings.setEnabled(context, newValue as Boolean)
                return true
            }
            1 -> {
                val fragment = target as SettingsFragment.UnitsFragment
                // Only sets a flag on the fragment; the change is always accepted.
                fragment.unitsChanged = true
                return true
            }
            2 -> {
                val fragment = target as SetupSettingsFragment
                // Turning the option on under API 33 or later without notification permission
                // launches the permission request and rejects this change, so the preference keeps
                // its old value. Turning it off, or having the permission, accepts it.
                if (newValue as Boolean && Build.VERSION.SDK_INT >= 33) {
                    val context = preference.context
                    if (!PermissionUtils.hasNotificationPermission(context)) {
                        fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
                        return false
                    }
                }
                return true
            }
            else -> {
                val fragment = target as LocationPrefsFragment
                // The GPS warning is shown only when the new value is a set containing "GPS" and
                // GPS is off. A non-set value or a set without "GPS" hides it. The location list
                // is refreshed and the change accepted in every case.
                val sources = newValue as? Set<*>
                if (sources != null && sources.contains("GPS")) {
                    val context = preference.context
                    if (!GpsStatus.isEnabled(context)) {
                        fragment.binding().gpsWarning.visibility = View.VISIBLE
                    } else {
                        fragment.binding().gpsWarning.visibility = View.GONE
                    }
                } else {
                    fragment.binding().gpsWarning.visibility = View.GONE
                }
                fragment.refreshLocations()
                return true
            }
        }
    }

    /**
     * Each kind stores or applies the value of a provider that has become available. Kinds 23 and
     * 25 write it into an AtomicReference held by the target.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: ProviderHandle) {
        when (kind) {
            23 -> {
                val holder = target as NativeComponentHolder
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                val component = provider.get() as NativeComponent
                holder.component.set(component)
            }
            24 -> {
                val reference = (target as CallbackRefs).ref as AtomicReference<Any?>
                Checks.check(provider.get())
                // The reference is cleared only after Checks.check returns, so an exception there
                // leaves it set.
                reference.set(null)
            }
            25 -> ((target as ProviderRefs).ref as AtomicReference<Any?>).set(provider.get() as AuthTokenProvider)
            else -> {
                val credentials = target as AuthCredentials
                // Locking the credentials object makes the provider swap, user update and listener
                // registration one step for any other code that locks the same object.
                synchronized(credentials) {
                    credentials.authProvider = provider.get() as AuthTokenProvider
                    credentials.updateUser()
                    val authProvider = credentials.authProvider
                    val listener = credentials.idTokenListener
                    (authProvider as FirebaseAuth).a(listener)
                }
            }
        }
    }

    /**
     * Each kind runs one storage or scheduling job. Kinds 14 and 16 return a value, and kinds 15
     * and the else branch return null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        when (kind) {
            14 -> {
                val store = target as SqlEventStore
                // The cutoff is now minus the configured age: at 1,000,000 ms with an age of
                // 864,000 ms it is 136,000 ms. The count that CleanUpCall returns is cast to Int.
                val cutoff = (store.clock as Clock).millis() - store.config.cleanUpAgeMillis
                return store.inTransaction(CleanUpCall(store, cutoff)) as Int
            }
            15 -> {
                val store = (target as Uploader).eventStore as SqlEventStore
                store.inTransaction(StoreCall(store, 0))
                return null
            }
            16 -> {
                val store = target as SqlEventStore
                val builder = MetricsBuilder(5)
                val counts = HashMap<Any?, Any?>()
                val database = store.database()
                // The transaction is marked successful only after the query and the mapping into
                // ClientMetrics finish. If either throws, endTransaction in finally rolls back and
                // the exception propagates.
                database.beginTransaction()
                val metrics: ClientMetrics
                try {
                    metrics = SqlEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        DroppedEventsFunction(5, store, counts, builder)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            else -> {
                val initializer = target as WorkInitializer
                val store = initializer.eventStore as SqlEventStore
                // Every EventContext returned inside the transaction is handed to the scheduler
                // with arguments 1 and false.
                for (context in store.inTransaction(IndexedFunction(24)) as Iterable<EventContext>) {
                    (initializer.scheduler as WorkScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Receives content committed by an input method into the target view. It returns true only
     * when performReceiveContent hands back null.
     */
    fun onCommitContent(content: CommittedContent, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var extras = opts
        val sdk = Build.VERSION.SDK_INT
        // When bit 1 of flags is set on API 25 or later, read permission is requested first. A
        // failure logs a warning and rejects the content with false.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (content.impl as CommittedContentImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (content.impl as CommittedContentImpl).inputContentInfo() as Parcelable
            // Copies the caller's bundle, or creates a new one, so the extra is never written into
            // opts itself.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = content.impl as CommittedContentImpl
        val data = ClipData(impl.getDescription(), ClipData.Item(impl.contentUri()))
        // API 31 and later use the Api31 builder and older versions the legacy one. Both receive
        // the same clip and source value 2.
        val builder: ContentInfoBuilder = if (sdk >= 31) {
            ContentInfoBuilderApi31(data, 2)
        } else {
            ContentInfoBuilderLegacy(data, 2)
        }
        builder.setLinkUri(impl.linkUri())
        builder.setExtras(extras)
        return ViewCompatHelper.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Ignores kind. Left and right insets always become container margins, and top and bottom do
     * so only when LayoutUtils allows vertical margins. For example, insets (24, 63, 0, 48) give
     * margins left 24 and right 0.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val activity = target as WeatherWidgetConfigActivity
        val systemBars: InsetValues = insets.getInsets(7)
        val container: View = activity.binding.fragmentContainer
        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = systemBars.left
        params.rightMargin = systemBars.right
        val applyVertical = LayoutUtils.shouldApplyVerticalMargins(activity)
        val bottom = systemBars.bottom
        val top = systemBars.top
        if (applyVertical) {
            params.topMargin = top
            params.bottomMargin = bottom
        }
        // Reassigning layoutParams makes the view request a new layout; changing the margins on
        // the existing params object alone would not.
        container.layoutParams = params
        val sdk = Build.VERSION.SDK_INT
        // The builder is chosen by API level: 30 or later, 29, or legacy.
        val builder: InsetsBuilder = if (sdk >= 30) {
            InsetsBuilderApi30(insets)
        } else if (sdk >= 29) {
            InsetsBuilderApi29(insets)
        } else {
            InsetsBuilderLegacy(insets)
        }
        // The returned insets replace type 7 with zero left and right while keeping top and
        // bottom. In the example above, children receive (0, 63, 0, 48), and this happens even
        // when the vertical values were also applied as margins.
        builder.setInsets(7, InsetValues.of(0, top, 0, bottom))
        return builder.build()
    }

    override fun onCancel() {
        (target as y1_2).a()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as WeatherRadarFragment
        // True reports the refresh item as handled. Any other item returns false so other handlers
        // can process it.
        return if (item.itemId == R.id.action_refresh) {
            val frame = fragment.viewModel.frames.value as RadarFrame?
            true
        } else {
            false
        }
    }

    /**
     * Each kind continues a Play services Task. Reading task.result on a failed task throws, so
     * the branches that read it directly propagate the failure.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            0 -> {
                val checker = target as LocationAvailabilityChecker
                val result = task.result as Boolean?
                val next: Task<*>
                // A null result throws here. On false the chain ends with a completed false Task.
                // On true, a device whose isPhone resource is false first queries connected
                // Wearable nodes, while a phone checks location availability.
                if (result!!) {
                    val context = checker.context
                    next = if (!context.resources.getBoolean(Bools.isPhone)) {
                        Wearable.getNodeClient(context).connectedNodes.continueWithTask(f_2(0, task, checker))
                    } else {
                        checker.locationClient.locationAvailability.continueWith(IndexedFunction(0))
                    }
                } else {
                    next = Tasks.forResult(false)
                }
                return next
            }
            1 -> {
                target as TaskCallbacks
                if (task.isSuccessful) {
                    // The report file is deleted after a successful enqueue. Failing to delete
                    // only logs a warning, and true is still returned.
                    val report = task.result as SessionReport
                    val logger = CrashLogger.DEFAULT
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId)
                    val file = report.reportFile
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.path, null)
                    }
                    return true
                }
                // A failed task is logged with its exception and yields false instead of throwing.
                Log.w(
                    "FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.exception
                )
                return false
            }
            2 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            3 -> {
                val handle = target as QueryHandle
                val firestore = handle.firestore
                // Wraps the snapshot with a new QueryHandle built from the same query and
                // Firestore instance.
                return QueryResult(QueryHandle(handle.query, firestore), task.result as SnapshotView, firestore)
            }
            4 -> {
                target as TaskCallbacks
                // getResult with IOException rethrows an IOException cause directly. A missing
                // bundle counts as SERVICE_NOT_AVAILABLE.
                val result = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are checked in order: registration_id, then unregistered, then error. "RST"
                // becomes INSTANCE_ID_RESET, any other error text becomes the exception message,
                // and a bundle with none of these keys is logged and reported as
                // SERVICE_NOT_AVAILABLE.
                var token = result.getString("registration_id")
                if (token == null) {
                    token = result.getString("unregistered")
                    if (token == null) {
                        val error = result.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return token
            }
            else -> {
                val remoteConfig = target as RemoteConfigApi
                if (task.isSuccessful) {
                    // The activated values are now in use, so the fetched cache is emptied: the
                    // cached task is swapped under the cache lock before the storage is cleared.
                    val cache = remoteConfig.fetchedConfigs
                    synchronized(cache) {
                        cache.cachedTask = Tasks.forResult(null)
                    }
                    cache.storage.clear()
                    // The experiments are replaced only when activation produced a container. A
                    // parse or ABT failure is logged and not propagated, and a null container is
                    // logged as an error, but true is returned in both cases because only a failed
                    // task returns false.
                    if (task.result != null) {
                        val experiments = (task.result as ConfigContainer).experiments
                        val abtHelper: AbtHelper? = remoteConfig.abtHelper
                        if (abtHelper != null) {
                            try {
                                abtHelper.replaceExperiments(RemoteConfigApi.parseExperiments(experiments))
                            } catch (e: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.", e
                                )
                            } catch (e: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    return true
                }
                return false
            }
        }
    }
}
