package app.locationsearch2

import android.util.Log
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.cache.CacheTimeout
import app.colorpicker.ColorDialog
import app.search.SearchResult
import app.snackbar.Snackbar
import app.ui.binding.WidgetConfigBinding
import app.weather.ui.WeatherUiModel
import app.widget.BackgroundColor
import app.widget.ForecastSource
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.torraria.forecast.R
import com.torraria.forecast.activities.LocationSearchActivity
import com.torraria.forecast.preferences.colorpreference.ColorPreference
import com.torraria.forecast.widgets.WidgetPreviewLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import location.Location2
import logs.Logger
import okio.Buffer
import com.squareup.moshi.JsonWriter
import permissionlaunch.LocationPermissionLauncher
import permissions.LocationPermissions
import prefs.AppPreferences
import weathersource.WeatherSource
import com.google.android.material.snackbar.Snackbar as MaterialSnackbar

/**
 * A settings screen that can ask for the location permissions; [locationPermissionLauncher] is
 * registered in onCreate.
 */
abstract class LocationPermissionFragment : PreferenceFragmentCompat() {
    lateinit var locationPermissionLauncher: LocationPermissionLauncher
}

/**
 * Base of the widget configure screens: the preference list sits below a live preview of the
 * widget (sample location and weather over the wallpaper). It holds the widget being configured
 * ([appWidgetId], its kind [widgetDesign]), the not yet saved choices ([settingsBundle], which the
 * preview reads as widget options) and the launchers for setup, location search and the location
 * permissions.
 */
abstract class BaseSettingsFragment : LocationPermissionFragment() {

    /** The views of the configure screen (fragment_widget_setup) around the preference list. */
    class Binding(val config: WidgetConfigBinding, @JvmField val loadingIndicator: ProgressBar) {
        @JvmField val root: View = config.root
        @JvmField val widgetFrame: FrameLayout = config.widgetFrame
        @JvmField val backgroundImage: ImageView = config.previewImage
        @JvmField val widgetContainer: WidgetPreviewLayout = config.previewLayout
        @JvmField val contentLayout: LinearLayout = config.contentLayout
        /** The background-location notice (rationale text and its button); hidden until needed. */
        @JvmField val permissionWarning: LinearLayout = config.rootLayout
        @JvmField val permissionRationale: TextView = config.titleView
        @JvmField val permissionButton: MaterialButton = config.primaryButton
        @JvmField val completeButton: MaterialButton = config.completeButton
    }

    lateinit var binding: Binding
    lateinit var setupLauncher: ActivityResultLauncher<Intent>
    lateinit var searchLauncher: ActivityResultLauncher<Intent>
    lateinit var weatherSource: WeatherSource
    lateinit var mGlide: RequestManager

    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    /** The widget being configured (the "appWidgetId" extra). */
    val widgetId: Int get() = appWidgetId

    /** The kind of the widget, from the provider it was placed with. */
    var widgetDesign: ForecastSource = ForecastSource.Unknown
    val widgetType: ForecastSource get() = widgetDesign
    var mWidgetInfo: WidgetInfo? = null

    /** The result that tells the launcher to keep the widget. */
    val resultValue: Intent
        get() = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

    /** Choices made on this screen and not saved yet, under the widget option keys. */
    val settingsBundle = Bundle()

    /** The locations ticked in the multiple-choice location dialog (at most 5). */
    @JvmField
    var selectedLocations: MutableSet<String> = LinkedHashSet()

    /** The location keys the multiple-choice dialog lists. */
    @JvmField
    var entries: Array<CharSequence>? = null

    /** Whether the multiple-choice dialog changed the selection. */
    @JvmField
    var changed = false

    /** Sample data the preview is drawn with. */
    val currentForecast: Location2 by lazy { SampleDataFactory(this, 0).invoke() as Location2 }
    val forecastModel: WeatherUiModel by lazy { SampleDataFactory(this, 1).invoke() as WeatherUiModel }

    /** The context the preview's RemoteViews are inflated with. */
    // The application's: the activity's AppCompat inflater would swap in AppCompat views, on
    // which RemoteViews refuses its actions (setImageBitmap and the like).
    val widgetContext: Context get() = requireContext().applicationContext

    /** The widget's launcher options (its size) with this screen's choices over them. */
    val widgetOptions: Bundle
        get() {
            val options = Bundle(AppWidgetManager.getInstance(requireContext()).getAppWidgetOptions(appWidgetId))
            options.putAll(settingsBundle)
            return options
        }

    private var previewJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The widget must be known before super.onCreate, which builds the preferences.
        appWidgetId = arguments?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
        widgetDesign = WidgetDefaults.sourceForWidgetId(appWidgetId)
        mWidgetInfo = WidgetDefaults.widgetInfoFor(widgetDesign)
        weatherSource = WeatherSource.current()
        mGlide = Glide.with(this)
        @Suppress("UNCHECKED_CAST")
        locationPermissionLauncher = LocationPermissionLauncher(this, PermissionResultLambda(this, 0) as (Boolean) -> Unit)
        setupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (AppPreferences.getInstance().isSetupComplete) {
                launchIn(ReloadWeatherCoroutine(this, null))
            } else {
                activity?.finish()
            }
        }
        @Suppress("UNCHECKED_CAST")
        searchLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(this, 2) as ActivityResultCallback<ActivityResult>
        )
        super.onCreate(savedInstanceState)
        activity?.setResult(Activity.RESULT_CANCELED, resultValue)
        launchIn(SetupLauncherCoroutine(this, null))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_widget_setup, container, false)
        val config = WidgetConfigBinding(arrayOf(root))
        val progress = ProgressBar(inflater.context).apply {
            isIndeterminate = true
            visibility = View.GONE
        }
        config.widgetFrame.addView(progress, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        binding = Binding(config, progress)
        // The preference list goes on top of the scrolling content, above the location notice.
        val list = super.onCreateView(inflater, config.contentLayout, savedInstanceState)
        config.contentLayout.addView(list, 0, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list scrolls with the screen's NestedScrollView.
        listView.isNestedScrollingEnabled = false
        binding.permissionRationale.text = getString(R.string.bg_location_permission_rationale,
            getString(R.string.bg_location_permission_rationale_label))
        binding.permissionButton.text = getString(R.string.bg_location_permission_rationale_label)
        binding.permissionButton.setOnClickListener(ButtonClickListener(this, 2))
        binding.completeButton.text = getString(R.string.label_done)
        binding.completeButton.setOnClickListener { onCompleteClicked() }
        launchIn(WallpaperDrawableCoroutine(this, null))
    }

    override fun onResume() {
        super.onResume()
        // The background location may have been granted in the system settings meanwhile.
        val context = context ?: return
        if (view != null && CacheTimeout.isValid(context)) binding.permissionWarning.visibility = View.GONE
    }

    /** The Done button. */
    abstract fun onCompleteClicked()

    /** Builds and shows the preview of the widget (on the view's lifecycle). */
    abstract suspend fun updatePreview()

    /** Starts a first-commit coroutine lambda (a SuspendLambda) in the fragment's lifecycle scope. */
    @Suppress("UNCHECKED_CAST")
    fun launchIn(block: Any): Job = lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)

    /** Redraws the preview; a redraw still running is replaced. */
    fun renderWidget() {
        if (view == null) return
        previewJob?.cancel()
        previewJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                updatePreview()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.log(Log.ERROR, e)
            }
        }
    }

    /** A choice changed: the preview follows it (it is saved with Done). */
    fun saveSettings() = renderWidget()

    /**
     * The background of the drawn preview: a custom colour fill, or none for a transparent
     * background (the current-conditions image is loaded by loadBackgroundImage).
     */
    open fun refreshWidgetView() {
        val background = binding.widgetContainer.findViewById<ImageView>(R.id.widgetBackground) ?: return
        val choice = settingsBundle.getSerializable("key_bgcolor") as? BackgroundColor
            ?: WidgetDefaults.backgroundColor(appWidgetId)
        when (choice) {
            BackgroundColor.CUSTOM -> background.setImageDrawable(ColorDrawable(
                settingsBundle.get("key_bgcolorcode") as? Int ?: WidgetDefaults.backgroundColorCode(appWidgetId)))
            BackgroundColor.TRANSPARENT -> background.setImageDrawable(null)
            else -> {}
        }
    }

    /** The "add location" entry: opens the location search. */
    open fun onSearchClicked() {
        searchLauncher.launch(Intent(requireContext(), LocationSearchActivity::class.java))
    }

    /** The location search ended: a chosen place comes as JSON in the "data" extra. */
    open fun handleActivityResult(result: ActivityResult) {
        val json = if (result.resultCode == Activity.RESULT_OK || result.resultCode == RESULT_EXISTING)
            result.data?.getStringExtra("data") else null
        onLocationPicked(json)
    }

    /** A search result handed over directly. */
    open fun onLocationSelected(searchResult: SearchResult) {
        val location = searchResult.data
        if (location == null) {
            onLocationPicked(null)
            return
        }
        val buffer = Buffer()
        JsonWriter.of(buffer).use { location.writeJson(it) }
        onLocationPicked(buffer.readUtf8())
    }

    /** Adds the picked location (JSON of a Location2, or null when none) to the location choice. */
    abstract fun onLocationPicked(locationJson: String?)

    fun showLoading(show: Boolean) {
        if (view != null) binding.loadingIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The current location was chosen: without the location permission it is asked for first;
     * with it, the background-location notice shows when the widget could not update in the
     * background.
     */
    open fun loadCurrentLocation() {
        val context = context ?: return
        if (!LocationPermissions.hasLocationPermission(context)) {
            locationPermissionLauncher.launch()
            return
        }
        if (view != null) {
            binding.permissionWarning.visibility = if (CacheTimeout.isValid(context)) View.GONE else View.VISIBLE
        }
        renderWidget()
    }

    fun showMessage(message: Snackbar, callback: BaseTransientBottomBar.BaseCallback<MaterialSnackbar>?) {
        if (view == null) return
        message.show(binding.root, callback)
    }

    /** The weather source may have changed (after setup): the preview data follow it. */
    fun refreshWeatherSettings() {
        weatherSource = WeatherSource.current()
        renderWidget()
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is ColorPreference) {
            val dialog = ColorDialog.newInstance(preference.key)
            @Suppress("DEPRECATION")
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, ColorDialog::class.java.name)
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    companion object {
        const val STABLE = 0

        /** The result code the location search gives for a place that is already saved. */
        const val RESULT_EXISTING = -2

        @JvmField
        val logger = Logger("WidgetSettings")
    }
}
