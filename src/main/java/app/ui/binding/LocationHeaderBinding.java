/*
 * Abstract data-binding base for the location header layout. It exposes the header text view and a
 * WeatherViewModel2 variable, and its inflate helper creates the concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.weather.WeatherViewModel2;
import com.torraria.forecast.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class LocationHeaderBinding extends ViewDataBinding {
    public final AppCompatTextView headerText;
    public WeatherViewModel2 viewModel;

    public LocationHeaderBinding(Object dependencies, View rootView, AppCompatTextView headerText) {
        super(dependencies, rootView, 1);
        this.headerText = headerText;
    }

    public abstract void setViewModel(WeatherViewModel2 v);

    public static LocationHeaderBinding inflate(LayoutInflater inflater, AppBarLayout root) {
        // Inflates layout_location_header with attachToParent true, so the new view is added to
        // the given AppBarLayout; the cast expects the binding for that layout to extend this
        // class.
        return (LocationHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_location_header, root, true, null);
    }
}
