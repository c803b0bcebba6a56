/*
 * Puts the locationKey of a WeatherViewModel2's current WeatherUiModel into a single header text
 * view. The view model arrives through setViewModel or setVariable and marks bit 0x2. The weather
 * StateFlow is registered as local field 0, so each emission marks bit 0x1 through onFieldChange.
 * executeBindings re-reads the flow's value whenever any of the three bits is set. It writes the
 * key, or null when the view model, flow or model is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.text2.BindingAdapters;
import app.weather.WeatherViewModel2;
import app.weather.ui.WeatherUiModel;
import bindings.BindingUtils;
import com.torraria.forecast.R;
import kotlinx.coroutines.flow.StateFlow;

public final class SingleTextBindingImpl extends LocationHeaderBinding {

    /**
     * Bits are 0x1 flow emitted, 0x2 view model replaced and 0x4 full refresh from invalidateAll;
     * mask 7 covers all three.
     */
    public long dirtyFlags = -1L;

    public SingleTextBindingImpl(View view) {
        // The layout has one bound view, slot 0, which is the header text itself.
        super(null, view, (AppCompatTextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);

        this.headerText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
         long dirtyFlagsL;
         synchronized(this) {
             dirtyFlagsL = this.dirtyFlags;
             this.dirtyFlags = 0L;
         }

         WeatherViewModel2 viewmodelVar = this.viewModel;
         String uiModelLocationKeyR = null;

        long currentWeatherValue = dirtyFlagsL & 7L;
        if (currentWeatherValue != 0L) {
            kotlinx.coroutines.flow.StateFlow viewmodelWeatherValue;
            if (viewmodelVar != null) {
                viewmodelWeatherValue = viewmodelVar.weatherValue;
            } else {
                viewmodelWeatherValue = null;
            }
            // This runs on every dirty pass, so replacing the view model moves the observation to
            // the new flow, or to none when the view model is null.
            BindingUtils.updateRegistration(this, 0, viewmodelWeatherValue);
            WeatherUiModel uiModel;
            if (viewmodelWeatherValue != null) {
                uiModel = (WeatherUiModel) viewmodelWeatherValue.getValue();
            } else {
                uiModel = null;
            }
            if (uiModel != null) {
                uiModelLocationKeyR = uiModel.locationKey;
            }
        }

        if (currentWeatherValue != 0L) {
            BindingAdapters.setText(this.headerText, uiModelLocationKeyR);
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
            // Setting only 0x4 still satisfies mask 7, so the next pass reads the flow again.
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
        // Any other fieldId returns false and leaves the flags untouched.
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
