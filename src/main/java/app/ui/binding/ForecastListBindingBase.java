/*
 * Pairs a RecyclerView with a ForecastViewModel field, and reserves one observable local field
 * slot in the base class. Concrete subclasses take the model through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.forecast.ForecastViewModel;

public abstract class ForecastListBindingBase extends ViewDataBinding {
    public static final int layoutId = 0;
    public final RecyclerView recyclerView;
    public ForecastViewModel viewModel;

    public ForecastListBindingBase(Object obj, View view, RecyclerView recyclerView) {
        super(obj, view, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ForecastViewModel forecastViewModel);
}
