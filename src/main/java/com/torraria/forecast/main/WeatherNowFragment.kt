package com.torraria.forecast.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.GridLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.forecast.ForecastViewModel
import app.forecast.listeners.NowFragmentCollector
import app.forecast.listeners.NowFragmentDataCollector
import app.forecast.listeners.NowFragmentRefresh
import app.forecast.listeners.NowFragmentUpdate
import app.forecast.listeners.NowLayoutChangeListener
import app.forecast.listeners.NowPanelCollector
import app.forecast.listeners.NowStateCollector
import app.forecast.listeners.NowSuspender
import app.forecast.listeners.WeatherNowClickListener
import app.forecast.listeners.WeatherNowFragmentArgs
import app.forecast.listeners.WeatherNowLocationCheckLambda
import app.forecast.listeners.WeatherNowViewRunnable
import app.forecast.listeners.WeatherWebViewClient
import app.launch.ActionGlobalWeatherChartsFragment
import app.launch.ActionGlobalWeatherListFragment2
import app.location2.LocationHelper
import app.settings.ui.FeatureFlags
import app.storage.Constraints
import app.ui.binding.MainActivityBinding
import app.ui.binding.WeatherSummaryBinding
import app.weather.WeatherNowState
import app.weather.WeatherNowViewModel
import app.weather.WeatherViewModel2
import app.weather.callbacks.BackPressedHolder
import app.weather.callbacks.WeatherLayoutListener
import app.weather.ui.AlertsViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.squareup.moshi.JsonReader
import com.torraria.forecast.BR
import com.torraria.forecast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import location.Location2
import okio.Buffer
import prefs.AppPreferences

/**
 * The Now screen: the current weather of the location in the arguments ("data", a Location2 JSON;
 * none means the home location, which follows the device when GPS is on) over a background photo,
 * with the condition panel and a grid of panels each behind its key_feature_* switch. It is the
 * list pane of a two-pane layout whose detail pane (two_pane_graph) shows the forecast list, the
 * charts, the air quality and the alerts.
 */
class WeatherNowFragment : BackPressedHolder() {

    lateinit var binding: MainActivityBinding

    lateinit var conditionPanelBinding: WeatherSummaryBinding

    /** The grid's prompt holder, made by WeatherNowGridLambda when there is no location. */
    @JvmField
    var constraintsHelper: Constraints? = null

    /** The weather of the location on screen (the activity's, shared with radar and details). */
    val viewModel: WeatherViewModel2 by activityViewModels()

    fun weatherViewModel(): WeatherViewModel2 = viewModel

    fun getMainViewModel(): WeatherViewModel2 = viewModel

    @JvmField
    val forecastViewModelLazy: Lazy<ForecastViewModel> = viewModels()

    @JvmField
    val alertsViewModelLazy: Lazy<AlertsViewModel> = viewModels()

    /** Keeps the device's location when GPS is on (see fetchWeather). */
    val locationsViewModel: app.weather.WeatherViewModel by viewModels()

    /** The two-pane state, scoped to the detail pane's graph like the detail screens' view models. */
    val paneViewModel: WeatherNowViewModel by lazy {
        ViewModelProvider(detailNavController.getBackStackEntry(R.id.two_pane_nav_graph))[WeatherNowViewModel::class.java]
    }

    /** The panels below the condition panel. */
    @JvmField
    val nowAdapter = NowPanels()

    /** The location from the arguments; null for the home location. */
    var argLocation: Location2? = null

    /** The background photo from the arguments, shown until the weather brings its own. */
    private var argBackground: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = WeatherNowFragmentArgs.fromBundle(arguments ?: Bundle())
        argLocation = readLocation(args.data)
        argBackground = args.background
    }

    override fun onCreateListPaneView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weather_now, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        conditionPanelBinding = DataBindingUtil.inflate(inflater, R.layout.weathernow_condition_panel, binding.forecastGrid, false)
        conditionPanelBinding.lifecycleOwner = viewLifecycleOwner
        conditionPanelBinding.setViewModel(viewModel)
        conditionPanelBinding.setSummary(alertsViewModelLazy.value)
        conditionPanelBinding.alertsLayout.setOnClickListener(WeatherNowClickListener(this, 0))
        binding.forecastGrid.addView(conditionPanelBinding.root, 0, cellParams())
        // The panels of an earlier view (the fragment outlives it on the back stack) are not in this grid.
        nowAdapter.panels.clear()
        binding.refreshLayout.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.refreshWeather(true) }
        }
        // The location name in the toolbar opens the locations list.
        binding.clockToolbarSecondary.setOnClickListener(WeatherNowClickListener(this, 3))
        return binding.root
    }

    override fun onListPaneViewCreated(view: View, savedInstanceState: Bundle?) {
        postponeEnterTransition()
        view.addOnLayoutChangeListener(WeatherLayoutListener(this, view, 1))
        slidingPaneLayout.addOnLayoutChangeListener(NowLayoutChangeListener(this, 1))
        nowAdapter.refresh()
        argBackground?.let { setBackgroundImage(this, it, false, false, 6) }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { fetchWeather(this@WeatherNowFragment) }
        scope.launch { NowFragmentCollector(this@WeatherNowFragment).run() }
        scope.launch { NowFragmentDataCollector(this@WeatherNowFragment).run() }
        scope.launch { NowPanelCollector(this@WeatherNowFragment).invoke(this) }
        scope.launch { NowStateCollector(this@WeatherNowFragment).invoke(this) }
        // Only the Now screen on view shows the failures (one going away or behind another is paused).
        scope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { NowSuspender(this@WeatherNowFragment).invoke(this) } }
        scope.launch { viewModel.state.collect { state -> run(WeatherNowLocationCheckLambda(this@WeatherNowFragment, null), state) } }
        scope.launch { viewModel.uiState.collect { model -> run(NowFragmentRefresh(this@WeatherNowFragment, null), model) } }
        scope.launch { alertsViewModelLazy.value.scope.collect { list -> run(NowFragmentUpdate(this@WeatherNowFragment, null), list) } }
    }

    /** Shows or hides the panels after a settings change. */
    fun updateViews() {
        nowAdapter.refresh()
    }

    /**
     * The radar tile shows the map of the state's location: a WebView is put in its holder on
     * first use and loads the location's map.
     */
    fun enableRadar(state: WeatherNowState) {
        val panel = nowAdapter.panels["key_feature_radar"] ?: return
        val location = state.selectedLocation() ?: return
        val holder = panel.root.findViewById<ViewGroup>(R.id.myradar) ?: return
        val web = holder.getChildAt(0) as? WebView ?: WebView(holder.context).also {
            it.settings.javaScriptEnabled = true
            it.webViewClient = WeatherWebViewClient()
            holder.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        val url = "https://maps.example/radar-map?lat=${location.latitude}&lng=${location.longitude}"
        if (url != web.url) web.loadUrl(url)
    }

    /** Rebinds the panels that show lists (alerts, forecasts) after a new list arrived. */
    fun updateList() {
        conditionPanelBinding.invalidateAll()
        nowAdapter.panels.values.forEach { it.invalidateAll() }
    }

    /** Opens [directions] (a two_pane_graph global action) in the detail pane, alone there. */
    fun navigate(directions: NavDirections) {
        val options = NavOptions.Builder().setPopUpTo(R.id.two_pane_nav_graph, false).build()
        detailNavController.navigate(directions.actionId, directions.arguments, options)
        slidingPaneLayout.openPane()
    }

    private fun cellParams() = GridLayout.LayoutParams(
        GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)
    ).apply { width = 0 }

    /** Runs a first-commit suspend lambda (a SuspendLambda taking one value) for [value]. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun run(lambda: Any, value: Any?) {
        (lambda as suspend (Any?) -> Unit).invoke(value)
    }

    /**
     * The panels of the grid, each inflated while its key_feature_* switch is on (default on) and
     * removed when it is switched off. A panel's chevron opens its detail screen.
     */
    inner class NowPanels {
        val panels = LinkedHashMap<String, ViewDataBinding>()

        fun refresh() {
            if (!::binding.isInitialized) return
            val grid = binding.forecastGrid
            val inflater = LayoutInflater.from(grid.context)
            // Position 0 holds the condition panel; the panels follow in PANELS order.
            var index = 1
            for ((key, layout) in PANELS) {
                val on = FeatureFlags.prefs.getBoolean(key, true)
                val panel = panels[key]
                if (on) {
                    if (panel == null) {
                        val added: ViewDataBinding = DataBindingUtil.inflate(inflater, layout, grid, false)
                        added.lifecycleOwner = viewLifecycleOwner
                        added.setVariable(BR.viewModel, viewModel)
                        added.setVariable(BR.forecastData, forecastViewModelLazy.value)
                        clickListener(key)?.let { added.root.setOnClickListener(it) }
                        panels[key] = added
                        grid.addView(added.root, index, cellParams())
                        added.root.post(WeatherNowViewRunnable(added.root, this@WeatherNowFragment, 0))
                    }
                    index++
                } else if (panel != null) {
                    grid.removeView(panel.root)
                    panels.remove(key)
                }
            }
        }

        /** A tap on a panel opens its screen: the lists, the charts, the air quality, the radar. */
        private fun clickListener(key: String): View.OnClickListener? = when (key) {
            "key_feature_hrforecast" -> View.OnClickListener {
                navigate(ActionGlobalWeatherListFragment2().apply { setWeatherListType(WeatherListType.HOURLYFORECAST) })
            }
            "key_feature_forecast" -> View.OnClickListener { navigate(ActionGlobalWeatherListFragment2()) }
            "key_feature_charts" -> View.OnClickListener { navigate(ActionGlobalWeatherChartsFragment()) }
            "key_feature_aqindex" -> WeatherNowClickListener(this@WeatherNowFragment, 1)
            "key_feature_radar" -> View.OnClickListener {
                NavHostFragment.findNavController(this@WeatherNowFragment)
                    .navigate(R.id.action_weatherNowFragment_to_weatherRadarFragment)
            }
            else -> null
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /** The grid's panels in order, each with the switch that shows it. */
        private val PANELS = listOf(
            "key_feature_hrforecast" to R.layout.weathernow_hrforecastlistpanel,
            "key_feature_forecast" to R.layout.weathernow_forecastgraphpanel,
            "key_feature_charts" to R.layout.weathernow_precipitationgraphpanel,
            "key_feature_details" to R.layout.weathernow_detailscontainer,
            "key_feature_uv" to R.layout.weathernow_uvcontrol,
            "key_feature_beaufort" to R.layout.weathernow_beaufortcontrol,
            "key_feature_aqindex" to R.layout.weathernow_aqicontrol,
            "key_feature_moonphase" to R.layout.weathernow_moonphasecontrol,
            "key_feature_sunphase" to R.layout.weathernow_sunphasecontrol,
            "key_feature_pollen" to R.layout.weathernow_pollencountcontrol,
            "key_feature_radar" to R.layout.weathernow_radarcontrol,
        )

        private fun readLocation(json: String?): Location2? {
            if (json.isNullOrBlank()) return null
            return runCatching {
                Location2().apply { readJson(JsonReader.of(Buffer().writeUtf8(json))) }
            }.getOrNull()
        }

        /**
         * Loads [url] as the background photo (cleared when null or when key_feature_bgimage is
         * off). [force] reloads an image already shown; [crossFade] fades the new one in. Bits 2
         * and 4 of [mask] leave force (false) and crossFade (true) at their defaults.
         */
        @JvmStatic
        fun setBackgroundImage(fragment: WeatherNowFragment, url: String?, force: Boolean, crossFade: Boolean, mask: Int) {
            val reload = if (mask and 2 != 0) false else force
            val fade = if (mask and 4 != 0) true else crossFade
            if (!fragment::binding.isInitialized) return
            // The large layout (ForecastScreenBinding) has no background photo.
            val image = fragment.binding.backgroundImage ?: return
            if (url == null || !FeatureFlags.prefs.getBoolean("key_feature_bgimage", true)) {
                Glide.with(image).clear(image)
                image.tag = null
                return
            }
            if (!reload && url == image.tag) return
            image.tag = url
            var request = Glide.with(image).load(url).centerCrop()
            if (fade) {
                request = request.transition(DrawableTransitionOptions.withCrossFade())
            }
            request.into(image)
        }

        /** On every resume: the location may have moved, so it is looked up again. */
        @JvmStatic
        suspend fun refreshNow(fragment: WeatherNowFragment) {
            fetchWeather(fragment)
        }

        /**
         * Shows the arguments' location, or the home location; with GPS on the home location is
         * the device's, looked up first.
         */
        @JvmStatic
        suspend fun fetchWeather(fragment: WeatherNowFragment) {
            val settings = AppPreferences.getInstance()
            var location = fragment.argLocation
            if (location == null && settings.isGpsEnabled()) {
                val state = LocationHelper(fragment.requireContext().applicationContext)
                    .refreshLocation(settings.getLastLocation())
                // A new fix is saved and broadcast, as the locations screen does with its own.
                location = fragment.locationsViewModel.keepLocation(state)
            }
            fragment.viewModel.initialize(location ?: settings.homeLocation())
        }

        /** A panel was added or changed: its binding is brought up to date and laid out again. */
        @JvmStatic
        fun updateView(fragment: WeatherNowFragment, view: View) {
            if (!fragment.isAdded) return
            DataBindingUtil.getBinding<ViewDataBinding>(view)?.executePendingBindings()
            view.requestLayout()
        }

        /** The list pane's first layout: the background follows its height and the screen shows. */
        @JvmStatic
        fun onContentLaidOut(fragment: WeatherNowFragment, view: View) {
            view.addOnLayoutChangeListener(NowLayoutChangeListener(fragment, 0))
            fragment.startPostponedEnterTransition()
        }
    }
}
