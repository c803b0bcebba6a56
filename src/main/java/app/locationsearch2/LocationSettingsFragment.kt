package app.locationsearch2

import android.util.Log
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.snackbar.Snackbar
import app.widget.LocationChoiceListener
import app.widget.WidgetDefaults
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.torraria.forecast.R
import com.torraria.forecast.preferences.ArrayMultiSelectListPreference
import kotlinx.coroutines.launch
import location.Location2
import okio.Buffer
import prefs.AppPreferences

/**
 * Settings of the Locations widget (4x3): up to [MAX_LOCATIONS] locations, chosen among the
 * current location, the saved locations and places found with the search (saved with the
 * widget), and the common widget choices of [WidgetSettingsFragment].
 */
class LocationSettingsFragment : WidgetSettingsFragment() {
    /** The chosen location keys ("GPS" for the current location). */
    lateinit var locationPref: ArrayMultiSelectListPreference

    /** Places found with the search on this screen, by key, saved when the widget is. */
    val foundLocations = LinkedHashMap<String, Location2>()

    override val preferencesXml: Int
        get() = R.xml.pref_widget_locations

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        locationPref = findPreference("key_location")!!
        locationPref.setOnPreferenceChangeListener { _, newValue ->
            val count = (newValue as? Collection<*>)?.size ?: 0
            if (count > MAX_LOCATIONS) {
                context?.let { showMessage(Snackbar.d(it, R.string.prompt_max_locations_allowed, 0), null) }
                false
            } else {
                // The new value is stored after this returns: redraw once it is.
                view?.post { refreshLocation() }
                true
            }
        }
        findPreference<Preference>("key_searchlocation")?.setOnPreferenceClickListener {
            if ((locationPref.selectedValues?.size ?: 0) >= MAX_LOCATIONS) {
                context?.let { c -> showMessage(Snackbar.d(c, R.string.prompt_max_locations_allowed, 0), null) }
            } else {
                onSearchClicked()
            }
            true
        }
        savedInstanceState?.getStringArray("foundLocations")?.forEach(::keepFoundLocation)
        lifecycleScope.launch { loadLocations(savedInstanceState) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwnerLiveData.observe(this, ViewLifecycleObserver(this, 0))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::locationPref.isInitialized) {
            @Suppress("UNCHECKED_CAST")
            val keys = (locationPref.selectedValues as Set<String>).toTypedArray()
            outState.putStringArray("location", keys)
        }
        // Found places are saved with the widget, so they are kept across recreation too.
        outState.putStringArray("foundLocations", foundLocations.values.map { location ->
            Buffer().also { buffer -> JsonWriter.of(buffer).use { location.writeJson(it) } }.readUtf8()
        }.toTypedArray())
    }

    /** The choice changed: the current location needs its permission first; then the preview follows. */
    fun refreshLocation() {
        if (locationPref.selectedValues?.contains("GPS") == true) {
            loadCurrentLocation()
        } else {
            if (view != null) binding.permissionWarning.visibility = View.GONE
            renderWidget()
        }
    }

    override suspend fun updatePreview() {
        if (view == null) return
        applyRemoteViews()
    }

    override fun onLocationPicked(locationJson: String?) {
        if (!locationJson.isNullOrBlank()) {
            try {
                keepFoundLocation(locationJson)
            } catch (e: Exception) {
                logger.log(Log.ERROR, e)
            }
        }
        launchIn(SearchLocationCoroutine2(locationJson, this, null))
    }

    /** Keeps a found place (JSON of a Location2) by its key, to be saved with the widget. */
    private fun keepFoundLocation(locationJson: String) {
        val location = Location2()
        JsonReader.of(Buffer().writeUtf8(locationJson)).use { location.readJson(it) }
        location.query?.let { foundLocations[it] = location }
    }

    /** Multiple choice of the locations, at most [MAX_LOCATIONS] (LocationChoiceListener enforces it). */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference !== locationPref) {
            super.onDisplayPreferenceDialog(preference)
            return
        }
        val keys = locationPref.getEntryValues()
        entries = keys
        @Suppress("UNCHECKED_CAST")
        selectedLocations = LinkedHashSet(locationPref.selectedValues as Set<String>)
        changed = false
        val checked = BooleanArray(keys.size) { keys[it].toString() in selectedLocations }
        AlertDialog.Builder(requireContext())
            .setTitle(locationPref.title)
            .setMultiChoiceItems(locationPref.getEntries(), checked, LocationChoiceListener(this, checked))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val chosen = LinkedHashSet(selectedLocations)
                if (changed && locationPref.callChangeListener(chosen)) locationPref.setValues(chosen)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onCompleteClicked() = saveAndClose()

    override fun saveAndClose() {
        if (locationPref.selectedValues.isNullOrEmpty()) {
            context?.let { showMessage(Snackbar.d(it, R.string.prompt_location_not_set, 0), null) }
            return
        }
        lifecycleScope.launch {
            updateLocationState(this@LocationSettingsFragment)
            super.saveAndClose()
        }
    }

    companion object {
        const val MAX_LOCATIONS = 5

        /** Saves the chosen locations as the widget's, saving places found with the search first. */
        @JvmStatic
        suspend fun updateLocationState(fragment: LocationSettingsFragment) {
            @Suppress("UNCHECKED_CAST")
            val keys = (fragment.locationPref.selectedValues as Set<String>).toList()
            val saved = AppPreferences.locationRepository().getAllLocations().mapNotNull { it.query }.toSet()
            for (key in keys) {
                if (key == "GPS" || key in saved) continue
                fragment.foundLocations[key]?.let { AppPreferences.getInstance().storeLocation(it) }
            }
            WidgetDefaults.saveLocations(fragment.appWidgetId, keys)
        }
    }
}
