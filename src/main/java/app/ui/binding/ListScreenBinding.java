/*
 * Holds typed references to the location-search layout's app bar, search bar binding, coordinator,
 * progress indicator and recycler list, and inflates that layout through ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torraria.forecast.R;

public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final SearchViewBaseBinding searchActionBar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final RecyclerView recyclerList;

    public ListScreenBinding(Object obj, View view, AppBarLayout appBarLayout, RecyclerView recyclerView,
                             CoordinatorLayout coordinatorLayout, SearchViewBaseBinding searchViewBaseBinding,
                             LinearProgressIndicator linearProgressIndicator) {
        // The count 1 reserves a single observable slot for subclasses.
        super(obj, view, 1);
        this.appBar = appBarLayout;
        this.recyclerList = recyclerView;
        this.coordinator = coordinatorLayout;
        this.searchActionBar = searchViewBaseBinding;
        this.progressBar = linearProgressIndicator;
    }

    /** Inflates activity_location_search, not attached to a parent. */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        // The null last argument means no custom binding component. The cast requires the inflated
        // layout's binding to be a ListScreenBinding.
        return (ListScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_search, null, false, null);
    }
}
