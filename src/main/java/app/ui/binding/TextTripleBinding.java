/*
 * Abstract data-binding base for a layout of three text views. It exposes them as final fields
 * next to a WeatherViewModel2 variable that setViewModel implementations store.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.weather.WeatherViewModel2;

public abstract class TextTripleBinding extends ViewDataBinding {
    public static final int LAYOUT_VERSION = 0;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final AppCompatTextView tertiaryText;
    public WeatherViewModel2 viewModel;

    public TextTripleBinding(Object dependencies, View rootView, AppCompatTextView primaryText, AppCompatTextView secondaryText, AppCompatTextView tertiaryText) {
        // The 1 reserves one observable field slot for the concrete binding to register.
        super(dependencies, rootView, 1);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setViewModel(WeatherViewModel2 v);
}
