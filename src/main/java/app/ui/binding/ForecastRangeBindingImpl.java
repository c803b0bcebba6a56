/*
 * Shows a range bar graph of forecast entries inside a row that is visible only when the forecast
 * feature preference is on and the view model's currentWeather LiveData holds a list. setVariable
 * stores the ForecastViewModel, and the LiveData change callback, setVariable and invalidateAll
 * each set a dirty bit. executeBindings reads and clears those bits, then sets visibility and
 * graph data. The LiveData is observed through local field 0, so a new value reruns the bindings
 * without the variable being set again.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.text2.BindingAdapters;
import com.torraria.forecast.R;
import com.torraria.forecast.controls.graphs.RangeBarGraphPanel;

import java.util.List;

import charts.GraphDataMapper;
import kotlin.collections.CollectionsKt;
import app.forecast.ForecastViewModel;
import app.settings.ui.FeatureFlags;
import app.text2.Checks;

public final class ForecastRangeBindingImpl extends RangeGraphBinding {

    /**
     * Maps the two ids that carry no binding expression to slots 3 and 4 of the array that
     * mapBindings fills. Slots 0 to 2 come from binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout mboundView0;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.forecast_label, 3);
        sViewsWithIds.put(R.id.chevron_right, 4);
    }

    public ForecastRangeBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    /**
     * Slots 0 and 2 go to the superclass, and slot 1 is the inner LinearLayout whose visibility is
     * set later. Clearing the tags removes the binding-tag strings left by inflation, and tagging
     * the root lets the binding be looked up from the view. invalidateAll then replaces the -1
     * with bit 4 and schedules the first pass.
     */
    private ForecastRangeBindingImpl(View view, Object[] arrobj) {
        super(null, view, (LinearLayout) arrobj[0], (RangeBarGraphPanel) arrobj[2]);
        this.mDirtyFlags = -1L;
        ImageView chevronRight = (ImageView) arrobj[4];
        AppCompatTextView forecastLabel = (AppCompatTextView) arrobj[3];
        this.container.setTag(null);
        LinearLayout linearlayout = (LinearLayout) arrobj[1];
        this.mboundView0 = linearlayout;
        linearlayout.setTag(null);
        this.graphPanel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        List arrayList2;
        boolean isEnabled;
        boolean z11;
        androidx.lifecycle.LiveData forecastViewModel;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ForecastViewModel forecastViewModel2 = this.rangeViewModel;
        // Bit 1 means the LiveData changed, bit 2 means the view model was set, and bit 4 means a
        // full rebind; any of them runs this block. Bits 8 and 16 are only added locally, to
        // record the preference outcome.
        long j2 = 7 & j;
        boolean z = false;
        if (j2 != 0) {
            // The preference is read on every pass with a default of true. A change to it only
            // shows once something else sets a dirty bit.
            isEnabled = FeatureFlags.prefs.getBoolean("key_feature_forecast", true);
            if (j2 != 0) {
                j |= isEnabled ? 16L : 8L;
            }
            if (forecastViewModel2 != null) {
                forecastViewModel = forecastViewModel2.currentWeather;
            } else {
                forecastViewModel = null;
            }
            updateLiveDataRegistration(0, forecastViewModel);
            arrayList2 = forecastViewModel != null ? (List) forecastViewModel.getValue() : null;
        } else {
            arrayList2 = null;
            isEnabled = false;
        }
        // Bit 16 is set only when the feature is on. With the feature off, z stays false and the
        // list is never checked.
        if ((j & 16) != 0) {
            z = arrayList2 != null;
        }
        long j4 = 7 & j;
        if (j4 != 0) {
            // Example: with the feature on and a non-null list, j gains bit 16, z is true and z11
            // is true, so both views are shown. With the feature off, j gains bit 8 and z11 is
            // false, so both views are hidden, though the graph data below is still computed.
            z11 = isEnabled ? z : false;
        } else {
            z11 = false;
        }
        if (j4 != 0) {
            BindingAdapters.setVisible(this.mboundView0, z11);
            RangeBarGraphPanel rangeBarGraphPanel = this.graphPanel;
            Checks.checkNotNullParameter(rangeBarGraphPanel, "view");
            // The list is cut with CollectionsKt.take using this resource count before mapping.
            // A null list passes null to toGraphData.
            int integer = rangeBarGraphPanel.getContext().getResources().getInteger(R.integer.weathernow_max_forecasts);
            Context context = rangeBarGraphPanel.getContext();
            Checks.checkNotNullExpressionValue(context, "getContext(...)");
            rangeBarGraphPanel.setGraphData(GraphDataMapper.toGraphData(context, arrayList2 != null ? CollectionsKt.take((Iterable) arrayList2, integer) : null));
            BindingAdapters.setVisible(this.graphPanel, z11);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        LiveData observed = (LiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.torraria.forecast.BR.forecastData == variableId) {
            this.rangeViewModel = (ForecastViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(com.torraria.forecast.BR.forecastData);
            requestRebind();
            return true;
        }
        return false;
    }
}
