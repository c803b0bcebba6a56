/*
 * Binding for the bottom-navigation main layout: it maps the fragment container, banner area and
 * bottom bar into the base class and binds no data, so each pass just clears dirtyFlags.
 * Construction scans the tree, clears the root's binding tag, stores itself on the root and
 * schedules one pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.torraria.forecast.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainLayoutBinding extends MainNavBaseBinding {
    public static final SparseIntArray idMap;

    public long dirtyFlags;

    static {
        // These views have no binding tag, so their ids are mapped to slots 1 to 3; slot 0 is the
        // root LinearLayout.
        idMap = new SparseIntArray();
        idMap.put(R.id.fragment_container, 1);
        idMap.put(R.id.bannerads, 2);
        idMap.put(R.id.bottom_nav_bar, 3);
    }

    public MainLayoutBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, idMap));
    }

    private MainLayoutBinding(View view, Object[] bindings) {
        // navigationRail is null in this layout, so code working through the base class must check
        // it before use.
        super(null, view, (LinearLayout) bindings[2],
                (BottomNavigationView) bindings[3],
                (FragmentContainerView) bindings[1], null);
        dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object childBinding, int bindingId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
