/*
 * Holds an image view, a ConstraintLayout container and a text label for one app row, plus an
 * AppEntry model that WeatherIconBindingImpl reads to fill the icon and the label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.widget.AppEntry;

public abstract class WeatherIconBindingBase extends ViewDataBinding {
    public static final int layoutId = 0;
    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final TextView label;
    public AppEntry mModel;

    public WeatherIconBindingBase(Object obj, View view, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, TextView textView) {
        // No observable local fields are reserved.
        super(obj, view, 0);
        this.icon = appCompatImageView;
        this.container = constraintLayout;
        this.label = textView;
    }
}
