/*
 * Data binding for a details grid and its title. Setters and change callbacks set bits in
 * dirtyFlags, where 1 means the observed uiState changed, 2 means a new view model and 4 means
 * invalidate all. executeBindings takes and clears those bits under the object lock, then reads
 * uiState and registers it for observation. It replaces the grid adapter's rows with a filtered
 * copy when they differ, and shows or hides grid and title according to a feature flag and whether
 * details exist.
 */
package app.ui.binding

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.torraria.forecast.R
import com.torraria.forecast.adapters.DetailsItemGridAdapter
import com.torraria.forecast.controls.ExpandingGridView

import app.settings.ui.FeatureFlags
import app.weather.ui.DetailKind
import app.weather.ui.DetailRow
import app.weather.WeatherViewModel2

/**
 * Slots in bindings hold the root LinearLayout at 0, the title at 1 and the grid at 2.
 */
class DetailsViewBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    ForecastGridBinding(null, view, bindings[2] as ExpandingGridView, bindings[1] as AppCompatTextView) {
    /**
     * Starts with every bit set, but init overwrites it with 4 through invalidateAll.
     */
    var dirtyFlags: Long = -1L

    /** This layout's names for the base views gridView and titleText. */
    val detailsGrid: ExpandingGridView get() = gridView
    val detailsLabel: AppCompatTextView get() = titleText

    constructor(view: View) : this(view, mapBindings(null, view, 3, null, null))

    init {
        detailsGrid.setTag(null)
        detailsLabel.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Runs last so the first binding pass sees the views already tagged.
        invalidateAll()
    }

    override fun executeBindings() {
        val flags: Long
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }

        val viewModel = viewModel
        // Any of bits 1, 2 or 4 triggers a full pass; for example, flags 2 after setViewModel
        // gives 2 and 7, which is 2, so cond is true.
        val cond = (flags and 7L) != 0L

        val showDetail = if (cond) {
            FeatureFlags.preferences.getBoolean("key_feature_details", true)
        } else false

        val details = if (cond) {
            val uiState = viewModel?.uiState
            // Registering uiState as slot 0 routes its later changes to onFieldChange with
            // localFieldId 0, which sets bit 1.
            updateRegistration(0, uiState)
            uiState?.value?.details
        } else null

        if (cond) {
            val grid = detailsGrid
            if (grid.adapter is DetailsItemGridAdapter) {
                val detailsAdapter = grid.adapter as DetailsItemGridAdapter
                val newItems = details?.values
                val items = detailsAdapter.items
                // The adapter is left alone when it already holds the same rows in the same order.
                val unchanged = items != null && run {
                    // A null items list never counts as unchanged, so the adapter is always
                    // refilled. A size mismatch means changed, and a List is compared index by
                    // index.
                    if (newItems is Collection<*>) {
                        if (items.size != newItems.size) {
                            return@run false
                        }
                        if (newItems is List<*>) {
                            for (index in 0 until items.size) {
                                if (items[index] != newItems[index]) {
                                    return@run false
                                }
                            }
                            return@run true
                        }
                    }
                    // For other iterables both iterators must run out together. A null newItems
                    // matches only an empty items list.
                    val iterator = items.iterator()
                    val newIterator = newItems?.iterator()
                    while (iterator.hasNext()) {
                        if (newIterator == null || !newIterator.hasNext() || iterator.next() != newIterator.next()) {
                            return@run false
                        }
                    }
                    newIterator == null || !newIterator.hasNext()
                }
                if (!unchanged) {
                    // Stays null when there are no new rows, so the adapter is given null instead
                    // of an empty list.
                    var filtered: ArrayList<DetailRow>? = null
                    if (newItems != null) {
                        filtered = ArrayList()
                        for (row in newItems) {
                            // Sun and moon rows stay out of the grid while their own features are enabled.
                            val drop = (
                                    row.kind == DetailKind.SUNRISE || row.kind == DetailKind.SUNSET)
                                    && FeatureFlags.preferences.getBoolean("key_feature_sunphase", true)
                            val dropMoon = (
                                    row.kind == DetailKind.MOONRISE || row.kind == DetailKind.MOONSET || row.kind == DetailKind.MOONPHASE)
                                    && FeatureFlags.preferences.getBoolean("key_feature_moonphase", true)
                            if (!drop && !dropMoon) {
                                filtered.add(row)
                            }
                        }
                    }
                    detailsAdapter.items = filtered
                    // Tells the grid to redraw after its rows are replaced.
                    detailsAdapter.notifyDataSetChanged()
                }
            }

            // Visibility is decided from the whole details map, not from the filtered rows.
            detailsGrid.setVisibility(
                if (showDetail && details != null && !details.isEmpty()) View.VISIBLE
                else View.GONE
            )
            detailsLabel.setVisibility(
                if (showDetail && details != null && !details.isEmpty()) View.VISIBLE
                else View.GONE
            )
        }
    }

    /**
     * Any unprocessed bit counts as pending.
     */
    override fun hasPendingBindings() = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only slot 0, the uiState registration, is handled here.
        if (localFieldId != 0) {
            return false
        }
        // Only field id 0 from that slot marks bit 1. Other field ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 1L }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (com.torraria.forecast.BR.viewModel == variableId) {
            setViewModel(variable as WeatherViewModel2?)
            return true
        }
        return false
    }

    /**
     * Sets bit 2 before requesting a rebind, so the next pass reads the new view model.
     */
    override fun setViewModel(viewModel: WeatherViewModel2?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        notifyPropertyChanged(6)
        requestRebind()
    }
}
