/*
 * Configures a widget that shows one location. onCreatePreferences wires the location choice and
 * two switches, then loadLocationDetails reads the location repository off the main thread, fills
 * the choice and selects the widget's stored location. Each change either goes into settingsBundle
 * or is read from locationPref, and then calls renderWidget, whose updatePreview builds the
 * widget's RemoteViews from sample data on a background dispatcher and applies them into the
 * preview container. Done runs saveLocationSelection, which stores a searched location first, then
 * the location key and both switches, and only then the base class's saveAndClose.
 */
package app.locationsearch2

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.lifecycle.lifecycleScope
import androidx.preference.SwitchPreference
import app.widget.WidgetDefaults
import app.widget.WidgetRenderer
import app.widget2.BaseWeatherWidget
import app.widget2.BaseWidgetProvider
import app.widget2.LocationsWidget
import com.torraria.forecast.R
import com.torraria.forecast.preferences.ArrayListPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.Location2
import prefs.AppPreferences

/**
 * Settings of a widget that shows one location: the location (the current location, a saved one,
 * or one found with the search, which is saved with the widget), and the common widget choices
 * of [WidgetSettingsFragment].
 */
class ForecastSettingsFragment : WidgetSettingsFragment() {
    /** The location choice: "GPS", the saved locations' keys, and the search entry last. */
    lateinit var locationPref: ArrayListPreference

    /** The saved locations, plus locations found with the search on this screen. */
    lateinit var favorites: ArrayList<Location2>

    lateinit var hideLocNamePref: SwitchPreference
    lateinit var useTimeZonePref: SwitchPreference

    override val preferencesXml: Int
        get() = R.xml.pref_widget

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        favorites = ArrayList()
        locationPref = findPreference("key_location")!!
        // Returning false for the search entry means the tap does not store that value, so the
        // previous choice stays; the found place comes back later through onLocationPicked.
        locationPref.setOnPreferenceChangeListener { _, newValue ->
            if (newValue == SEARCH_ENTRY) {
                onSearchClicked()
                false
            } else {
                onLocationChosen(newValue as String?)
                true
            }
        }
        hideLocNamePref = findPreference("key_hidelocname")!!
        hideLocNamePref.isChecked = WidgetDefaults.hideLocationName(appWidgetId)
        // Switch values go only into settingsBundle here; the preview reads them through
        // widgetOptions, and saveLocationSelection writes them to the widget's prefs on Done.
        hideLocNamePref.setOnPreferenceChangeListener { _, newValue ->
            settingsBundle.putBoolean("key_hidelocname", newValue as Boolean)
            saveSettings()
            true
        }
        useTimeZonePref = findPreference("key_usetimezone")!!
        useTimeZonePref.isChecked = WidgetDefaults.useTimezone(appWidgetId)
        // The time zone switch is shown only for designs with a clock or a calendar.
        useTimeZonePref.isVisible = WidgetDefaults.hasClock(widgetDesign) || WidgetDefaults.hasCalendar(widgetDesign)
        useTimeZonePref.setOnPreferenceChangeListener { _, newValue ->
            settingsBundle.putBoolean("key_usetimezone", newValue as Boolean)
            saveSettings()
            true
        }
        // The entries are filled in a coroutine because they need the repository;
        // loadLocationDetails redraws the preview when it finishes.
        lifecycleScope.launch { loadLocationDetails(this@ForecastSettingsFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwnerLiveData.observe(this, ViewLifecycleObserver(this, 1))
    }

    /** The view is there: draw the preview for the chosen location. */
    fun onViewLifecycleReady() {
        viewLifecycleOwner.lifecycleScope.launch { updateForecastState() }
    }

    /** The current location needs its permission (and shows the background notice); others do not. */
    private fun onLocationChosen(key: String?) {
        if (key == "GPS") {
            loadCurrentLocation()
            return
        }
        // Only the current location needs background location, so any other choice hides the
        // notice.
        if (view != null) binding.permissionWarning.visibility = View.GONE
        renderWidget()
    }

    override fun onLocationPicked(locationJson: String?) {
        launchIn(SearchLocationCoroutine(locationJson, this, null))
    }

    /** Redraws the preview with the chosen location's name. */
    suspend fun updateForecastState() {
        updatePreview()
    }

    override suspend fun updatePreview() {
        if (view == null) return
        val context = requireContext()
        val info = mWidgetInfo ?: return
        val location = currentForecast
        val key = locationPref.value
        // currentForecast is a single lazily built sample, so this name stays set across redraws.
        // Keys null, "GPS" and the search entry give the current-location label, and a saved key
        // gives that location's name. A key missing from favorites keeps the name the previous
        // redraw set.
        location.name = when (key) {
            null, "GPS", SEARCH_ENTRY -> getString(R.string.pref_item_gpslocation)
            else -> favorites.firstOrNull { it.query == key }?.name ?: location.name
        }
        val options = widgetOptions
        val model = forecastModel
        // The renderer's type picks the build call; for BaseWeatherWidget, updateWithData is used
        // when updateWidgetAsync gives null. An unknown renderer or null views ends the redraw and
        // leaves the old preview in place.
        val views: RemoteViews = withContext(Dispatchers.Default) {
            when (val renderer = WidgetRenderer.rendererFor(context, info)) {
                is BaseWidgetProvider -> renderer.buildSizedViews(appWidgetId, options, model, location)
                is BaseWeatherWidget -> renderer.updateWidgetAsync(appWidgetId, options, model, location)
                    ?: renderer.updateWithData(appWidgetId, options, model, location)
                is LocationsWidget -> renderer.createRemoteViews(appWidgetId, listOf(location), listOf(model), options)
                else -> null
            }
        } ?: return
        // The old preview is removed first, so the container holds exactly one.
        binding.widgetContainer.removeAllViews()
        val preview = views.apply(widgetContext, binding.widgetContainer)
        binding.widgetContainer.addView(preview)
        // The widget is drawn at the size the launcher gives it (its minimum size), centred.
        val providerInfo = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId)
        val params = preview.layoutParams as FrameLayout.LayoutParams
        // Without provider info, for example for an invalid widget id, the preview keeps its
        // inflated size but is still centred.
        if (providerInfo != null) {
            params.width = providerInfo.minWidth
            params.height = providerInfo.minHeight
        }
        params.gravity = Gravity.CENTER
        preview.layoutParams = params
        // The background is applied only after the views exist, because refreshWidgetView looks up
        // R.id.widgetBackground inside the preview.
        refreshWidgetView()
        loadBackgroundImage()
    }

    /** A location found with the search becomes a saved location. */
    suspend fun addFavoriteLocation() {
        val key = locationPref.value ?: return
        val saved = AppPreferences.locationRepository().getAllLocations()
        // A key that is already in the repository returns here, so saving again does not store the
        // location twice.
        if (saved.any { it.query == key }) return
        val location = favorites.firstOrNull { it.query == key } ?: return
        AppPreferences.getInstance().storeLocation(location)
    }

    override fun onCompleteClicked() = saveAndClose()

    override fun saveAndClose() {
        // Both steps run in one coroutine, so the location and the switches are written before
        // super.saveAndClose runs.
        lifecycleScope.launch {
            saveLocationSelection(this@ForecastSettingsFragment)
            super.saveAndClose()
        }
    }

    companion object {
        /** The value of the last location entry, which opens the search. */
        const val SEARCH_ENTRY = "key_searchlocation"

        @JvmField
        val `$stable`: Int = 0

        /** Fills the location choice: the current location, the saved locations, the search. */
        @JvmStatic
        suspend fun loadLocationDetails(fragment: ForecastSettingsFragment) {
            // The repository is read on Dispatchers.IO. Favorites are then replaced with the saved
            // locations, on the calling dispatcher.
            val saved = withContext(Dispatchers.IO) { AppPreferences.locationRepository().getAllLocations() }
            fragment.favorites.clear()
            fragment.favorites.addAll(saved)
            val pref = fragment.locationPref
            val names = ArrayList<CharSequence>()
            val keys = ArrayList<CharSequence>()
            names.add(fragment.getString(R.string.pref_item_gpslocation))
            keys.add("GPS")
            for (location in saved) {
                names.add(location.name ?: location.query ?: "")
                keys.add(location.query ?: continue)
            }
            names.add(fragment.getString(R.string.label_fab_add_location))
            keys.add(SEARCH_ENTRY)
            pref.setEntries(names.toTypedArray())
            pref.setEntryValues(keys.toTypedArray())
            // The widget's first stored key is selected, or "GPS" when none is stored. A stored
            // key that is no longer among the entries gives indexOf -1, which falls back to index
            // 0, the current location.
            val chosen = WidgetDefaults.getLocations(fragment.appWidgetId)?.firstOrNull() ?: "GPS"
            pref.setValueIndex(keys.indexOf(chosen).takeIf { it >= 0 } ?: 0)
            fragment.renderWidget()
        }

        /** Saves the chosen location as the widget's (saving a searched one first). */
        @JvmStatic
        suspend fun saveLocationSelection(fragment: ForecastSettingsFragment) {
            // No value and the search entry both count as the current location. Only other keys
            // can add a favourite.
            val key = fragment.locationPref.value?.takeIf { it != SEARCH_ENTRY } ?: "GPS"
            if (key != "GPS") fragment.addFavoriteLocation()
            WidgetDefaults.saveLocations(fragment.appWidgetId, listOf(key))
            // The bundle holds a switch only after it was toggled. Otherwise the switch's checked
            // state is written, which was set from WidgetDefaults.
            fragment.settingsBundle.getBoolean("key_hidelocname", fragment.hideLocNamePref.isChecked).let {
                WidgetDefaults.prefs(fragment.appWidgetId).edit().putBoolean("key_hidelocname", it).commit()
            }
            fragment.settingsBundle.getBoolean("key_usetimezone", fragment.useTimeZonePref.isChecked).let {
                WidgetDefaults.prefs(fragment.appWidgetId).edit().putBoolean("key_usetimezone", it).commit()
            }
        }
    }
}
