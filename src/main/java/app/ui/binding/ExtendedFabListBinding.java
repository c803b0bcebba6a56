/*
 * Holds the views of a list screen: an extended floating action button, a title and a recycler
 * list, plus a view-model field that subclasses bind from.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.WeatherViewModel;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class ExtendedFabListBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Plain mutable field: assigning it here schedules no rebind by itself.
     */
    public WeatherViewModel viewModel;
    public final ExtendedFloatingActionButton fab;
    public final AppCompatTextView titleText;
    public final RecyclerView recyclerList;

    public ExtendedFabListBinding(Object obj, View view, ExtendedFloatingActionButton fab,
            AppCompatTextView titleText, RecyclerView recyclerList) {
        // Reserves two local field slots for observed values, the ids a subclass's onFieldChange
        // would receive.
        super(obj, view, 2);
        this.fab = fab;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
    }
}
