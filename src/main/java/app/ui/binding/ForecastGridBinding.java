/*
 * Abstract binding for a layout with an ExpandingGridView and a title text; both views are fixed
 * at construction, while setViewModel is left abstract for a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.weather.WeatherViewModel2;

import com.torraria.forecast.controls.ExpandingGridView;

public abstract class ForecastGridBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_DIRTY = 0;
    public WeatherViewModel2 viewModel;
    public final ExpandingGridView gridView;
    public final AppCompatTextView titleText;

    public ForecastGridBinding(Object obj, View view, ExpandingGridView expandingGridView, AppCompatTextView appCompatTextView) {
        // Reserves one observable local field for a subclass to register.
        super(obj, view, 1);
        this.gridView = expandingGridView;
        this.titleText = appCompatTextView;
    }

    public abstract void setViewModel(WeatherViewModel2 weatherViewModel);
}
