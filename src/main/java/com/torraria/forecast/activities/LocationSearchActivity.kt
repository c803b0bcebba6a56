/*
 * Hosts a location search screen: a search bar sends queries to LocationSearchViewModel, and a
 * RecyclerView shows results through a ConcatAdapter that starts with only the results adapter.
 * onCreate sets up the window transitions before super.onCreate and inflation. It then wires the
 * bar's buttons, text watcher, focus and editor listeners, restores any saved query, and starts
 * four coroutines in lifecycleScope that fetch and collect view model data. search() puts the
 * shared view model state into loading and replaces the view model's job, so only the newest
 * query's search keeps running. Theme callbacks repaint the background, the app bar and the system
 * bars.
 */
package com.torraria.forecast.activities

import analytics.ThemeChangeListener
import app.analytics.ThemeMode
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.locationsearch.LocationSelectionListener as d1
import app.text2.Checks
import com.torraria.forecast.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import app.ui.binding.ListScreenBinding
import app.ui.binding.SearchViewBaseBinding
import display.SystemBarColors
import androidx.core.view.GestureDetectorCompat as SearchGestureDetector
import host.SearchHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.locale.LocaleAwareActivity
import app.locationsearch.GestureTouchListener
import app.locationsearch.LocationGestureListener
import app.locationsearch.LocationSearchClickListener
import app.locationsearch.LocationSearchFocusListener
import app.locationsearch.SearchEditorActionListener
import app.locationsearch.SearchTextWatcher
import locationsearch.collectItems
import locationsearch.collectState
import locationsearch.collectSuggestions
import locationsearch.fetchLocations
import prefs.AppPreferences
import app.search.LocationSearchViewModel
import app.search.copy
import app.search.searchLocation
import app.forecast.ui.CreditsHeaderAdapter
import app.forecast.ui.LocationQueryAdapter
import util.ArrayUtils

class LocationSearchActivity : LocaleAwareActivity(), ThemeChangeListener, SearchHost {

    companion object {
        const val ZERO = 0
        const val STATIC_INIT = 0

        @JvmStatic
        fun hideKeyboard(view: View?) {
            // Returns early without a view, and also returns when the context is null or its input
            // method service is not an InputMethodManager, because the outer let then yields null
            // and the elvis return fires.
            if (view == null) return
            var imm: InputMethodManager? = null
            view.context?.let { context ->
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm = it }
            }?: return

            // The window token ties the hide request to the window the view is attached to, and
            // flags of ZERO ask for no special hide behavior.
            val ctx = view.windowToken
            imm?.hideSoftInputFromWindow(ctx, ZERO)
        }
    }

    // تصريحات لواجهات المستخدم
    lateinit var binding: ListScreenBinding
    lateinit var searchBarBinding: SearchViewBaseBinding
    lateinit var adapter: ConcatAdapter
    lateinit var resultsAdapter: LocationQueryAdapter
    lateinit var loadingAdapter: CreditsHeaderAdapter

    // تصريحات إضافية
    val viewModel: LocationSearchViewModel by viewModels()

    val selectionListener = d1(this, 2)

    /**
     * One gesture listener instance is kept for the activity's lifetime and is wrapped by the
     * gesture detector built in onCreate.
     */
    val touchHandler = LocationGestureListener(this)

    // يضع الحالة في وضع التحميل ويلغي البحث السابق قبل بدء بحث جديد
    fun search(query: String) {
        viewModel.state.update { currentState ->
            currentState.copy(isLoading = true)
        }
        viewModel.job?.cancel(null)
        // Launched in viewModelScope on Dispatchers.Default, so the search runs off the main
        // thread and survives activity recreation; it ends on completion, on the next search call,
        // or when the view model is cleared.
        viewModel.job = viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.searchLocation(query)
        }
    }

    /**
     * Resolves the background and surface colors from the current theme, then sets both to black
     * for AMOLED_DARK, so in that mode the root, the app bar and the bars all get Color.BLACK.
     */
    fun applyTheme(themeMode: ThemeMode) {
        var backgroundColor: Int = Checks.resolveColor(this, android.R.attr.colorBackground)
        var primaryColor7: Int = Checks.resolveColor(this, R.attr.colorSurface)

        if (themeMode == ThemeMode.AMOLED_DARK) {
            backgroundColor = Color.BLACK
            primaryColor7 = Color.BLACK
        }

        binding.root.setBackgroundColor(backgroundColor)

        // A MaterialShapeDrawable background has only its fill color changed, so its shape is
        // kept; any other background is replaced by a plain color.
        if (binding.appBar.background is MaterialShapeDrawable) {
            (binding.appBar.background as MaterialShapeDrawable).setFillColor(ColorStateList.valueOf(primaryColor7))
        } else {
            binding.appBar.setBackgroundColor(primaryColor7)
        }

        // The result is dark if the app's night mode setting equals 1 or if the system is in dark
        // mode; either one alone is enough.
        val isDark = (Checks.getNightModeSetting(this) ==
                1) || Checks.isSystemInDarkMode(this)

        SystemBarColors.setColors(window, backgroundColor, 0,
            if (isDark) 0 else backgroundColor
        )
        // Light system bars are turned on exactly when isDark is false.
        ArrayUtils.setLightSystemBars(window, !isDark)
    }

    override fun onThemeChanged(themeMode: ThemeMode) {
        applyTheme(themeMode)
    }

    override fun onThemeSettingChanged() {
        // Reads the stored theme mode from AppPreferences, unlike onThemeChanged, which receives
        // it directly.
        applyTheme(AppPreferences.getInstance().getThemeMode())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so these calls come before
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        // Marks the whole content view as the shared element container that the three
        // MaterialContainerTransform instances below target.
        findViewById<View>(android.R.id.content).transitionName = "shared_element_container"
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())

        val enter = MaterialContainerTransform().apply {
            addTarget(android.R.id.content)
            // Entering animates over 300 ms, while the return and exit transitions below use 250
            // ms.
            duration = 300L
        }
        window.sharedElementEnterTransition = enter

        val `return` = MaterialContainerTransform().apply {
            addTarget(android.R.id.content)
            duration = 250L
        }
        window.sharedElementReturnTransition = `return`

        val exit = MaterialContainerTransform().apply {
            addTarget(android.R.id.content)
            duration = 250L
        }
        window.sharedElementExitTransition = exit

        super.onCreate(savedInstanceState)

        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Gives data binding the activity's lifecycle, so bound observable data updates follow it.
        binding.lifecycleOwner = this

        searchBarBinding = binding.searchActionBar
        searchBarBinding.lifecycleOwner = this

        // Passing null removes any insets listener on the root.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, null)
        // Makes the root transition as one group instead of its children animating separately.
        ViewGroupCompat.setTransitionGroup(binding.root as ViewGroup, true)

        searchBarBinding.backButton.setOnClickListener(
            LocationSearchClickListener(this, ZERO)
        )
        searchBarBinding.closeButton.setOnClickListener(
            LocationSearchClickListener(this, 1)
        )
        // The close button starts hidden.
        searchBarBinding.closeButton.visibility = View.GONE
        searchBarBinding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        searchBarBinding.searchInput.onFocusChangeListener =
            LocationSearchFocusListener(this, ZERO)
        searchBarBinding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))

        // Tells RecyclerView that adapter content changes do not change the list's own size, which
        // lets it skip relayout of the list view itself.
        binding.recyclerList.setHasFixedSize(true)
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        resultsAdapter = LocationQueryAdapter().apply {
            listener = selectionListener
        }
        // The ConcatAdapter starts with only resultsAdapter; loadingAdapter is created below but
        // not added here.
        adapter = ConcatAdapter(resultsAdapter)
        binding.recyclerList.adapter = adapter
        loadingAdapter = CreditsHeaderAdapter()

        val gestureDetector =
            SearchGestureDetector(this, touchHandler)
        // Raw touches on the list go through GestureTouchListener, which is given the detector
        // built from touchHandler.
        binding.recyclerList.setOnTouchListener(GestureTouchListener(this, gestureDetector))

        // A query saved by onSaveInstanceState under "search_text" is restored only when it is not
        // blank, since blank text is saved as an empty string.
        if (savedInstanceState != null) {
            val saved = savedInstanceState.getString("search_text")
            if (saved != null && !saved.isBlank()) {
                searchBarBinding.searchInput.setText(saved, TextView.BufferType.EDITABLE)
            }
        }

        val primary: Int = Checks.resolveColor(this, R.attr.colorPrimarySurface)
        // The same primary surface color is passed for all three color arguments.
        SystemBarColors.setColors(window, primary, primary, primary)

        // Each producer or collector gets its own coroutine so they run concurrently, and
        // lifecycleScope cancels all four when the activity is destroyed.
        lifecycleScope.launch {
            fetchLocations()
        }
        lifecycleScope.launch {
            collectSuggestions()
        }
        lifecycleScope.launch {
            collectItems()
        }
        lifecycleScope.launch {
            collectState()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume so the search field is ready for typing.
        searchBarBinding.searchInput.requestFocus()
    }

    override fun onPause() {
        // The keyboard is hidden while the field still has focus and a window token, and focus is
        // cleared afterwards, before the activity pauses.
        hideKeyboard(searchBarBinding.searchInput)
        searchBarBinding.searchInput.clearFocus()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null or blank text is saved as an empty string, which onCreate then skips when
        // restoring.
        val str: String = if (searchBarBinding.searchInput.text != null && !searchBarBinding.searchInput.text.isBlank()) {
            searchBarBinding.searchInput.text.toString()
        } else {
            ""
        }
        outState.putString("search_text", str)
        super.onSaveInstanceState(outState)
    }

}
