/*
 * Shows the device-location card and the favourites through a ConcatAdapter (GPS adapter first) in
 * a grid whose column count follows the screen width. Collectors, menu, scroll and drag helpers
 * from the listeners package receive this fragment and act on its public fields. A card tap
 * serialises its Location2 to JSON and navigates to the Now screen with it. editMode, changed only
 * by toggleEditMode, decides whether favourites taps select or open, allows dragging and picks the
 * menu items. Leaving edit mode resets the selection and every flag. The search screen's answer,
 * parsed by SearchContract, is passed to a LocationsMenuHandler.
 */
package com.torraria.forecast.main

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.forecast.listeners.ColorAnimationListener
import app.forecast.listeners.GpsPanelUpdater
import app.forecast.listeners.LocationsDragCallback
import app.forecast.listeners.LocationsFragmentRef
import app.forecast.listeners.LocationsInitCollector
import app.forecast.listeners.LocationsLauncher
import app.forecast.listeners.LocationsMenuHandler
import app.forecast.listeners.LocationsRefreshLambda
import app.forecast.listeners.LocationsScrollListener
import app.forecast.listeners.LocationsSecondCollector
import app.forecast.listeners.LocationsSpanSizeLookup
import app.forecast.listeners.LocationsTitleUpdater
import app.forecast.ui.GpsPanelAdapter
import app.listeners.AdapterListener
import app.search.AlreadyExists
import app.search.Failed
import app.search.SearchResult
import app.search.Success
import app.text2.Checks
import app.ui.binding.FragmentLocationsBinding
import app.weather.WeatherViewModel
import app.weather.view.LocationPanelUiModel
import base.BaseToolbarFragment
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.torraria.forecast.BR
import com.torraria.forecast.R
import com.torraria.forecast.activities.LocationSearchActivity
import com.torraria.forecast.adapters.FavoritesPanelAdapter
import kotlinx.coroutines.launch
import location.Location2
import okio.Buffer
import prefs.AppPreferences
import scope.FragmentScopes
import ui.PanelCardViewHolder

/**
 * The saved locations: the device's location (while GPS is on) and the favourites as weather
 * cards. A tap shows the location on the Now screen; the FAB adds one through the search screen;
 * the toolbar's edit mode selects cards for deletion.
 */
class LocationsFragment : BaseToolbarFragment() {

    /**
     * Set in onCreateView and valid only while the view exists, which is why hideLocations checks
     * view first.
     */
    lateinit var binding: FragmentLocationsBinding

    lateinit var mFavoritesAdapter: FavoritesPanelAdapter

    lateinit var mGPSPanelAdapter: GpsPanelAdapter

    lateinit var mConcatAdapter: ConcatAdapter

    /**
     * Read by the favourites tap listener, DragHelper.getMovementFlags and updateMenu.
     */
    @JvmField
    var editMode = false

    /**
     * Set by any tap in edit mode; reset only when edit mode is left.
     */
    @JvmField
    var selectionMode = false

    /** The favourites were moved or removed during edit mode. */
    @JvmField
    var orderChanged = false

    /** The first favourite changed during edit mode. */
    @JvmField
    var topChanged = false

    /**
     * Runs on the main thread; onDestroyView drops whatever is still posted to it.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    val viewModel: WeatherViewModel by viewModels()

    /**
     * Registered in onCreate, before the FAB that launches it exists. Its input is always null.
     */
    private lateinit var searchLauncher: ActivityResultLauncher<Unit?>

    override fun titleRes() = R.string.label_favoritelocations

    fun getToolbar(): Toolbar = requireToolbar()

    /** The view whose colour marks edit mode (the app bar). */
    fun backgroundView(): View = appBarLayout

    /** What reloads the list after a location was added. */
    fun locationsAdapter(): WeatherViewModel = viewModel

    /** Messages show above the add button. */
    fun snackbarAnchor(): View = binding.root

    fun showMessage(snackbar: app.snackbar.Snackbar) {
        snackbar.show(snackbarAnchor())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This handler instance only receives search results; the toolbar gets its own instance in
        // onCreateView.
        val handler = LocationsMenuHandler(this)
        searchLauncher = registerForActivityResult(SearchContract) { handler.onActivityResult(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base fragment's view is the root; the locations layout is inflated and attached into
        // it (attachToRoot true).
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_locations, root, true)
        // Ties the binding's observed data to the view's lifecycle instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        // The toolbar carries the title.
        binding.titleText.visibility = View.GONE
        with(requireToolbar()) {
            inflateMenu(R.menu.locations)
            setOnMenuItemClickListener(LocationsMenuHandler(this@LocationsFragment))
        }

        // A GPS card tap always opens its location; items that are not LocationPanelUiModel are
        // ignored.
        val open = AdapterListener { _, item -> (item as? LocationPanelUiModel)?.let { showLocation(it) } }
        mGPSPanelAdapter = GpsPanelAdapter().apply { listener = open }
        mFavoritesAdapter = FavoritesPanelAdapter().apply {
            listener = AdapterListener { _, item -> (item as? LocationPanelUiModel)?.let { if (editMode) select(it) else showLocation(it) } }
            decorationHelper = LocationsFragmentRef(this@LocationsFragment)
        }
        viewLifecycleOwner.lifecycle.addObserver(mFavoritesAdapter)
        mConcatAdapter = ConcatAdapter(mGPSPanelAdapter, mFavoritesAdapter)
        // 360dp per column, at least one. Example: 800dp gives 800/360 = 2 columns; under 720dp
        // gives 1.
        val columns = (resources.configuration.screenWidthDp / 360).coerceAtLeast(1)
        val gridLayoutManager = LocationsGridLayoutManager(requireContext(), columns)
        gridLayoutManager.spanSizeLookup = LocationsSpanSizeLookup(this, gridLayoutManager)
        binding.recyclerList.layoutManager = gridLayoutManager
        binding.recyclerList.adapter = mConcatAdapter
        binding.recyclerList.addOnScrollListener(LocationsScrollListener(this))
        // DragHelper allows drags only for favourites in edit mode.
        ItemTouchHelper(DragHelper()).attachToRecyclerView(binding.recyclerList)

        binding.fab.setText(R.string.label_fab_add_location)
        binding.fab.setOnClickListener { searchLauncher.launch(null) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every collector runs in the view's lifecycle scope, so all of them stop when the view is
        // destroyed.
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { LocationsInitCollector(this@LocationsFragment).invoke(this) }
        scope.launch { LocationsLauncher(this@LocationsFragment).invoke(this) }
        scope.launch { LocationsSecondCollector(this@LocationsFragment).invoke(this) }
        scope.launch {
            viewModel.favoritesState.collect { gps ->
                @Suppress("UNCHECKED_CAST")
                (GpsPanelUpdater(this@LocationsFragment, null) as suspend (Any?) -> Unit).invoke(gps)
            }
        }
        FragmentScopes.launch(this, LocationsRefreshLambda(this, null))
        // Brings the menu in line with editMode, which may already be set when the view is
        // recreated.
        updateMenu()
    }

    override fun onDestroyView() {
        // Drops pending callbacks so none run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** Edit mode: the app bar takes the highlight colour, the add button hides, done replaces edit. */
    fun toggleEditMode() {
        editMode = !editMode
        if (!editMode) {
            // Each selected card is unpinned and redrawn before the list is cleared; clearing
            // first would lose the references to those cards.
            mFavoritesAdapter.pinnedItems.forEach { unpin(it as LocationPanelUiModel) }
            mFavoritesAdapter.pinnedItems.clear()
            requireToolbar().setTitle(titleRes())
            selectionMode = false
            orderChanged = false
            topChanged = false
        }
        val context = requireContext()
        val normal = Checks.resolveColorAttr(context, com.google.android.material.R.attr.colorSurface)
        val highlight = Checks.resolveColorAttr(context, com.google.android.material.R.attr.colorPrimaryVariant)
        // Surface to primaryVariant on entry, and back on exit. Each frame's colour goes to
        // ColorAnimationListener.
        val animator = if (editMode) ValueAnimator.ofArgb(normal, highlight) else ValueAnimator.ofArgb(highlight, normal)
        animator.addUpdateListener(ColorAnimationListener(this, 0))
        animator.start()
        if (editMode) binding.fab.hide() else binding.fab.show()
        updateMenu()
    }

    fun exitEditMode() {
        // Does nothing outside edit mode, so callers need not check the state.
        if (editMode) toggleEditMode()
    }

    /** A card moved out of its pinned place: it is drawn as an ordinary favourite again. */
    fun unpin(panelItem: LocationPanelUiModel) {
        panelItem.isCurrent = false
        // A negative position means the adapter no longer holds the card, and nothing is notified.
        val position = mFavoritesAdapter.getPositionOf(panelItem)
        if (position >= 0) mFavoritesAdapter.notifyItemChanged(position)
    }

    /** In edit mode a tap selects or clears a favourite card; the title counts the selection and delete shows with one. */
    private fun select(model: LocationPanelUiModel) {
        val selected = mFavoritesAdapter.pinnedItems
        model.isPinned = true
        // remove returns true for a selected card, making it unselected; otherwise it becomes
        // selected and is added. Example: first tap, remove false, so isCurrent is true and the
        // card is added; second tap, remove true, so isCurrent is false.
        model.isCurrent = !selected.remove(model)
        if (model.isCurrent) selected.add(model)
        selectionMode = true
        mFavoritesAdapter.notifyItemChanged(mFavoritesAdapter.getPositionOf(model))
        // Passes a copy, so later taps do not change the list the updater reads.
        LocationsTitleUpdater(this, ArrayList(selected), null).invoke(null, null)
    }

    /** In edit mode a favourite card is dragged to another place; the order is saved when it is let go. */
    private inner class DragHelper : ItemTouchHelper.Callback() {
        private val listener = LocationsDragCallback(this@LocationsFragment)

        /**
         * Only favourites cards, only in edit mode, in all four directions; swipe flags are 0. The
         * GPS card never moves.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = makeMovementFlags(
            if (editMode && viewHolder is PanelCardViewHolder && viewHolder.bindingAdapter === mFavoritesAdapter)
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0, 0)

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Dropping onto the GPS card or any holder of another adapter is refused, so
            // favourites never leave their section.
            if (target !is PanelCardViewHolder || target.bindingAdapter !== mFavoritesAdapter) return false
            // bindingAdapterPosition is relative to the favourites adapter, not to the
            // ConcatAdapter.
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            synchronized(mFavoritesAdapter) {
                // removeAt and then add at the target's data index shifts the items in between by
                // one. The adapter lock is the same one clearView takes to read items.
                with(mFavoritesAdapter) { items.add(toDataPosition(to), items.removeAt(toDataPosition(from))) }
            }
            // Notified with adapter positions, while items was changed at data positions.
            mFavoritesAdapter.notifyItemMoved(from, to)
            return true
        }

        override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int,
                             target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            listener.onMoved(recyclerView, viewHolder, target)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = listener.onSwiped(viewHolder, direction)

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            listener.clearView(recyclerView, viewHolder)
            // Runs when a drag ends and reads each favourite's query in its new order, under the
            // same lock as onMove.
            val keys = synchronized(mFavoritesAdapter) { mFavoritesAdapter.items.map { (it as LocationPanelUiModel).locationData?.query } }
            // Saves each query's new index. Example: order [B, A, C] writes B→0, A→1, C→2. A null
            // query is skipped but still uses up its index.
            lifecycleScope.launch { keys.forEachIndexed { i, key -> if (key != null) AppPreferences.getInstance().updatePair(key, i) } }
        }
    }

    /** At the end of the exit animation the list is no longer drawn. */
    fun hideLocations() {
        if (view != null) binding.recyclerList.visibility = View.INVISIBLE
    }

    private fun updateMenu() {
        val menu = requireToolbar().menu
        menu.findItem(R.id.action_editmode)?.isVisible = !editMode
        menu.findItem(R.id.action_done)?.isVisible = editMode
        // Delete is forced hidden outside edit mode and left as it is inside it.
        if (!editMode) menu.findItem(R.id.action_delete)?.isVisible = false
    }

    /** Shows the card's location on the Now screen, which replaces the one shown before. */
    private fun showLocation(model: LocationPanelUiModel) {
        // A card without location data does nothing.
        val location = model.locationData ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // The Now screen is told this is the home location when the source code is -1 or it
            // equals the saved home location.
            val home = model.getSourceCode() == -1 || location == AppPreferences.getInstance().homeLocation()
            val buffer = Buffer()
            JsonWriter.of(buffer).use { location.writeJson(it) }
            val args = Bundle().apply {
                // readUtf8 drains the buffer, giving the whole JSON text written above.
                putString("data", buffer.readUtf8())
                putBoolean("home", home)
            }
            // popUpTo the Now screen, inclusive, removes the old Now screen so the new one
            // replaces it instead of stacking on top.
            NavHostFragment.findNavController(this@LocationsFragment).navigate(
                R.id.weatherNowFragment, args,
                NavOptions.Builder().setPopUpTo(R.id.weatherNowFragment, true).build()
            )
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * The location search screen: its answer is the chosen place ("data", a Location2 JSON),
         * new (-1) or already saved (-2); anything else is a failure.
         */
        private object SearchContract : ActivityResultContract<Unit?, SearchResult>() {
            override fun createIntent(context: Context, input: Unit?) = Intent(context, LocationSearchActivity::class.java)

            override fun parseResult(resultCode: Int, intent: Intent?): SearchResult {
                val json = intent?.getStringExtra("data")
                // A missing, blank or unparsable payload gives null; runCatching turns a parse
                // exception into null.
                val location = json?.takeIf { it.isNotBlank() }?.let {
                    runCatching { Location2().apply { readJson(JsonReader.of(Buffer().writeUtf8(it))) } }.getOrNull()
                }
                // The location is checked first, so a bad payload is Failed even when the code is
                // RESULT_OK.
                return when {
                    location == null -> Failed()
                    resultCode == Activity.RESULT_OK -> Success(location)
                    resultCode == -2 -> AlreadyExists(location)
                    else -> Failed()
                }
            }
        }
    }
}
