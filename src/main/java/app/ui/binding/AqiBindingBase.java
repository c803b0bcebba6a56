/*
 * Holds the views of an air-quality row: a text view, an icon control and a linear progress bar,
 * plus the view model field a subclass binds into them. Subclasses implement setViewModel to
 * receive that model.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.weather.WeatherViewModel2;

import com.torraria.common.controls.IconControl;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class AqiBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int sLayoutVersion = 0;

    public final AppCompatTextView textView;
    public final IconControl iconView;
    public final LinearProgressIndicator progressBar;
    public WeatherViewModel2 viewModel;

    public AqiBindingBase(Object obj, View view, AppCompatTextView appCompatTextView, IconControl iconControl, LinearProgressIndicator linearProgressIndicator) {
        // The third argument reserves one observable slot in ViewDataBinding for a subclass to
        // register a watched source against.
        super(obj, view, 1);
        this.textView = appCompatTextView;
        this.iconView = iconControl;
        this.progressBar = linearProgressIndicator;
    }

    public abstract void setViewModel(WeatherViewModel2 weatherViewModel2);
}
