/*
 * Shows the sun-phase view for the current weather state, gated by the key_feature_sunphase
 * preference. setViewModel sets bit 2, invalidateAll sets bit 4, and a change in the registered
 * uiState flow sets bit 1 through onFieldChange. On any of these, executeBindings reads the
 * preference and the current WeatherUiModel's astroTimes. It hides the container when the feature
 * is off or no times exist, passes the times to SunPhaseView, and shows the title only when the
 * feature is on and times exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.text2.Checks;
import app.weather.WeatherViewModel2;
import app.weather.ui.TimeRange;
import app.settings.ui.FeatureFlags;
import app.text2.BindingAdapters;
import com.torraria.forecast.R;
import com.torraria.forecast.controls.SunPhaseView;
import util.BindingUtils;
import app.weather.ui.WeatherUiModel;
import kotlinx.coroutines.flow.StateFlow;

public final class SunPhaseBinding extends SunPhaseBaseBinding {

    /**
     * Bits under this object's lock: 1 means a uiState change, 2 a new view model and 4 a full
     * invalidate; higher bits are set only in the local copy during a pass.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;

    public SunPhaseBinding(View view) {
        // Passes no id table, so all four slots are resolved without one.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private SunPhaseBinding(View view, Object[] ids) {
        super(null, view,
                (SunPhaseView) ids[3], (AppCompatTextView) ids[2]);
        ((LinearLayout) ids[0]).setTag(null);
        this.container = (ConstraintLayout) ids[1];
        this.container.setTag(null);
        this.sunPhaseView.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WeatherViewModel2 viewModel = this.viewModel;
        boolean showSunPhaseView;
        TimeRange astroTimes = null;
        boolean astroLoading = false;
        boolean flagEnabled = false;
        boolean showEmptyAstro = false;
        // Mask 7 is any of bits 1, 2 and 4, so every kind of change reruns the whole computation.
        if ((localDirtyFlags & 7L) != 0) {
            // Read fresh on each pass; it defaults to true when the key is absent.
            flagEnabled = FeatureFlags.prefs.getBoolean("key_feature_sunphase", true);
            if ((localDirtyFlags & 7L) != 0) {
                // Bit 16 marks the feature as on and bit 8 as off; showSunPhaseView is derived
                // from astroTimes only under bit 16.
                localDirtyFlags |= flagEnabled ? 16L : 8L;
            }
            showEmptyAstro = !flagEnabled;
            if ((localDirtyFlags & 7L) != 0) {
                // Bit 128 marks the feature as on (showEmptyAstro false), the only case where
                // astroLoading is computed from astroTimes.
                localDirtyFlags |= showEmptyAstro ? 256L : 128L;
            }
            // read viewModel.uiState
            StateFlow uiState = null;
            if (viewModel != null) {
                uiState = viewModel.uiState;
            }
            // Registers uiState as local field 0, the only id onFieldChange accepts; with a null
            // model, null is passed.
            BindingUtils.updateRegistration(this, 0, uiState);
            WeatherUiModel weatherUiModel = null;
            // Takes the flow's current value; a null model or a null value leaves astroTimes null.
            if (uiState != null) {
                weatherUiModel = (WeatherUiModel) uiState.getValue();
            }
            if (weatherUiModel != null) {
                // read uiState.value.astroTimes
                astroTimes = weatherUiModel.astroTimes;
            }
        }
        // Example: feature on with no times sets bits 16 and 128, so showSunPhaseView is false and
        // astroLoading is true, and the container becomes GONE.
        if ((localDirtyFlags & 16L) != 0) {
            showSunPhaseView = astroTimes != null;
        } else {
            showSunPhaseView = false;
        }
        if ((localDirtyFlags & 128L) != 0) {
            astroLoading = astroTimes == null;
        }
        if ((localDirtyFlags & 7L) != 0) {
            // Feature off: showEmptyAstro is true, so astroLoading becomes true and the container
            // is gone whatever the times are.
            showSunPhaseView = flagEnabled && showSunPhaseView;
            // the container is hidden when the feature is off or no times are known
            astroLoading = showEmptyAstro || astroLoading;
            if ((localDirtyFlags & 7L) != 0) {
                localDirtyFlags |= astroLoading ? 64L : 32L;
            }
        }
        int containerVisibility = View.VISIBLE;
        if ((localDirtyFlags & 7L) != 0) {
            this.container.setVisibility(astroLoading ? View.GONE : containerVisibility);
            BindingAdapters.showIfNotNull(this.sunPhaseView, astroTimes);
            SunPhaseView sunPhaseView = this.sunPhaseView;
            Checks.checkNotNull(sunPhaseView, "view");
            // setTimes is called only when astroTimes is non-null, because start, end and the zone
            // offset are read from it.
            if (astroTimes != null) {
                sunPhaseView.setTimes(astroTimes.start, astroTimes.end, astroTimes.zoneOffset);
            }
            BindingAdapters.setVisible(this.titleText, showSunPhaseView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes mask 7, so the first pass computes everything.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int index) {
        // Only local field 0, the uiState flow, is observed; any other id is declined.
        if (localFieldId != 0) {
            return false;
        }
        kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow) object;
        return markDirtyFlag(index);
    }

    /**
     * Bit 2 makes the next pass read uiState from the new model and register it in place of the
     * old one.
     */
    @Override
    public final void setViewModel(WeatherViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    private boolean markDirtyFlag(int dirtyFlag) {
        // Only property index 0 marks bit 1; any other index is declined.
        if (dirtyFlag != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled, and its value must be a WeatherViewModel2 or the cast
        // throws.
        if (com.torraria.forecast.BR.viewModel == variableId) {
            setViewModel((WeatherViewModel2) variable);
            return true;
        }
        return false;
    }
}
