/*
 * Base binding for a card with a title and a SunPhaseView, bound to a WeatherViewModel2 received
 * through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.weather.WeatherViewModel2;
import com.torraria.forecast.controls.SunPhaseView;

public abstract class SunPhaseBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public WeatherViewModel2 viewModel;
    public final SunPhaseView sunPhaseView;
    public final AppCompatTextView titleText;

    public SunPhaseBaseBinding(Object obj, View view, SunPhaseView sunPhaseView,
            AppCompatTextView titleText) {
        // One local field slot; SunPhaseBinding uses it for the view model's uiState flow.
        super(obj, view, 1);
        this.sunPhaseView = sunPhaseView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(WeatherViewModel2 viewModel);
}
