/*
 * Data binding for an hourly forecast list inside a container. It uses the same dirtyFlags scheme
 * as the details binding: bit 1 is a change to the observed LiveData, bit 2 a new view model and
 * bit 4 invalidate all. executeBindings snapshots and clears the flags, observes the view model's
 * forecastSummaries, and submits its current list to the recycler's adapter. It then passes a
 * feature flag and that list to BindingAdapters for both the recycler and its container.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.text2.BindingAdapters
import com.torraria.forecast.R
import com.torraria.forecast.adapters.HourlyForecastItemAdapter

import app.forecast.ForecastViewModel
import app.settings.ui.FeatureFlags

/**
 * Slots in bindings hold the root at 0, the container at 1, the recycler at 2, a text view at 3
 * and an image at 4.
 */
class HourlyForecastBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    ForecastListBindingBase(null, view, bindings[2] as RecyclerView) {
    var dirtyFlags: Long = -1L

    /** This layout's name for the base view recyclerView. */
    val hourlyRecycler: RecyclerView get() = recyclerView
    val forecastContainer: LinearLayout

    /**
     * mapBindings is asked for five views, and sViewIdsToSpan places two of them by id.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 5, null, sViewIdsToSpan))

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }

        val viewModel = viewModel
        val cond = (flags and 7L) != 0L

        val showDetail = if (cond) {
            FeatureFlags.preferences.getBoolean("key_feature_hrforecast", true)
        } else false

        val hourlyList = if (cond) {
            // The LiveData is cast without checking element types, so the list is treated only as
            // List<*>.
            @Suppress("UNCHECKED_CAST") val hourlyForecast = viewModel?.forecastSummaries as androidx.lifecycle.LiveData<List<*>>?
            updateLiveDataRegistration(0, hourlyForecast)
            // Null until the LiveData has a value, and that null is passed on to the adapter and
            // visibility helpers.
            hourlyForecast?.value
        } else null

        if (cond) {
            val grid = hourlyRecycler
            if (grid.adapter is HourlyForecastItemAdapter) {
                (grid.adapter as HourlyForecastItemAdapter).submitList(hourlyList)
            }
            // The recycler and its container get the same flag and list.
            BindingAdapters.showIfEnabledAndNotEmpty(hourlyRecycler, showDetail, hourlyList)
            BindingAdapters.showIfEnabledAndNotEmpty(forecastContainer, showDetail, hourlyList)
        }
    }

    override fun hasPendingBindings() = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot 0 is the forecastSummaries LiveData registered above, and only its field id 0 marks
        // bit 1.
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 1L }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // This binding's view model variable is identified by BR.forecastData.
        if (com.torraria.forecast.BR.forecastData == variableId) {
            setViewModel(variable as ForecastViewModel?)
            return true
        }
        return false
    }

    override fun setViewModel(viewModel: ForecastViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        notifyPropertyChanged(3)
        requestRebind()
    }

    init {
        bindings[4] as ImageView
        bindings[3] as AppCompatTextView
        hourlyRecycler.setTag(null)
        val rootLayout = bindings[0] as LinearLayout
        rootLayout.setTag(null)
        // The container is assigned before invalidateAll at the end of init.
        forecastContainer = bindings[1] as LinearLayout
        forecastContainer.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    companion object {
        /**
         * Maps the label and chevron ids to binding slots 3 and 4, which are the slots cast in
         * init.
         */
        val sViewIdsToSpan = SparseIntArray().apply {
            put(R.id.hourly_forecast_label, 3)
            put(R.id.chevron_right, 4)
        }
    }
}
