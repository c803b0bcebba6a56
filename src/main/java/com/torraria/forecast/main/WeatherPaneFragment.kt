package com.torraria.forecast.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import app.forecast.listeners.ViewModelLazyLambda
import app.ui.binding.LocationHeaderBinding
import app.ui.binding.WeatherListBinding
import app.weather.WeatherNowViewModel
import app.weather.WeatherViewModel2
import app.weather.ui.ClickDispatcher
import base.BaseToolbarFragment
import com.torraria.forecast.R
import kotlinx.coroutines.launch
import theme.resolveDrawableAttr

/**
 * A detail screen of the Now screen's two-pane layout (two_pane_graph): a toolbar whose up arrow
 * goes back, the location header below it and a list. Side by side with the Now screen
 * (TwoPaneState.isSideBySide) the header and the up arrow are hidden, since the Now screen shows
 * the location already.
 */
abstract class WeatherPaneFragment : BaseToolbarFragment() {

    lateinit var headerBinding: LocationHeaderBinding

    lateinit var binding: WeatherListBinding

    /** The Now screen's weather: the location on screen and its current conditions. */
    val weatherViewModel: WeatherViewModel2 by activityViewModels()

    /** The two-pane state, scoped to two_pane_graph (ViewModelLazyLambda kind 7). */
    @JvmField
    val nowViewModel: Lazy<WeatherNowViewModel> = lazy {
        val graphEntry = ViewModelLazyLambda(7, lazy { NavHostFragment.findNavController(this) }).invoke()
        ViewModelProvider(graphEntry as NavBackStackEntry)[WeatherNowViewModel::class.java]
    }

    private var singlePane = true

    /** ClickDispatcher's kind for this screen's up arrow (back). */
    protected abstract fun backClickKind(): Int

    /** The first-commit lambda that applies a TwoPaneState to this screen (header and pane mode). */
    protected open fun paneStateLambda(): Any? = null

    /** Applies each two-pane state to this screen while its view lives. */
    protected open suspend fun collectPaneState() {
        val lambda = paneStateLambda() ?: return
        nowViewModel.value.state.collect { state -> runLambda(lambda, state) }
    }

    /** Only in single-pane mode does the toolbar show the up arrow. */
    open fun setSinglePane(singlePane: Boolean) {
        this.singlePane = singlePane
        if (view != null) {
            requireToolbar().navigationIcon =
                if (singlePane) resolveDrawableAttr(requireContext(), R.attr.homeAsUpIndicator) else null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        requireToolbar().setNavigationOnClickListener(ClickDispatcher(this, backClickKind()))
        headerBinding = LocationHeaderBinding.inflate(inflater, appBarLayout)
        headerBinding.lifecycleOwner = viewLifecycleOwner
        headerBinding.setViewModel(weatherViewModel)
        val content = FrameLayout(root.context)
        root.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding = WeatherListBinding.inflate(inflater, content)
        binding.lifecycleOwner = viewLifecycleOwner
        setSinglePane(singlePane)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { collectPaneState() }
    }

    /** Runs a first-commit suspend lambda (a SuspendLambda taking one value) for [value]. */
    @Suppress("UNCHECKED_CAST")
    protected suspend fun runLambda(lambda: Any, value: Any?) {
        (lambda as suspend (Any?) -> Unit).invoke(value)
    }
}
