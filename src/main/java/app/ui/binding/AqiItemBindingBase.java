/*
 * Declares the views of an air-quality row (label, value, description and detail texts and a
 * progress bar) together with the mutable view model field that AqiItemBinding reads in
 * executeBindings. Subclasses implement setViewModel to replace that model.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.weather.WeatherViewModel2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class AqiItemBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int sLayoutVersion = 0;

    public final AppCompatTextView detailView;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView labelView;
    public WeatherViewModel2 mViewModel;
    public final LinearProgressIndicator progressBar;
    public final AppCompatTextView valueView;

    public AqiItemBindingBase(Object obj, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, LinearProgressIndicator linearProgressIndicator) {
        // Reserves one observable slot, matching the single slot index 0 that AqiItemBinding
        // registers.
        super(obj, view, 1);
        this.labelView = appCompatTextView;
        this.valueView = appCompatTextView2;
        this.descriptionView = appCompatTextView3;
        this.detailView = appCompatTextView4;
        this.progressBar = linearProgressIndicator;
    }

    public abstract void setViewModel(WeatherViewModel2 weatherViewModel2);
}
