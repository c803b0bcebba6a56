/*
 * Binding for a list screen made of an app bar holding an included search_action_bar layout, a
 * progress bar and a RecyclerView. It binds no data of its own and keeps the included binding in
 * step, so execution, pending checks, invalidation and the lifecycle owner are all passed on to
 * searchActionBar. The parent runs the child's pass from its own executeBindings, after clearing
 * its own bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.torraria.forecast.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class SearchBarBinding extends ListScreenBinding {
    public static final IncludedLayouts includes;
    public static final SparseIntArray idMap;

    public long dirtyFlags = -1;

    static {
        // Five slots in all; the row index in each include table is the slot of the view that
        // contains the include.
        includes = new IncludedLayouts(5);
        // The search action bar layout is included at binding index 2.
        String[] layoutNames = {"search_action_bar"};
        int[] indexes = {2};
        int[] layoutIds = {R.layout.search_action_bar};
        ((String[][])includes.layouts)[1] = layoutNames;
        ((int[][])includes.indexes)[1] = indexes;
        ((int[][])includes.layoutIds)[1] = layoutIds;
        idMap = new SparseIntArray();
        idMap.put(R.id.search_progressBar, 3);
        idMap.put(R.id.recycler_view, 4);
    }

    public SearchBarBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, includes, idMap));
    }

    private SearchBarBinding(View view, Object[] bindings) {
        super(null, view, (AppBarLayout) bindings[1],
                (RecyclerView) bindings[4], (CoordinatorLayout) bindings[0],
                (SearchViewBaseBinding) bindings[2],
                (LinearProgressIndicator) bindings[3]);
        appBar.setTag(null);
        coordinator.setTag(null);
        androidx.databinding.ViewDataBinding includedBinding = this.searchActionBar;
        if (includedBinding != null) {
            // Registers the child so the runtime treats it as contained in this binding.
            setContainedBinding(includedBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs any pending bindings of the included layout after this binding's own bits are
        // cleared.
        executeBindingsOn(this.searchActionBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the included one has unbound changes.
        return this.searchActionBar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidating the child as well makes a full rebind of this screen also fully rebind the
        // search bar.
        this.searchActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object childBinding, int bindingId) {
        boolean changed = false;
        // Only local field 0 with bindingId 0 marks a change, as bit 1; everything else returns
        // false.
        if (localFieldId != 0) {
            return false;
        }
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes with the same lifecycle as this
        // one.
        this.searchActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
