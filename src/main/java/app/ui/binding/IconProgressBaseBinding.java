/*
 * Base binding for a card with a title, a weather icon control and a linear progress bar, bound to
 * a WeatherViewModel2 that implementations receive through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.weather.WeatherViewModel2;
import com.torraria.common.controls.IconControl;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class IconProgressBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    public WeatherViewModel2 viewModel;
    public final AppCompatTextView titleText;
    public final IconControl weatherIcon;
    public final LinearProgressIndicator progressBar;

    public IconProgressBaseBinding(Object obj, View view, AppCompatTextView titleText,
            IconControl weatherIcon, LinearProgressIndicator progressBar) {
        // Reserves one local field slot for an observed value.
        super(obj, view, 1);
        this.titleText = titleText;
        this.weatherIcon = weatherIcon;
        this.progressBar = progressBar;
    }

    /**
     * Implementations take the model this layout binds to.
     */
    public abstract void setViewModel(WeatherViewModel2 weatherViewModel2);
}
