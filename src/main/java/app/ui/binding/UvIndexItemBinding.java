/*
 * Binds the UV-index row to the view model's state flow. setViewModel sets bit 2, state-flow
 * changes set bit 1 and invalidateAll sets bit 4, and each of them requests a rebind.
 * executeBindings reads the key_feature_uv preference and the current model's UvIndexInfo, then
 * writes visibility, a "value, description" title, the weather icon and the progress bar. The row
 * is hidden when the preference is off or no UV info exists.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BindingUtils;
import app.settings.ui.FeatureFlags;
import kotlinx.coroutines.flow.StateFlow;
import app.text2.BindingAdapters;
import util.AddressMapper;
import app.weather.WeatherViewModel2;
import app.weather.ui.UvIndexInfo;
import app.weather.ui.WeatherUiModel;
import com.torraria.common.controls.IconControl;
import com.torraria.forecast.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class UvIndexItemBinding extends IconProgressBaseBinding {

    /**
     * Only the label, slot 5, is found by id; slots 0 to 4 are tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-change bitmask guarded by this object's lock. It holds -1 until the constructor's
     * invalidateAll sets it to 4.
     */
    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.uv_label, 5);
    }

    public UvIndexItemBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private UvIndexItemBinding(View view, Object[] bindings) {
        // Slot 3 is the title text, 2 the weather icon and 4 the progress bar.
        super(null, view, (AppCompatTextView) bindings[3], (IconControl) bindings[2], (LinearProgressIndicator) bindings[4]);
        this.mDirtyFlags = -1;
        TextView textView5 = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.weatherIcon.setTag(null);
        this.progressBar.setTag(null);
        // Lets data binding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int uvValue = 0;
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so changes arriving during the pass
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final WeatherViewModel2 viewModel = this.viewModel;
        String uvTitle = null;
        String icon = null;
        boolean uvEnabled = false;
        boolean uvIndexPresent = false;
        boolean isUvNull = false;
        WeatherUiModel uiModel;
        UvIndexInfo uvInfo = null;
        int visibility = View.VISIBLE;
        int progress = 0;
        int max = 0;
        int color = 0;

        if ((dirtyFlags & 7L) != 0) {
            // uvEnabled is the negation of key_feature_uv, which defaults to true. It is therefore
            // true only when the setting is off, and in that case it hides the row below.
            uvEnabled = !FeatureFlags.preferences.getBoolean("key_feature_uv", true);
            if ((dirtyFlags & 7) != 0) {
                if (uvEnabled) dirtyFlags |= 0x40L;
                else dirtyFlags |= 0x20L;
            }

            kotlinx.coroutines.flow.StateFlow uiState = null;
            if (viewModel != null) {
                uiState = viewModel.uiState;
            }
            // Slot 0 matches the only index that onFieldChange accepts.
            BindingUtils.updateRegistration(this, 0, uiState);
            uiModel = null;
            if (uiState != null) {
                uiModel = (WeatherUiModel) uiState.getValue();
            }
            if (uiModel != null) {
                uvInfo = uiModel.uvIndex;
            }
            // Without info, icon stays null and progress, max and colour stay 0, so the bar shows
            // 0 of 0 in colour 0.
            if (uvInfo != null) {
                icon = uvInfo.icon;
                progress = uvInfo.progress;
                max = uvInfo.max;
                color = uvInfo.color;
            }
            uvIndexPresent = uvInfo != null;
            if ((dirtyFlags & 7L) != 0) {
                if (uvIndexPresent) dirtyFlags |= 0x100L;
                else dirtyFlags |= 0x80L;
            }
        }
        // Bit 0x20 is set when the feature is on. In that case a missing UV info alone marks the
        // row hidden.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (uvInfo == null) {
                isUvNull = true;
            }
        }
        // Builds the title from value and description, so value 7 with description "High" gives
        // "7, High".
        if ((dirtyFlags & 0x100) != 0) {
            if (uvInfo != null) {
                uvTitle = uvInfo.description;
                uvValue = uvInfo.value;
            }
            uvTitle = uvValue + ", " + uvTitle;
        }
        if ((dirtyFlags & 7) != 0) {
            // The feature switch overrides the data: when it is off, the row is hidden even if UV
            // info exists.
            if (uvEnabled) {
                isUvNull = true;
            }
            if (!uvIndexPresent) {
                uvTitle = null;
            }
            if ((dirtyFlags & 7) != 0) {
                if (isUvNull) dirtyFlags |= 0x10L;
                else dirtyFlags |= 0x8L;
            }
            // For example, feature on with info gives VISIBLE, while feature on without info, or
            // feature off, gives GONE.
            if (isUvNull) visibility = View.GONE;
        }

        if ((dirtyFlags & 7L) != 0) {
            this.rootLayout.setVisibility(visibility);
            BindingAdapters.setText(this.titleText, uvTitle);
            AddressMapper.setWeatherIconImage(this.weatherIcon, icon);
            // Max is set before progress, so the new progress is checked against the new range.
            this.progressBar.setMax(max);
            this.progressBar.setProgress(progress);
            this.progressBar.setIndicatorColor(color);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone replaces any pending bits and still meets the 0x7 mask, so everything is
            // recomputed.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j) {
        // Only observable slot 0, the UI state flow, leads to a rebind, and only for field id 0,
        // which sets bit 1.
        if (i != 0) return false;
        StateFlow e = (StateFlow) obj;
        if (j == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(WeatherViewModel2 weatherViewModel2) {
        // The model is stored before bit 2 is set. Property id 6 is then notified and a rebind
        // requested.
        this.viewModel = weatherViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is handled; other ids return false.
        if (com.torraria.forecast.BR.viewModel == variableId) {
            setViewModel((WeatherViewModel2) variable);
            return true;
        }
        return false;
    }
}
