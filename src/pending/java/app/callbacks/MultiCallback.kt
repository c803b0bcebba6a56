/*
 * Packs many unrelated callback interfaces into one class, and the constructor's integer picks how
 * each method behaves. The same class serves as a component factory, task continuation, cursor and
 * list mapper, window-insets listener, maps-renderer logger and preference listener. Each of the
 * switching methods casts its untyped input to the type its branch expects. The only per-instance
 * state is kind. The component factory also creates a shared VersionRegistry lazily under a class
 * lock. Build it with the kind meant for the interface in use: another kind lands in an else
 * branch, and input of the wrong type fails with ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.k4_2
import androidx.databinding.n_2
import androidx.databinding.r_2
import androidx.databinding.s_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.work.f0_2
import androidx.work.i_2
import com.torraria.forecast.R
import com.torraria.forecast.services.UpdaterTimerService
import com.torraria.shared_resources.weatherdata.model.HourlyForecast as ChartData
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.firebase.storage.m_2
import prefs.AppPreferences
import arch.Mapper
import components.ComponentProvider
import content.ContextUtils
import dbaccess.DbHolder
import eventstore.EventStore
import eventstore.StoreFunction
import executors.MainThreadExecutor
import app.forecast.HourlyForecastNowViewModel
import graphics.EdgeInsets
import app.locale.Locales
import logging.AppLog
import platform.Platform
import prefs.OnPreferenceClickListener
import prefs.PreferenceChangeListener
import priorities.PriorityCodes
import records.WorkInfoRow
import app.session.LocationFetcher as SettingsManager
import support.Unreachable
import transport.TransportContexts
import transportruntime.ScheduleCallback
import versions.LibraryVersionInfo
import versions.UserAgentProvider
import versions.VersionRegistry
import viewinsets.InsetsEditor
import viewinsets.InsetsEditorApi29
import viewinsets.InsetsEditorApi30
import viewinsets.InsetsEditorBase
import viewinsets.WindowInsetsCallback
import viewinsets.WindowInsetsWrapper
import app.sqlite.DailyNotificationScheduler
import app.sqlite.WeatherNotificationHelper
import io.jsonwebtoken.Clock
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.time.Instant
import java.util.Date
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService

/**
 * The same kind number means different things in different methods: for example, 9 builds the
 * messaging component in create but maps work rows in apply, and 0 is a location check in then but
 * a developer-preference write in onPreferenceChanged.
 */
class MultiCallback(val kind : Int) :
androidx.databinding.c_2,
    DbHolder,
    Mapper,
    OnMapsSdkInitializedCallback,
    WindowInsetsCallback,
    androidx.activity.result.b_2,
    PreferenceChangeListener,
    Clock,
    ScheduleCallback,
    StoreFunction,
    OnPreferenceClickListener,
    Continuation<Any?, Any?>,
    ComponentProvider,
    SuccessContinuation<Any?, Any?>,
    com.google.firebase.storage.q_2 {

    /**
     * Kinds 0 to 11 each pick one factory, and every other kind falls through to the sessions
     * registrar. Kinds 1 to 4 ignore the container: kind 4, for instance, returns the same
     * MainThreadExecutor.INSTANCE on every call.
     */
    private fun createComponent(container: k4_2): Any? = when (kind) {
        0 -> AbtRegistrar.a(container)

        1 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService

        2 -> ExecutorsRegistrar.c.get()

            as ScheduledExecutorService

        3 -> ExecutorsRegistrar.b.get()

            as ScheduledExecutorService

        4 -> MainThreadExecutor.INSTANCE

        5 -> DatabaseRegistrar.a(container)

        6 -> TransportRegistrar.a(container)

        7 -> FirestoreRegistrar.a(container)

        8 -> FirebaseInstallationsRegistrar.a(container)

        9 -> FirebaseMessagingRegistrar.a(container)

        10 -> FirebasePerfRegistrar.a(container)

        11 -> {
            // The library version set comes from the container before the registry is touched, so
            // the lock is held only for the registry check.
            val versions = container.k(LibraryVersionInfo::class.java)
            // Lazily creates the shared registry with double-checked locking
            var registry = VersionRegistry.instance
            if (registry == null) {
                synchronized(VersionRegistry::class.java) {
                    registry = VersionRegistry.instance
                    if (registry == null) {
                        // The new registry is published to VersionRegistry.instance while still
                        // inside the lock, so a second thread that waited on the lock sees it and
                        // does not build another one.
                        registry = VersionRegistry(0)
                        VersionRegistry.instance = registry
                    }
                }
            }
            UserAgentProvider(versions, registry)
        }

        else -> FirebaseSessionsRegistrar.a(container)
    }

    override fun then(task: Task<Any?>): Any? {
        when(kind) {
            0 -> {
                // Because && short-circuits, task.result is read only for a successful task;
                // getResult throws when the task failed.
                return task.isSuccessful && (task.result as LocationAvailability).isLocationAvailable
            }
            3 -> {
                return 403
            }
            else -> {
                return -1
            }
        }

    }

    /**
     * Ignores the result and returns an already-completed task holding null, so the next link in
     * the chain runs at once.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult(null)
    }

    /**
     * Passes the container straight through to the kind switch.
     */
    override fun  create(container: k4_2): Any? {
        return createComponent(container)
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // A null list yields null here, while kind 10 turns a null list into an empty one.
            9 -> {
                // Converts stored work rows, using the first progress entry if there is one
                (input as List<WorkInfoRow>?)?.map { row ->
                    val progress = if (row.progress.isNotEmpty()) row.progress[0] as i_2 else i_2.c
                    // UUID.fromString throws IllegalArgumentException if a stored id is not a
                    // valid UUID string, which stops the whole mapping.
                    f0_2(
                        UUID.fromString(row.id),
                        row.state,
                        row.output,
                        row.tags,
                        progress,
                        row.runAttemptCount,
                        row.generation
                    )
                }
            }
            10 -> {
                (input as List<ChartData>?)?.map { HourlyForecastNowViewModel(it) }
                    ?: emptyList<HourlyForecastNowViewModel>()
            }
            // DISTINCT makes a transport context that many events point to come back once. The
            // cursor is then handed, together with a new kind-28 instance, to
            // EventStore.tryWithCursor, which turns the rows into context objects.
            24 -> {
                val database = input as SQLiteDatabase
                EventStore.tryWithCursor(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ),
                    MultiCallback(28)
                )
            }
            25 -> {
                // The input must be the Throwable that caused the timeout; it is kept as the cause
                // of the new exception.
                throw SynchronizationException("Timed out while trying to open db.", input as Throwable)
            }
            26 -> {
                val cursor = input as Cursor
                // Reads column 0 of the first row only. An empty cursor gives 0L here, while the
                // default branch gives null.
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            27 -> {
                // Like kind 25, this needs a Throwable as input and always throws.
                throw SynchronizationException("Timed out while trying to acquire the lock.", input as Throwable)
            }
            28 -> {
                val cursor = input as Cursor
                val list = ArrayList<Any?>()
                // Columns are read by their position in the kind-24 SELECT: 1 is backend_name, 2
                // is priority and 3 is extras. Column 0, the _id, is not read.
                while (cursor.moveToNext()) {
                    val builder = TransportContexts.builder()
                    builder.setBackendName(cursor.getString(1))
                    builder.setPriority(PriorityCodes.fromValue(cursor.getInt(2)))
                    val extras = cursor.getString(3)
                    // Extras are stored as Base64 text, and flag 0 is Base64.DEFAULT. A NULL
                    // column leaves extras null instead of decoding anything.
                    builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                    list.add(builder.build())
                }
                list
            }
            else -> {
                // Reached by every kind not listed above, so the input must be a Cursor whatever
                // the kind.
                val cursor = input as Cursor
                if (cursor.moveToNext()) cursor.getLong(0) else null
            }
        }
    }

    /**
     * Logs which map renderer the SDK chose. Any other renderer value is ignored.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> {
                val tree = AppLog.tree
                tree.tag("Application")
                tree.debug("The latest version of the renderer is used.")
            }

            MapsInitializer.Renderer.LEGACY -> {
                val tree = AppLog.tree
                tree.tag("Application")
                tree.debug("The legacy version of the renderer is used.")
            }

            else -> {}
        }

}

    override fun b(
        listener: Any?,
        result: m_2,
    ) {
        // Never completes normally
        Unreachable.reject(listener)
        // If Unreachable.reject returns, this throw still stops the method from finishing
        // normally.
        throw NullPointerException()
    }

    override fun onSchedule(error: Exception) {
        // Scheduling errors are ignored
    }

    override fun now(): Date {
        // Returns the current time moved 90 seconds ahead: at 12:00:00 it reports 12:01:30.
        return Date.from(Instant.now().plusSeconds(90))
    }

    override fun o(
        refractor: n_2,
        emitter: Int,
        emittee: ReferenceQueue<n_2>,
    ): s_2 {
       return r_2(refractor, emitter, emittee).c
    }

    override fun onApplyInsets(
        view: View,
        insets: WindowInsetsWrapper,
    ): WindowInsetsWrapper {
        // Status, navigation and caption bars
        val insetTypes: Int = 7
        when (kind) {
            // Returns a copy of the insets with the bottom edge set to 0. For example, bars of
            // left 0, top 63, right 0 and bottom 126 pass on as left 0, top 63, right 0 and bottom
            // 0, so views further down never see the bottom bar.
            12, 13 -> {
                val padding = insets.getInsets(insetTypes)
                // The editor is picked by SDK level: 30 and above, exactly 29, or the base editor
                // below that.
                val builder: InsetsEditor = if (Build.VERSION.SDK_INT >= 30) InsetsEditorApi30(
                    insets) else if (Build.VERSION.SDK_INT >= 29) InsetsEditorApi29(
                    insets) else InsetsEditorBase(insets)
                // Passes the bar insets on without the bottom one
                builder.setInsets(insetTypes,
                    EdgeInsets.of(padding.left,
                        padding.top,
                        padding.right,
                        0))
                return builder.build()
            }
            18 -> {
                // The parent must supply MarginLayoutParams, or this cast throws. The top margin
                // is left unchanged.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                val padding = insets.getInsets(insetTypes)
                layoutParams.leftMargin = padding.left

                layoutParams.rightMargin = padding.right

                layoutParams.bottomMargin = padding.bottom

                // The params are assigned again so the view picks up the changed margins and lays
                // itself out again.
                view.layoutParams = layoutParams
                return insets
            }
            else -> {
                val padding = insets.getInsets(insetTypes)
                view.setPaddingRelative(padding.left,
                    view.paddingTop,
                    padding.right,
                    padding.bottom)
                // The top padding stays as it was, and the insets are returned unchanged for the
                // views below.
                return insets
            }
        }
    }

    override fun c(result: Any?) {
        // The result is not used
    }

    /**
     * Called when the preference value changes.
     *
     * @param preference The preference that was changed.
     * @return true to store the new value.
     */
    override fun onPreferenceChanged(preference: Preference, newValue: Serializable?): Boolean {
        when(kind) {
            0, 1 -> {
                // Saves the value under the preference's own key. A null new value is stored as
                // null rather than rejected.
                AppPreferences.settings().setDevPreferences(preference.key,
                    newValue?.toString())

                return true
            }
            2 -> {
                // The !! throws NullPointerException if the new value is null.
                val serializableNewValue = newValue!!.toString()
                Locales.setLocale(serializableNewValue)

                return true
            }
            3, 4 -> {
                // The application context is used so the queued work does not hold on to the
                // preference screen's context.
                WeatherNotificationHelper.enqueueImmediateWeatherNotification(
                    preference.context.applicationContext)

                return true
            }
            else -> {
                /* Update daily weather notification time.*/
                val settings = AppPreferences.settings()
                val serializableNewValue = newValue!!.toString()
                // The time is saved before rescheduling because the foreground-service path reads
                // it back from preferences under the same key. SharedPreferences.apply updates
                // memory at once and writes to disk later.
                settings.preferences.edit()
                    .putString("key_dailynotificationtime", serializableNewValue)
                    .apply()

                setNewDailyNotificationTime(preference.context)

                return true
            }
        }
}

    /**
     * Sends the new daily weather notification time to the updater service, or reschedules the worker.
     */
    private fun setNewDailyNotificationTime(context: Context) {
        when {
            // Platform.useForegroundService picks the route: either the running updater service is
            // sent the new time, or the scheduler sets up the notification again.
            Platform.useForegroundService() -> {
                val settingsManager = SettingsManager(context.applicationContext)
                val intent = Intent(context,
                    UpdaterTimerService::class.java)
                    .setAction("SimpleWeather.Droid.action.UPDATE_DAILY_WEATHER_NOTIFICATION_TIME")
                // If no time has been saved, "08:00" is sent.
                val time = settingsManager.preferences.getString("key_dailynotificationtime", "08:00")!!

                // Start the updater foreground service.
                ContextUtils.startForegroundService(context,
                    intent.putExtra("SimpleWeather.Droid.extra.UPDATE_TIME", time))
            }

            else -> {
                DailyNotificationScheduler.schedule(context)
            }
        }

    }

    override fun provideSummary(preference: Preference): CharSequence {
        when(kind) {
            15 -> {
                // With no stored value, the summary shows the literal text "null".
                return AppPreferences.settings().getDevPreferences("accuweather") ?: "null"
            }
            16 -> {
                return AppPreferences.settings().getDevPreferences("tomorrowio") ?: "null"
            }
                else -> {
                    val text = (preference as ListPreference)
                    // A null or blank value shows the default summary string. Otherwise the
                    // summary shows the display name of the locale from Locales.findLocale,
                    // written in that locale's own language, for example "français" for French,
                    // and not the raw list value.
                    return when(text.value.isNullOrBlank())
                    {
                        true -> text.context.getString(
                            R.string.summary_default)

                        else ->
                            Locales.findLocale().let { it.getDisplayName(it) }

                    }

                }

        }

    }

}
