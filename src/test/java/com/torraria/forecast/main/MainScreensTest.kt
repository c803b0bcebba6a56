package com.torraria.forecast.main

import com.torraria.forecast.FreshApp
import android.view.View
import kotlinx.coroutines.runBlocking
import location.Location2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences
import standin.StandInServer
import org.robolectric.annotation.Config
import com.torraria.shared_resources.weatherdata.model.AlertSeverity
import com.torraria.shared_resources.weatherdata.model.AlertType
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import java.time.ZonedDateTime

/** M2-M10, L1, O2, O5, O6, P1, P4, P10: the main screen shows the home location's weather fetched from the provider, and opens its detail screens, the radar, the saved locations and the settings. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { StandInServer.start(mapOf("weatherapi" to "k1")) }
    }

    /** WorkManager runs the work that the screens start. */
    @Before fun startApp() = FreshApp.start(RuntimeEnvironment.getApplication())

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!what() && System.currentTimeMillis() < deadline) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertTrue(what())
    }

    /** Setup done, WeatherAPI.com chosen with the user's key, Oslo saved; MainActivity started as the launcher would. */
    private fun startMain(charts: Boolean = false): Pair<ActivityController<MainActivity>, WeatherNowFragment> {
        val s = AppPreferences.getInstance()
        s.setSetupComplete(true); s.setWeatherProvider("weatherapi"); s.setUsePersonalKey(true); s.setApiKey("weatherapi", "k1")
        app.settings.ui.FeatureFlags.prefs.edit().putBoolean("key_feature_charts", charts).commit()
        val oslo = Location2().apply { query = "oslo"; name = "Oslo, Norway"; latitude = 59.91; longitude = 10.75; timeZoneId = "Europe/Oslo"; source = "weatherapi"; locSource = "weatherapi" }
        runBlocking { s.storeLocation(oslo) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var now: WeatherNowFragment? = null
        waitFor {
            now = destination(main) as? WeatherNowFragment
            now?.view != null && now!!.conditionPanelBinding.temperatureView.text.matches(Regex("-?\\d+°.*"))
        }
        return main to now!!
    }

    /** The main graph's screen on view. */
    private fun destination(main: ActivityController<MainActivity>) = main.get().supportFragmentManager
        .findFragmentById(com.torraria.forecast.R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment

    /** The saved places' cards laid out in the locations list [rv]. */
    private fun cardsIn(rv: androidx.recyclerview.widget.RecyclerView) =
        (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<ui.PanelCardViewHolder>()

    private fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? android.widget.TextView)?.text?.toString())

    /** L1: the location name in the Now screen's toolbar opens the saved-locations list, which shows the home location's card. */
    @Test
    fun locationsListShowsSavedLocation() {
        val (main, now) = startMain()
        now.binding.clockToolbarSecondary.performClick()
        waitFor { main.get().findViewById<View>(com.torraria.forecast.R.id.recycler_list)?.let { texts(it).any { t -> t.startsWith("Oslo") } } == true }
    }

    /** L1: the list opened again from a card's Now screen shows every saved place; a list handed over just before the adapter restarts its scope (ON_RESUME) still lands. */
    @Test
    fun locationsListAfterCardShowsAllPlaces() {
        val (main, _) = startMain()
        runBlocking { AppPreferences.getInstance().storeLocation(Location2().apply { query = "berlin"; name = "Berlin"; latitude = 52.52; longitude = 13.405; timeZoneId = "Europe/Berlin"; source = "weatherapi"; locSource = "weatherapi" }) }
        fun open(): LocationsFragment {
            main.get().getBottomNavView()!!.selectedItemId = com.torraria.forecast.R.id.locationsFragment
            waitFor { (destination(main) as? LocationsFragment)?.let { it.view != null && it.mFavoritesAdapter.items.size == 2 } == true }
            return destination(main) as LocationsFragment
        }
        val rv = open().binding.recyclerList
        waitFor { cardsIn(rv).size == 2 }
        cardsIn(rv).first { (it.card.tag as Location2).query == "berlin" }.card.performClick()
        waitFor { (destination(main) as? WeatherNowFragment)?.argLocation?.query == "berlin" }
        val list = open()
        val fewer = ArrayList(list.mFavoritesAdapter.items).apply { removeAt(1) }
        app.forecast.listeners.FavoritesListUpdater(list, null).invoke(fewer, null)
        list.mFavoritesAdapter.onStateChanged(list.viewLifecycleOwner, androidx.lifecycle.Lifecycle.Event.ON_RESUME)
        ShadowLooper.idleMainLooper()
        assertEquals(fewer, list.mFavoritesAdapter.items.toList())
    }

    /** L1: in edit mode a favourite card dragged above another keeps its place in the stored order; a card selected in edit mode is deleted from the list and the store. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun editModeReordersAndDeletesFavorites() {
        val (main, now) = startMain()
        val s = AppPreferences.getInstance()
        for ((q, lat, lon) in listOf(Triple("paris", 48.8566, 2.3522), Triple("london", 51.5074, -0.1278)))
            runBlocking { s.storeLocation(Location2().apply { query = q; name = q; latitude = lat; longitude = lon; timeZoneId = "Europe/Paris"; source = "weatherapi"; locSource = "weatherapi" }) }
        fun stored() = runBlocking { s.loadSaved() }.map { it.query }
        now.binding.clockToolbarSecondary.performClick()
        fun list() = destination(main) as? LocationsFragment
        fun cards() = cardsIn(list()!!.binding.recyclerList).sortedBy { it.bindingAdapterPosition }
        waitFor { list()?.view != null && cards().size == 3 && list()!!.mFavoritesAdapter.items.all { (it as app.weather.view.LocationPanelUiModel).weather != null } }
        val f = list()!!; val rv = f.binding.recyclerList
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        waitFor { !rv.isAnimating && !rv.isLayoutRequested && !rv.hasPendingAdapterUpdates() }
        val menu = f.getToolbar().menu
        menu.performIdentifierAction(com.torraria.forecast.R.id.action_editmode, 0)
        // A drag as the list's ItemTouchHelper runs it: the second card (paris) is held and moved above the first (oslo).
        val (first, second) = cards()
        fun touch(action: Int, y: Float) { rv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, rv.width / 2f, y, 0)); ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        touch(android.view.MotionEvent.ACTION_DOWN, second.itemView.top + 10f)
        (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<androidx.recyclerview.widget.ItemTouchHelper>().single().startDrag(second)
        for (y in listOf(second.itemView.top + 5f, first.itemView.top + 5f, first.itemView.top.toFloat())) touch(android.view.MotionEvent.ACTION_MOVE, y)
        touch(android.view.MotionEvent.ACTION_UP, first.itemView.top.toFloat())
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        waitFor { stored() == listOf("paris", "oslo", "london") }
        // LocationsDragCallback leaves edit mode when a card moves; the user enters it again to select.
        if (!f.editMode) menu.performIdentifierAction(com.torraria.forecast.R.id.action_editmode, 0)
        cards().first { (it.card.tag as Location2).query == "london" }.card.performClick()
        assertTrue(menu.findItem(com.torraria.forecast.R.id.action_delete).isVisible)
        menu.performIdentifierAction(com.torraria.forecast.R.id.action_delete, 0)
        waitFor { stored() == listOf("paris", "oslo") && cards().map { (it.card.tag as Location2).query } == listOf("paris", "oslo") }
        menu.performIdentifierAction(com.torraria.forecast.R.id.action_done, 0)
        assertTrue(!f.editMode)
    }

    /** M8: a tap on the radar tile opens the radar screen on the map of the location shown. */
    @Test
    fun radarTileOpensMapOfLocation() {
        val (main, now) = startMain()
        now.nowAdapter.panels["key_feature_radar"]!!.root.performClick()
        fun webs(v: View): List<android.webkit.WebView> = if (v is android.webkit.WebView) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { webs(v.getChildAt(it)) } else emptyList()
        waitFor { webs(main.get().window.decorView).any { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl == "https://maps.example/radar-map?lat=59.91&lng=10.75" } &&
            androidx.navigation.fragment.NavHostFragment.findNavController(now).currentDestination?.id == com.torraria.forecast.R.id.weatherRadarFragment }
        assertBarGoesAway(main.get())
    }

    /** M2: away from the Now and Locations screens the bottom bar goes, once the screen has stayed for 450 ms. */
    private fun assertBarGoesAway(main: MainActivity) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.GONE, main.binding.bottomNavBar!!.visibility)
    }

    /** M2-M3: with setup done and a saved location, the main screen shows its current weather from the provider. */
    @Test
    fun nowScreenShowsHomeWeather() {
        val (_, now) = startMain()
        val s = AppPreferences.getInstance()
        val stored = runBlocking { s.weatherDao().getWeather("oslo") }!!
        val unit = s.temperatureUnit
        val t = if (unit == "F") stored.conditions.tempF else stored.conditions.tempC
        assertTrue(texts(now.conditionPanelBinding.root).contains("${Math.round(t!!.toFloat())}°$unit"))
        val condition = now.conditionPanelBinding.conditionText.text.toString()
        assertNotEquals("—", condition); assertTrue(condition.isNotBlank())
    }

    /** O2: after an earlier check stored "update available", the main screen asks Play again; Play has none here, so start-up goes on. */
    @Test
    fun updateCheckWithoutUpdateLetsStartupGoOn() {
        app.session.AppPrefs.setUpdateAvailable(true)
        val (main, _) = startMain()
        assertTrue(main.get().updateManager != null)
        assertTrue(org.robolectric.Shadows.shadowOf(main.get()).nextStartedActivityForResult == null)
    }

    /** O5: the Now screen's background is the image of the stored condition. */
    @Test
    fun nowScreenShowsConditionImage() {
        val (_, now) = startMain()
        waitFor { now.binding.backgroundImage.drawable != null }
        assertTrue(now.binding.backgroundImage.tag.toString(), now.binding.backgroundImage.tag.toString().endsWith(".jpg"))
    }

    /** O6: the condition icon is the icon pack's drawable for the stored condition glyph. */
    @Test
    fun conditionIconComesFromIconPack() {
        val (_, now) = startMain()
        val glyph = runBlocking { AppPreferences.getInstance().weatherDao().getWeather("oslo") }!!.conditions.icon
        val icon = now.conditionPanelBinding.weatherIcon
        assertTrue(glyph == icon.weatherIcon)
        val packIcon = now.requireContext().getDrawable(app.icons.IconProvider().getIconResource(glyph))!!
        assertTrue(icon.drawable.constantState == packIcon.constantState)
        // Clear, cloud, rain, snow, storm, fog and a clear night each draw in their own colour.
        val colours = listOf("\uf00d", "\uf013", "\uf019", "\uf01b", "\uf01e", "\uf014", "\uf02e").map {
            val bitmap = (now.requireContext().getDrawable(app.icons.IconProvider().getIconResource(it)) as android.graphics.drawable.BitmapDrawable).bitmap
            bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        }
        assertEquals(7, colours.toSet().size)
    }

    /** M3: the title is the place's name (not the query it was fetched by), and the credit names the provider that gave the weather. */
    @Test
    fun nowScreenNamesThePlaceAndCreditsTheProvider() {
        val (_, now) = startMain()
        assertEquals("Oslo", now.binding.clockToolbarSecondary.title.toString())
        assertEquals("Data from WeatherAPI.com", now.binding.titleView.text.toString())
    }

    /** P1, P4: the settings open from the main screen's navigation bar; a panel switched off on the features screen leaves the Now screen. */
    @Test
    fun panelSwitchedOffInSettingsLeavesNowScreen() {
        val (main, now) = startMain()
        assertTrue(now.nowAdapter.panels.containsKey("key_feature_uv"))
        fun screen() = destination(main)
        main.get().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.torraria.forecast.R.id.bottom_nav_bar)
            .selectedItemId = com.torraria.forecast.R.id.settingsFragment
        waitFor { screen() is com.torraria.forecast.preferences.SettingsFragment }
        assertBarGoesAway(main.get())
        (screen() as androidx.preference.PreferenceFragmentCompat).findPreference<androidx.preference.Preference>("key_features")!!.performClick()
        waitFor { screen() is com.torraria.forecast.preferences.SettingsFragment.FeaturesFragment }
        (screen() as androidx.preference.PreferenceFragmentCompat).findPreference<androidx.preference.Preference>("key_feature_uv")!!.performClick()
        val saved = androidx.preference.PreferenceManager.getDefaultSharedPreferences(main.get()).getBoolean("key_feature_uv", true)
        assertTrue(!saved)
        // The app's static preference handle may come from an earlier test's app (one JVM here, one process per app on a device).
        app.settings.ui.FeatureFlags.prefs.edit().putBoolean("key_feature_uv", saved).commit()
        try {
            repeat(2) { main.get().onBackPressedDispatcher.onBackPressed(); ShadowLooper.idleMainLooper() }
            // M3: back on the Now screen, its new view holds every panel switched on, the uv panel no more.
            waitFor { (screen() as? WeatherNowFragment)?.let { it.view != null && !it.nowAdapter.panels.containsKey("key_feature_uv") } == true }
            val back = screen() as WeatherNowFragment
            assertTrue(back.nowAdapter.panels.size == 9 && back.nowAdapter.panels.values.all { it.root.parent === back.binding.forecastGrid })
        } finally {
            app.settings.ui.FeatureFlags.prefs.edit().remove("key_feature_uv").commit()
        }
    }

    /** P10, D8: the settings screen's developer row opens the developer settings, whose switch turns them on. */
    @Test
    fun developerSettingsOpenFromSettings() {
        val (main, _) = startMain()
        fun screen() = destination(main) as? androidx.preference.PreferenceFragmentCompat
        main.get().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.torraria.forecast.R.id.bottom_nav_bar)
            .selectedItemId = com.torraria.forecast.R.id.settingsFragment
        waitFor { screen() is com.torraria.forecast.preferences.SettingsFragment }
        screen()!!.findPreference<androidx.preference.Preference>(com.torraria.forecast.preferences.SettingsFragment.KEY_DEVSETTINGS)!!.performClick()
        waitFor { screen() is com.torraria.forecast.preferences.DevSettingsFragment }
        screen()!!.findPreference<androidx.preference.Preference>("key_devsettingsenabled")!!.performClick()
        assertTrue(androidx.preference.PreferenceManager.getDefaultSharedPreferences(main.get()).getBoolean("key_devsettingsenabled", false))
    }

    /** The screen shown in the Now screen's detail pane. */
    private fun detail(now: WeatherNowFragment) = now.detailPaneNavHost.childFragmentManager.primaryNavigationFragment

    private fun seedAlert(): String {
        val dao = AppPreferences.getInstance().weatherDao()
        val weather = runBlocking { dao.getWeather("oslo") }!!
        weather.alerts = listOf(WeatherAlert().apply { title = "Wind Advisory"; type = AlertType.HIGHWIND; message = "Strong gusty winds are expected."
            severity = AlertSeverity.MODERATE; date = ZonedDateTime.now(); expiresDate = date.plusDays(1) })
        runBlocking { dao.saveWeather(weather) }
        return "Wind Advisory"
    }

    /** M4: the hourly and daily panels open the paged lists of the stored forecast, and the alerts line the list of alerts. */
    @Test
    fun panelsOpenForecastLists() {
        val (main, now) = startMain()
        val stored = runBlocking { AppPreferences.getInstance().weatherDao().getWeather("oslo") }!!
        fun shown(type: WeatherListType, count: (Int) -> Boolean) = waitFor { (detail(now) as? WeatherListFragment)?.takeIf {
            (it.getLayoutConfig().weatherListType ?: WeatherListType.FORECAST) == type }?.binding?.recyclerView?.adapter?.itemCount?.let(count) == true }
        // A row shows the time or date, the temperature and condition, and the chance of precipitation beside its icon.
        fun firstRow(row: Regex) = waitFor { ((detail(now) as WeatherListFragment).binding.recyclerView.getChildAt(0) as? app.weather.view.WeatherDetailPanel)
            ?.binding?.let { it.valueText.text.isNotBlank() && it.subtitleText.text.matches(row) && it.iconSecond.visibility == View.VISIBLE } == true }
        now.nowAdapter.panels["key_feature_hrforecast"]!!.root.performClick()
        shown(WeatherListType.HOURLYFORECAST) { it > 24 }
        firstRow(Regex("-?\\d+° - \\S.*"))
        now.nowAdapter.panels["key_feature_forecast"]!!.root.performClick()
        shown(WeatherListType.FORECAST) { it == stored.daily.size }
        firstRow(Regex("-?\\d+° / -?\\d+° - \\S.*"))
        val alert = seedAlert()
        waitFor { now.conditionPanelBinding.alertsLayout.visibility == View.VISIBLE }
        now.conditionPanelBinding.alertsLayout.performClick()
        shown(WeatherListType.ALERTS) { it == 1 }
        waitFor { texts(main.get().window.decorView).any { alert in it } }
    }

    /** M5: the alerts screen lists the stored alerts of the location shown; its up arrow closes it. */
    @Test
    fun alertsScreenListsStoredAlerts() {
        val (_, now) = startMain()
        val alert = seedAlert()
        now.navigate(androidx.navigation.ActionOnlyNavDirections(com.torraria.forecast.R.id.weatherAlertFragment))
        waitFor { (detail(now) as? WeatherAlertFragment)?.view?.let { texts(it).any { t -> alert in t } } == true }
        upArrow((detail(now) as WeatherAlertFragment).requireToolbar()).performClick()
        waitFor { !now.slidingPaneLayout.isOpen }
    }

    private fun upArrow(bar: android.view.ViewGroup): View = (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton }

    /** M6: the air-quality panel opens the AQI screen with the current index of the location. */
    @Test
    fun aqiPanelOpensAirQuality() {
        val (_, now) = startMain()
        now.nowAdapter.panels["key_feature_aqindex"]!!.root.performClick()
        waitFor { (detail(now) as? WeatherAQIFragment)?.view?.let { v -> texts(v).also { println("AQI " + it) }.isNotEmpty() } == true }
        val index = now.viewModel.uiState.value!!.airQuality!!.aqi
        waitFor { texts(detail(now)!!.requireView()).any { it == index.toString() } }
        // The current row names its pollutants; the daily forecast follows, from today on.
        val aqi = detail(now) as WeatherAQIFragment
        waitFor { aqi.forecastAdapter.itemCount > 0 }
        val current = aqi.binding.recyclerView.getChildAt(0)
        assertTrue(current.findViewById<View>(com.torraria.forecast.R.id.pm25_label).visibility == View.VISIBLE)
    }

    /** M7: the charts panel (key_feature_charts on) draws and opens the charts screen of the hourly forecast. */
    @Test
    fun chartsPanelOpensCharts() {
        val (_, now) = startMain(charts = true)
        val panel = now.nowAdapter.panels["key_feature_charts"] as app.ui.binding.ForecastChartsBinding
        waitFor { panel.firstGraph.visibility == View.VISIBLE && panel.secondGraph.visibility == View.VISIBLE }
        panel.root.performClick()
        waitFor { (detail(now) as? WeatherChartsFragment)?.chartsAdapter?.itemCount?.let { it >= 5 } == true }
    }

    /** M10: the info screen names the app; its up arrow goes back. */
    @Test
    fun infoScreenShowsAppName() {
        val (main, now) = startMain()
        val nav = androidx.navigation.fragment.NavHostFragment.findNavController(now)
        nav.navigate(com.torraria.forecast.R.id.infoFragment)
        val label = main.get().applicationInfo.loadLabel(main.get().packageManager).toString()
        waitFor { texts(main.get().window.decorView).any { it == "$label\n1.0 (1)" } }
        val fragment = destination(main) as app.info.InfoFragment
        upArrow(fragment.requireToolbar()).performClick()
        waitFor { nav.currentDestination?.id == com.torraria.forecast.R.id.weatherNowFragment }
    }

    /** M9: on a large screen the rail replaces the bottom bar and a detail screen sits beside the Now screen, without its own header. */
    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun largeScreenShowsDetailBesideNow() {
        val (main, now) = startMain()
        assertTrue(main.get().binding.navigationRail != null && main.get().binding.bottomNavBar == null)
        now.nowAdapter.panels["key_feature_forecast"]!!.root.performClick()
        waitFor { (detail(now) as? WeatherListFragment)?.headerBinding?.root?.visibility == View.GONE }
        assertTrue(!now.slidingPaneLayout.isSlideable && now.binding.root.isShown && detail(now)!!.requireView().isShown)
        // No photo lies behind the large condition panel: its text keeps the theme's colour.
        waitFor { now.viewModel.imageCredit.value != null }
        now.conditionPanelBinding.executePendingBindings()
        assertEquals(main.get().getColor(com.torraria.forecast.R.color.colorOnSurface), now.conditionPanelBinding.temperatureView.currentTextColor)
    }

    /** M3: a key that the provider refuses stores nothing, and the Now screen says the key is invalid. */
    @Test
    fun refusedKeyIsShownOnNowScreen() {
        val s = AppPreferences.getInstance()
        s.setSetupComplete(true); s.setWeatherProvider("weatherapi"); s.setUsePersonalKey(true); s.setApiKey("weatherapi", "wapi-typo")
        runBlocking { s.storeLocation(Location2().apply { query = "singapore"; name = "Singapore"; latitude = 1.3521; longitude = 103.8198; timeZoneId = "Asia/Singapore"; source = "weatherapi"; locSource = "weatherapi" }) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val message = main.get().getString(com.torraria.forecast.R.string.werror_invalidkey)
        waitFor { texts(main.get().window.decorView).contains(message) }
        assertTrue(runBlocking { s.weatherDao().getWeather("singapore") } == null)
    }

    /** M3: the main screen opened again on a saved place (its "data" extra, as a widget opens it) after the key went wrong says so, once. */
    @Test
    fun refusedKeyIsShownOnReopenedPlace() {
        startMain().first.pause().stop().destroy()
        val s = AppPreferences.getInstance()
        s.setApiKey("weatherapi", "wapi-typo")
        val singapore = Location2().apply { query = "singapore"; name = "Singapore"; latitude = 1.3521; longitude = 103.8198; timeZoneId = "Asia/Singapore"; source = "weatherapi"; locSource = "weatherapi" }
        runBlocking { s.storeLocation(singapore) }
        val json = okio.Buffer().also { b -> com.squareup.moshi.JsonWriter.of(b).use { singapore.writeJson(it) } }.readUtf8()
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("data", json)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        waitFor { texts(main.get().window.decorView).contains(main.get().getString(com.torraria.forecast.R.string.werror_invalidkey)) }
        assertEquals(emptyList<Any>(), androidx.lifecycle.ViewModelProvider(main.get())[app.weather.WeatherViewModel2::class.java].events.value)
    }

    /** The app as it starts with the dark theme stored (key_theme "1"). */
    class DarkThemeApp : com.torraria.forecast.TestApp() {
        override fun onCreate() {
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putString("key_theme", "1").commit()
            super.onCreate()
        }
    }

    /** O7: with the dark theme stored, the app starts in the dark. */
    @Test
    @Config(application = DarkThemeApp::class)
    fun storedThemeAppliesAtStart() {
        val (main, _) = startMain()
        val night = main.get().resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES, night)
    }
}
