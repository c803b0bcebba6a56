/*
 * Shows grass, ragweed and tree pollen texts from a WeatherViewModel2's weather StateFlow, and
 * hides the whole card when pollen is missing or the key_feature_pollen preference is off.
 * setViewModel marks bit 0x2, each StateFlow emission marks bit 0x1 through onFieldChange, and
 * invalidateAll sets 0x4. executeBindings reads the current WeatherUiModel's pollen, decides the
 * texts and visibility, and applies all four together. Bits above 0x4 are set only in the local
 * copy of the flags during a pass, to record which branches were taken.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.ui.FeatureFlags;
import app.weather.ui.PollenInfo;
import app.text2.BindingAdapters;
import app.weather.WeatherViewModel2;
import app.weather.ui.WeatherUiModel;
import bindings.BindingUtils;
import com.torraria.forecast.R;
import kotlinx.coroutines.flow.StateFlow;

public final class PollenBindingImpl extends TextTripleBinding {

    public static final SparseIntArray indexByViewId = new SparseIntArray();
    static {
        // Label views are found by id into slots 4 to 7 of the eight-slot array; only slots 0 to 3
        // are bound.
        indexByViewId.put(R.id.pollen_label, 4);
        indexByViewId.put(R.id.treepollen_label, 5);
        indexByViewId.put(R.id.grasspollen_label, 6);
        indexByViewId.put(R.id.ragweedpollenn_label, 7);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public PollenBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, indexByViewId));
    }

    private PollenBindingImpl(View view, Object[] bindings) {
        // Slot 2 becomes primaryText, slot 3 secondaryText and slot 1 tertiaryText, so the field
        // order differs from the slot numbers.
        super(null, view, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);

        this.primaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsL;
        synchronized (this) {
            dirtyFlagsL = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        WeatherViewModel2 viewmodelVar = this.viewModel;
        int rootVisibility = View.VISIBLE;
        CharSequence grassText = null;
        boolean featureDisabled;
        PollenInfo pollen;
        boolean hasPollen;

        long currentFeatureAvailable = dirtyFlagsL & 7L;
        if (currentFeatureAvailable != 0L) {
            // The preference defaults to true, so a missing key leaves the feature on.
            featureDisabled = !FeatureFlags.prefs.getBoolean("key_feature_pollen", true);
            if (currentFeatureAvailable != 0L) {
                if (featureDisabled) {
                    dirtyFlagsL |= 0x400L;
                } else {
                    dirtyFlagsL |= 0x200L;
                }
            }
            kotlinx.coroutines.flow.StateFlow weatherValue;
            if (viewmodelVar != null) {
                weatherValue = viewmodelVar.weatherValue;
            } else {
                weatherValue = null;
            }
            // Registration follows the current view model on each pass, and becomes a null
            // StateFlow when the view model is null. Emissions come back as local field 0 in
            // onFieldChange.
            BindingUtils.updateRegistration(this, 0, weatherValue);
            WeatherUiModel uiModel;
            if (weatherValue != null) {
                uiModel = (WeatherUiModel) weatherValue.getValue();
            } else {
                uiModel = null;
            }
            if (uiModel != null) {
                pollen = uiModel.pollen;
            } else {
                pollen = null;
            }
            hasPollen = pollen != null;
            if ((dirtyFlagsL & 7L) != 0L) {
                if (hasPollen) {
                    // 0x40, 0x100 and 0x1000 are the bits that the ragweed, tree and grass reads
                    // below check.
                    dirtyFlagsL = dirtyFlagsL | 0x40L | 0x100L | 0x1000L;
                } else {
                    dirtyFlagsL = dirtyFlagsL | 0x20L | 0x80L | 0x800L;
                }
            }
        } else {
            pollen = null;
            featureDisabled = false;
            hasPollen = false;
        }

        CharSequence treeText = (dirtyFlagsL & 0x100L) != 0L && pollen != null ? (CharSequence) pollen.treePollen : null;
        CharSequence grassValue = (dirtyFlagsL & 0x1000L) != 0L && pollen != null ? (CharSequence) pollen.grassPollen : null;
        CharSequence ragweedText = (dirtyFlagsL & 0x40L) != 0L && pollen != null ? (CharSequence) pollen.ragweedPollen : null;
        // Bit 0x200 is only set when the feature is enabled, so hidden starts true only for an
        // enabled feature without pollen. The disabled case is added below.
        boolean hidden = (dirtyFlagsL & 0x200L) != 0L && pollen == null;

        long updateFlags = dirtyFlagsL & 7L;
        if (updateFlags != 0L) {
            if (!hasPollen) {
                ragweedText = null;
            }
            if (!hasPollen) {
                treeText = null;
            }
            // Example: with the preference off and pollen present, hidden becomes true and
            // rootVisibility GONE, even though the texts are still filled in.
            if (featureDisabled) {
                hidden = true;
            }
            if (hasPollen) {
                grassText = grassValue;
            }
            if (updateFlags != 0L) {
                dirtyFlagsL |= hidden ? 16L : 8L;
            }
            if (hidden) {
                // View.GONE
                rootVisibility = View.GONE;
            }
        } else {
            ragweedText = null;
            treeText = null;
        }

        // All four views are written in one step. With no pollen, each text is null and the root
        // is GONE. Otherwise grass, ragweed and tree go to primary, secondary and tertiary text.
        if ((dirtyFlagsL & 7L) != 0L) {
            BindingAdapters.setText(this.primaryText, grassText);
            this.rootLayout.setVisibility(rootVisibility);
            BindingAdapters.setText(this.secondaryText, ragweedText);
            BindingAdapters.setText(this.tertiaryText, treeText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only 0x4 is set, and it is inside mask 7, so the next pass reads the preference and
            // the StateFlow again.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelWeatherValue((StateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelWeatherValue(StateFlow object, int fieldId) {
        // Only fieldId 0 counts as a change of the flow's value.
        if (fieldId == 0) {
                synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(WeatherViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.torraria.forecast.BR.viewModel == variableId) {
            setViewModel((WeatherViewModel2) variable);
            return true;
        }
        return false;
    }
}
