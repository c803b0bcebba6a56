/*
 * The setup step where the user picks the home location. A button asks for the location permission
 * through a registered contract, and the search card opens the search screen. The place the search
 * returns is parsed from JSON into a Location2 and handed to saveSelectedLocation. Four
 * collectors, tied to the view's lifecycle, drive the progress bar, the error snackbars, the
 * current-location result and the header selection. collectorFor maps the view model's loading and
 * error flows onto the views. saveLocation stores the chosen place, records it in the wizard's
 * shared view model and moves on to the settings step.
 */
package com.torraria.forecast.setup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.dispatch.AppCallbackDispatcher as CallbackDispatcher
import app.search.LocationSearchUiState
import app.search.LocationSearchViewModel
import app.search.Success
import app.search.lookUpLocation
import app.session.LocationFetcher
import app.setup.tasks.collectCurrentLocation
import app.setup.tasks.collectHeaderSelection
import app.setup.tasks.collectSearchLoading
import app.setup.tasks.saveSelectedLocation
import app.setup.tasks.watchErrorMessages
import app.ui.binding.LocationSearchBinding
import app.weather.refresh.ErrorCause
import app.weather.refresh.ErrorMessage
import app.weather.refresh.ErrorResId
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonReader
import com.torraria.forecast.R
import com.torraria.forecast.activities.LocationSearchActivity
import com.torraria.shared_resources.weatherdata.model.LocationType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import location.Location2
import locationstate.LocationPermissionContract
import locationstate.LocationState
import okio.Buffer
import prefs.AppPreferences

/**
 * Setup step: the home location, either the device's current location or one found by search
 * (the search screen). The location chosen becomes the home location.
 */
class SetupLocationFragment : Fragment() {

    lateinit var binding: LocationSearchBinding

    /**
     * Scoped to this fragment, so the state survives a rebuilt view but not the fragment itself.
     */
    private val viewModel: LocationSearchViewModel by viewModels()

    /** Asks for the location permission; the answer reaches [onLocationState]. */
    lateinit var locationPermissionLauncher: ActivityResultLauncher<Unit?>

    lateinit var searchLauncher: ActivityResultLauncher<Intent>

    fun viewModel(): LocationSearchViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both launchers are registered in onCreate because registerForActivityResult must be
        // called before the fragment is started.
        val permissionResult = CallbackDispatcher(this, 10)
        locationPermissionLauncher = registerForActivityResult(LocationPermissionContract()) {
            permissionResult.onActivityResult(it)
        }
        searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The search screen answers RESULT_OK for a new place and -2 for one already saved,
            // both with the place as JSON in "data".
            val json = result.data?.getStringExtra("data")
            // A cancelled search, or a result without the extra, changes nothing.
            if ((result.resultCode == Activity.RESULT_OK || result.resultCode == -2) && json != null) {
                val location = Location2()
                // The JSON string is written into an okio buffer so that Moshi's JsonReader can
                // stream it into the new Location2.
                location.readJson(JsonReader.of(Buffer().writeUtf8(json)))
                // Runs in the fragment's lifecycle scope, not the view's, so the save does not
                // depend on the view still existing.
                lifecycleScope.launch { saveSelectedLocation(Success(location)) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LocationSearchBinding(inflater.inflate(R.layout.fragment_setup_location, container, false))
        binding.button.setText(R.string.label_currentlocation)
        // The contract takes no input, so null is passed.
        binding.button.setOnClickListener { locationPermissionLauncher.launch(null) }
        binding.searchCard.root.findViewById<TextView>(R.id.search_box_start_search)
            .setText(R.string.label_location_search_hint)
        binding.searchCard.root.setOnClickListener {
            searchLauncher.launch(Intent(requireContext(), LocationSearchActivity::class.java))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These coroutines stop when the view is destroyed and are started again with each new
        // view, so no collector writes to an old binding.
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { collectSearchLoading() }
        scope.launch { watchErrorMessages() }
        scope.launch { collectCurrentLocation() }
        scope.launch { collectHeaderSelection() }
    }

    /** The permission is there: the current location is looked up (it arrives through the view model). */
    suspend fun onLocationState(state: LocationState) {
        // The current state is replaced by a copy before the lookup starts. The cast fails if the
        // state holds any other type.
        viewModel.state.value = LocationSearchUiState.copy(
            viewModel.state.value as LocationSearchUiState, true, null, null, null, null, 30
        )
        // The result is not returned here; it arrives through the view model's flows, which
        // collectCurrentLocation watches.
        viewModel.lookUpLocation()
    }

    /** Collectors of the view model's flows: 0 the loading flag, 1 the pending error messages. */
    fun collectorFor(kind: Int): FlowCollector<Any?> = FlowCollector { value ->
        if (kind == 0) {
            showLoading(value as Boolean)
        } else {
            (value as List<*>).firstOrNull()?.let { showError(it as ErrorMessage) }
        }
    }

    private fun showLoading(loading: Boolean) {
        binding.progressIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        // Both inputs are disabled while loading, so a second lookup or search cannot start during
        // one in progress.
        binding.button.isEnabled = !loading
        binding.searchCard.root.isEnabled = !loading
    }

    private fun showError(message: ErrorMessage) {
        val text: CharSequence? = when (message) {
            is ErrorResId -> getText(message.resId)
            is ErrorCause -> message.cause.message
        }
        // An ErrorCause whose exception has no message shows no snackbar, yet it is still removed
        // below.
        if (text != null) {
            Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).show()
        }
        // Removing the message keeps it from being shown again when the list is emitted next.
        viewModel.removeLocation(message)
    }

    companion object {
        /**
         * Makes [location] the home location and goes on to the settings step: a GPS location
         * means following the device's location, any other is saved as the first saved location.
         */
        @JvmStatic
        suspend fun saveLocation(fragment: SetupLocationFragment, location: Location2) {
            val settings = AppPreferences.instance()
            val gps = location.locationType == LocationType.GPS
            // apply writes the flag asynchronously, but the in-memory preferences see it at once.
            settings.sharedPreferences.edit().putBoolean(LocationFetcher.KEY_FOLLOWGPS, gps).apply()
            if (gps) {
                settings.saveLocation(location)
            } else {
                settings.storeLocation(location)
            }
            (fragment.activity as? SetupActivity)?.holder()?.location = location
            // findNavController throws for a fragment that is no longer in a navigation host, so a
            // save that finishes after the fragment is removed skips navigation.
            if (fragment.isAdded) {
                val controller = NavHostFragment.findNavController(fragment)
                // Navigating only from this destination keeps a second save from firing the action
                // again from the settings step, where it would not resolve.
                if (controller.currentDestination?.id == R.id.setupLocationFragment) {
                    controller.navigate(R.id.action_setupLocationFragment_to_setupSettingsFragment)
                }
            }
        }
    }
}
