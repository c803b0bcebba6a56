package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.WeatherViewModel;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.torraria.forecast.BR;
import com.torraria.forecast.R;

/**
 * Binding of fragment_locations (root tag layout/fragment_locations_0): the add FAB, the title and
 * the list, found by id. The view model variable is held for the fragment; the layout binds no
 * expression.
 */
public final class FragmentLocationsBinding extends ExtendedFabListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fab, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.recycler_list, 3);
    }

    public FragmentLocationsBinding(View[] views) {
        this(views, mapBindings(null, views, 4, null, sViewsWithIds));
    }

    private FragmentLocationsBinding(View[] views, Object[] bindings) {
        super(null, views[0], (ExtendedFloatingActionButton) bindings[1], (AppCompatTextView) bindings[2],
                (RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            viewModel = (WeatherViewModel) variable;
            return true;
        }
        return false;
    }
}
