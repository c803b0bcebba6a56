/*
 * Robolectric tests for the home-screen weather widgets. setUp stores Oslo under query "q1"
 * together with its weather; each test then binds a widget id to a provider class with place,
 * which fakes the launcher's update broadcast, and reads the drawn view back from the shadow
 * AppWidgetManager with waitFor, which polls until a check passes. A widget is configured in one
 * of two ways: directly, by saving its locations and sending a second update, or by driving
 * WeatherWidgetConfigActivity and the setup wizard through Robolectric controllers. The stored
 * data must exist before any update, and within a test each widget gets its own id.
 */
package com.torraria.forecast.widgets

import com.torraria.forecast.FreshApp
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.colorpicker.ColorDialog
import app.locationsearch2.ForecastSettingsFragment
import app.locationsearch2.LocationSettingsFragment
import com.squareup.moshi.JsonWriter
import com.torraria.shared_resources.weatherdata.model.LocationType
import okio.Buffer
import app.widget.BackgroundColor
import app.widget.WidgetDefaults
import com.torraria.forecast.setup.SetupActivity
import prefs.AppPreferences
import org.robolectric.Robolectric
import com.torraria.forecast.R
import com.torraria.shared_resources.database.DatabaseProvider
import com.torraria.shared_resources.weatherdata.model.ConditionData
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.LocationData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import kotlinx.coroutines.runBlocking
import location.Location2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.ZonedDateTime

/** W1, W3-W18: a placed widget asks to be configured, then draws the stored weather of its location. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * The Robolectric application; the shadows of its widget manager and of its activity starts
     * are what the tests inspect.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The manager that place binds widgets in, so waitFor reads their drawn views from here.
     */
    private val manager = AppWidgetManager.getInstance(context)

    /**
     * Runs before each test. The widget assertions depend on these numbers: the daily highs are
     * maxTempF 34 + day, so 34, 35 and 36 for days 0 to 2, and every low is 23.
     */
    @Before
    fun setUp() {
        FreshApp.start(context)
        val oslo = Location2().apply { query = "q1"; name = "Oslo"; latitude = 59.9; longitude = 10.75; timeZoneId = "Europe/Oslo" }
        val weather = WeatherData().apply {
            query = "q1"; ttl = 120; updateTime = ZonedDateTime.now()
            location = LocationData().apply { name = "Oslo" }
            // Current tempF is 26.6; the waits below look for "27", that value rounded, as a sign
            // that the weather has been drawn.
            condition = ConditionData().apply { icon = "\uf01b"; description = "Light snow"; tempC = -3f; tempF = 26.6f; highC = 1f; highF = 33.8f; lowC = -5f; lowF = 23f }
            daily = (0..2).map { DayForecast().apply { date = ZonedDateTime.now().plusDays(it.toLong()); icon = "\uf01b"; maxTempF = 34f + it; maxTempC = 1f; minTempF = 23f; minTempC = -5f } }
        }
        // The DAO calls are suspend functions, so they are run to completion here before any
        // widget asks for the data.
        runBlocking {
            DatabaseProvider.locations(context).locationDao().addLocation(oslo)
            DatabaseProvider.weather(context).weatherDao().saveWeather(weather)
        }
    }

    /**
     * Polls for up to 8 seconds; each pass idles the main looper so posted widget work runs, then
     * reads the widget's last drawn view. Because && binds tighter than ||, it returns once a view
     * passes check or once time is up. On a timeout the last view is returned even if it fails the
     * check, so the caller's assertion reports what was drawn; if nothing was ever drawn, view!!
     * throws.
     */
    private fun waitFor(id: Int, check: (View) -> Boolean): View {
        val end = System.currentTimeMillis() + 8_000
        while (true) {
            ShadowLooper.idleMainLooper()
            val view = shadowOf(manager).getViewFor(id)
            if (view != null && check(view) || System.currentTimeMillis() > end) return view!!
            // Gives loading on other threads time to progress between polls.
            Thread.sleep(50)
        }
    }

    /**
     * Collects, depth first and in child order, the text of each TextView whose own visibility is
     * VISIBLE. A parent's visibility is not checked, and views that are neither groups nor
     * TextViews add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { v.visibility == View.VISIBLE })

    /** Binds a widget of [kind] as the launcher does (4x2 cells on a phone) and sends it the update broadcast. */
    private fun place(kind: Class<out WeatherWidgetProvider>, id: Int): Int {
        // One system service on a device; here the app's localized context has its own manager.
        listOf(context, AppPreferences.environment().context).forEach {
            // Each manager's shadow must know the id and its provider, or the update has no bound
            // widget to draw.
            shadowOf(AppWidgetManager.getInstance(it)).addBoundWidget(id, AppWidgetProviderInfo().apply { provider = ComponentName(context, kind) })
            // The size options are stored before the broadcast below, so they are already in place
            // when the provider runs.
            AppWidgetManager.getInstance(it).updateAppWidgetOptions(id, Bundle().apply {
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 320)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 200)
            })
        }
        // A fresh provider instance receives the update directly, carrying only this id, as the
        // system broadcast would deliver it.
        kind.getDeclaredConstructor().newInstance().onReceive(context,
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        return id
    }

    /** Places a widget, waits for its "tap to configure" face, then configures it for the saved location. */
    private fun placeAndConfigure(kind: Class<out WeatherWidgetProvider>, id: Int): View {
        place(kind, id)
        // An unconfigured widget must show exactly this one visible text; any extra visible text
        // keeps the wait going until it times out.
        waitFor(id) { texts(it) == listOf("Tap to set up the widget") }
        // Saves q1 as the widget's location without going through the configure screen; the second
        // update then redraws the widget with the stored weather.
        WidgetDefaults.saveLocations(id, listOf("q1"))
        kind.getDeclaredConstructor().newInstance().onReceive(context,
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // Either the place name or the rounded current temperature is enough, since the layouts
        // differ in what they show.
        return waitFor(id) { texts(it).any { t -> "Oslo" in t || "27" in t } }
    }

    @Test
    fun placedWidgetShowsTheStoredWeatherOfItsLocation() {
        val id = 1
        val view = placeAndConfigure(WeatherWidgetProvider4x1::class.java, id)
        // The full text list is the failure message. Oslo, the 34, 35 and 36 highs and the 23 low
        // all come from setUp.
        assertTrue(texts(view).toString(), texts(view).containsAll(listOf("Oslo", "34°", "35°", "36°", "23°")))
        // The settings button must start the configure activity for this same widget id; the
        // default of -1 makes a missing extra fail.
        view.findViewById<View>(R.id.settings_button).performClick()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(WeatherWidgetConfigActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    @Test
    fun everyKindDrawsItsOwnLayoutWithTheTemperature() {
        val kinds = listOf(WeatherWidgetProvider1x1::class.java, WeatherWidgetProvider2x2::class.java,
            WeatherWidgetProvider2x2MaterialYou::class.java, WeatherWidgetProvider2x2PillMaterialYou::class.java,
            WeatherWidgetProvider3x1MaterialYou::class.java, WeatherWidgetProvider4x1::class.java,
            WeatherWidgetProvider4x1Google::class.java, WeatherWidgetProvider4x1Notification::class.java,
            WeatherWidgetProvider4x2::class.java, WeatherWidgetProvider4x2Clock::class.java,
            WeatherWidgetProvider4x2ForecastGraph::class.java, WeatherWidgetProvider4x2Huawei::class.java,
            WeatherWidgetProvider4x2MaterialYou::class.java, WeatherWidgetProvider4x2Tomorrow::class.java,
            WeatherWidgetProvider4x3Locations::class.java, WeatherWidgetProvider4x4MaterialYou::class.java)
        // The kinds get ids 10 to 25, so each one has its own widget. A kind is kept as failed
        // when neither Oslo nor 27 shows after its wait.
        val failed = kinds.filterIndexed { i, kind ->
            val view = placeAndConfigure(kind, 10 + i)
            texts(view).none { "Oslo" in it || "27" in it }
        }
        // Comparing with an empty list makes a single failure name every kind that failed, not
        // just the first.
        assertEquals(emptyList<Any>(), failed.map { it.simpleName })
    }

    @Test
    fun widgetPlacedBeforeSetupIsConfiguredAfterTheWizard() {
        // Unlike the other configure tests, this one does not mark setup complete, so the
        // configure screen sends the user to the wizard first.
        val id = place(WeatherWidgetProvider4x1::class.java, 3)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(context, WeatherWidgetConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // The wizard is started for this widget; leaving it unfinished closes the configure screen.
        fun configureScreen() = Robolectric.buildActivity(WeatherWidgetConfigActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
        // Each configureScreen call builds a fresh configure activity for the same intent and
        // idles the looper; in this first one the wizard is cancelled.
        val left = configureScreen()
        val leftWizard = shadowOf(left).nextStartedActivityForResult
        // Cancelling the wizard must finish the configure screen with RESULT_CANCELED.
        shadowOf(left).receiveResult(leftWizard.intent, Activity.RESULT_CANCELED, null)
        assertTrue(left.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).resultCode)
        val activity = configureScreen()
        val wizard = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, wizard.intent.action)
        // The wizard is built from the very intent the configure screen started, so it receives
        // the widget id and the configure action.
        val setup = Robolectric.buildActivity(SetupActivity::class.java, wizard.intent).setup().get()
        ShadowLooper.idleMainLooper()
        setup.completeSetup()
        // Completing setup must hand the widget id back in the result.
        assertEquals(id, shadowOf(setup).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // The wizard's result is fed back by hand to the configure screen that is waiting for it.
        shadowOf(activity).receiveResult(wizard.intent, shadowOf(setup).resultCode, shadowOf(setup).resultIntent)
        // After a completed wizard the configure screen stays open and shows the forecast
        // settings.
        assertFalse(activity.isFinishing)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ForecastSettingsFragment
        // Picks q1 on the settings screen, then completes it.
        fragment.locationPref.value = "q1"
        fragment.binding.completeButton.performClick()
        val end = System.currentTimeMillis() + 8_000
        // The activity is polled for up to 8 seconds, idling the looper each time, until it
        // finishes after saving.
        while (!activity.isFinishing && System.currentTimeMillis() < end) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The widget's saved location must be q1, and the widget must then draw Oslo.
        assertEquals(setOf("q1"), WidgetDefaults.getLocations(id))
        assertTrue(texts(waitFor(id) { "Oslo" in texts(it) }).contains("Oslo"))
    }

    /** W17: a place found with the search on the Locations widget's screen is saved with the widget, even after a recreation. */
    @Test
    fun foundPlaceIsSavedWithTheLocationsWidgetAfterRecreation() {
        // Marks setup complete, so the configure screen opens straight on its settings without the
        // wizard.
        AppPreferences.getInstance().setSetupComplete(true)
        val id = place(WeatherWidgetProvider4x3Locations::class.java, 6)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(context, WeatherWidgetConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // The controller is kept so that the same activity can be recreated below.
        val controller = Robolectric.buildActivity(WeatherWidgetConfigActivity::class.java, intent).setup()
        // Looks the fragment up on each call, since recreation replaces it with a new instance.
        fun screen() = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as LocationSettingsFragment
        ShadowLooper.idleMainLooper()
        val bergen = Location2().apply { query = "q2"; name = "Bergen"; latitude = 60.39; longitude = 5.32; timeZoneId = "Europe/Oslo"; locationType = LocationType.SEARCH }
        // Bergen is written as JSON with Moshi into an okio Buffer and handed over as a string,
        // the form that onLocationPicked takes.
        screen().onLocationPicked(Buffer().also { b -> JsonWriter.of(b).use { bergen.writeJson(it) } }.readUtf8())
        ShadowLooper.idleMainLooper()
        // Recreation discards the activity and its fragment; the picked place must survive it.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        screen().binding.completeButton.performClick()
        val end = System.currentTimeMillis() + 8_000
        while (!controller.get().isFinishing && System.currentTimeMillis() < end) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        // The widget's location set and the saved locations must both hold Bergen under q2.
        assertEquals(setOf("q2"), WidgetDefaults.getLocations(id))
        assertEquals("Bergen", runBlocking { AppPreferences.locationRepository().getAllLocations() }.firstOrNull { it.query == "q2" }?.name)
    }

    @Test
    fun currentConditionsBackgroundShowsTheConditionPhoto() {
        fun photo(view: View) = view.findViewById<ImageView>(R.id.widgetBackground).drawable
        // The widgets use ids 40 and 41. The background choice is saved before placing, so their
        // first configured draw already uses it.
        val failed = listOf(WeatherWidgetProvider2x2::class.java, WeatherWidgetProvider4x2::class.java).filterIndexed { i, kind ->
            WidgetDefaults.saveBackgroundChoice(40 + i, BackgroundColor.CURRENT_CONDITIONS.value)
            placeAndConfigure(kind, 40 + i)
            // Polls until the background image has a drawable; a kind whose image is still empty
            // after the wait counts as failed.
            photo(waitFor(40 + i) { photo(it) != null }) == null
        }
        assertEquals(emptyList<Any>(), failed.map { it.simpleName })
    }

    @Test
    fun forecastGraphWidgetDrawsTheStoredDays() {
        placeAndConfigure(WeatherWidgetProvider4x2ForecastGraph::class.java, 50)
        // The graph is drawn into an image view, so a drawable there shows that the stored days
        // were rendered.
        fun graph(view: View) = view.findViewById<ImageView>(R.id.graph_view).drawable
        assertNotNull(graph(waitFor(50) { graph(it) != null }))
    }

    /** P12: with a custom background chosen on the configure screen, the colour row opens the colour wheel. */
    @Test
    fun customBackgroundColourOpensColourWheel() {
        AppPreferences.getInstance().setSetupComplete(true)
        // The widget is placed inline as id 4, and that id goes into the configure intent.
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(context, WeatherWidgetConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, place(WeatherWidgetProvider4x1::class.java, 4))
        val activity = Robolectric.buildActivity(WeatherWidgetConfigActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ForecastSettingsFragment
        // Passes "2" through the change listener first and sets the value only if the listener
        // accepts it, the way a user's pick from the list would apply.
        if (fragment.bgChoicePref.callChangeListener("2")) fragment.bgChoicePref.value = "2"
        // Clicking the colour row should add a ColorDialog fragment to the manager, tagged with
        // its class name.
        fragment.bgColorPref.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.findFragmentByTag(ColorDialog::class.java.name) as ColorDialog).dialog!!
        // The dialog must be showing and laid out, with a window wider than zero.
        assertTrue(dialog.isShowing && dialog.window!!.decorView.width > 0)
    }
}
