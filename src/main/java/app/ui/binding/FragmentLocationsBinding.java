/*
 * Ties fragment_locations' views to a binding: mapBindings fills slots from the ids in
 * sViewsWithIds, and the constructor passes the root and slots 1–3 to the superclass. mDirtyFlags
 * tracks pending work, with bit 2 from invalidateAll and bit 1 from setViewModel; executeBindings
 * zeroes it, so hasPendingBindings turns false after each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.WeatherViewModel;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.torraria.forecast.R;

/**
 * Binding of fragment_locations (what the data-binding compiler generates). The views are found
 * by id (fab, title_text, recycler_list). The layout's binding expressions are not known, so a
 * bind pass applies nothing; the fragment drives these views itself.
 */
public final class FragmentLocationsBinding extends ExtendedFabListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The constructor casts slots 1 to 3 to the fab, title and list types, so these numbers
        // must match those casts.
        sViewsWithIds.put(R.id.fab, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.recycler_list, 3);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 2 before any pass.
     */
    public long mDirtyFlags = -1L;

    public FragmentLocationsBinding(View[] views) {
        this(views, mapBindings(null, views, 4, null, sViewsWithIds));
    }

    private FragmentLocationsBinding(View[] views, Object[] bindings) {
        super(null, views[0], (ExtendedFloatingActionButton) bindings[1],
                (AppCompatTextView) bindings[2], (RecyclerView) bindings[3]);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(WeatherViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Listeners of the viewModel property hear the change before the rebind is requested.
        notifyPropertyChanged(com.torraria.forecast.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false, so the caller learns this binding has no
        // such variable.
        if (com.torraria.forecast.BR.viewModel == variableId) {
            setViewModel((WeatherViewModel) variable);
            return true;
        }
        return false;
    }
}
