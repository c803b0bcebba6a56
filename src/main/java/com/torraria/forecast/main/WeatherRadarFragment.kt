/*
 * Hosts a radar map inside a WebView created in code, centred on the location selected in the
 * shared activity-scoped weather view model. The view is built in onCreateView: the toolbar gets
 * back navigation and a menu whose clicks go to the activity, then the WebView is created, placed
 * in the container and loaded with a query carrying the latitude and longitude. Failures while
 * building or loading the WebView are caught and logged rather than thrown. showRadar can later
 * point the same WebView at another location, and onDestroyView tears it down. Both check first
 * that the WebView exists.
 */
package com.torraria.forecast.main

import app.analytics.AnalyticsUtils
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import base.BaseToolbarFragment
import com.torraria.forecast.R
import app.ui.binding.FrameBaseBinding
import kotlinx.coroutines.launch
import location.Location2
import app.weather.ui.WeatherUiModel
import app.overlay.OverlayParams as SharedElementConfig
import theme.resolveDrawableAttr
import com.google.android.material.transition.MaterialContainerTransform as SharedElementTransition
import com.google.android.material.transition.MaterialFadeThrough as WeatherSharedTransition
import app.forecast.listeners.WeatherWebChromeClient
import app.forecast.listeners.WeatherWebViewClient
import app.weather.WeatherNowState
import app.weather.WeatherViewModel2

/**
 * Shows the weather radar map for the current location in a WebView.
 */
class WeatherRadarFragment : BaseToolbarFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    // ViewModels
    val viewModel: WeatherViewModel2 by activityViewModels()

    /**
     * Set in onCreateView, so sharedElementConfig, which reads binding.root, must run only after
     * the view has been created.
     */
    private lateinit var binding: FrameBaseBinding
    /**
     * Stays uninitialized if WebView creation throws inside the first try, which is why showRadar
     * and onDestroyView check isInitialized first.
     */
    private lateinit var radarWeb: WebView

    override fun titleRes() = R.string.label_radar

    /**
     * The activity argument is not used; the config is built only from this fragment's root view.
     */
    override fun sharedElementConfig(mainWeatherTransition: FragmentActivity): SharedElementConfig {
        return SharedElementConfig(binding.root).apply {
            showNavigationBar = true
            mode = 1
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsUtils.logEvent(null, "WeatherRadarFragment: onCreate")

        // Enter and exit use a fade-through, while the shared element uses a container transform
        // that matches the "radar" transition name set on the container in onCreateView.
        exitTransition = WeatherSharedTransition()
        enterTransition = WeatherSharedTransition()
        sharedElementEnterTransition = SharedElementTransition()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws if the base class returns a view that is not a ViewGroup; the binding is
        // then inflated and attached to that root.
        val rootView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        binding = FrameBaseBinding.inflate(inflater, rootView, true)
        ViewCompat.setTransitionName(binding.container, "radar")

        // Up navigation goes through the back-press dispatcher, and radar menu items are handed to
        // the activity's onOptionsItemSelected.
        with(requireToolbar()) {
            navigationIcon = resolveDrawableAttr(context, R.attr.homeAsUpIndicator)
            setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            inflateMenu(R.menu.radar)
            setOnMenuItemClickListener { menuItem ->
                requireActivity().onOptionsItemSelected(menuItem)
            }
        }

        try {
            radarWeb = WebView(requireActivity()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }
            // Clearing the container first leaves the WebView as its only child.
            binding.container.removeAllViews()
            binding.container.addView(radarWeb)
            radarWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            radarWeb.webChromeClient = WeatherWebChromeClient()
            radarWeb.webViewClient = WeatherWebViewClient()
            // JavaScript is enabled here, which is what the SetJavaScriptEnabled suppression on
            // this method covers.
            radarWeb.settings.apply {
                javaScriptEnabled = true
                setSupportZoom(true)
                allowContentAccess = true
            }
            radarWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        var currentLocation: Location2? = null
        (viewModel.nowState.value as WeatherNowState).run {
            currentLocation = selectedLocation()
        }

        try {
            // A null location makes the !! throw, and the catch below logs it, leaving the WebView
            // blank. For latitude 1.5 and longitude 2.0, the query ends in lat=1.5&lng=2.0.
            val url = "https://maps.example/radar-map?lat=${currentLocation!!.latitude}&lng=${currentLocation!!.longitude}"

            radarWeb.loadUrl(url)
        } catch (exception: Exception) {
            Log.d("weather app", "reload radar when unit temper change got error", exception)
        }

        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.logEvent(null, "WeatherRadarFragment: onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uiModel = (viewModel.uiModel.value as WeatherUiModel)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiModel.collect { }
        }
    }

    override fun onPause() {
        AnalyticsUtils.logEvent(null, "WeatherRadarFragment: onPause")

        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // The WebView is detached from its parent before destroy so the container no longer
        // references it.
        if (::radarWeb.isInitialized) {
            (radarWeb.parent as? ViewGroup)?.removeView(radarWeb)
            radarWeb.destroy()
        }
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /** Loads the radar map of [location], unless it is already shown (or there is no map view). */
    fun showRadar(location: Location2?) {
        // Does nothing until onCreateView has created the WebView, or when no location is given.
        if (location == null || !::radarWeb.isInitialized) return
        val url = "https://maps.example/radar-map?lat=${location.latitude}&lng=${location.longitude}"
        // Builds the same query format as onCreateView, so a request whose address equals the one
        // the WebView reports as current is not reloaded.
        if (url != radarWeb.url) radarWeb.loadUrl(url)
    }
}
