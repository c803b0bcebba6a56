/*
 * Binding for the navigation-rail variant of the main layout: only the fragment container and the
 * rail exist here, and no data is bound, so executeBindings only clears dirtyFlags. The
 * constructor follows the same steps as MainLayoutBinding: scan, clear the root's tag, store
 * itself on the root and schedule a pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.torraria.forecast.R;
import com.google.android.material.navigationrail.NavigationRailView;

public final class RailLayoutBinding extends MainNavBaseBinding {
    public static final SparseIntArray idMap;

    public long dirtyFlags;

    static {
        // Slot 0 is the root ConstraintLayout; the untagged container and rail are mapped to slots
        // 1 and 2.
        idMap = new SparseIntArray();
        idMap.put(R.id.fragment_container, 1);
        idMap.put(R.id.navigation_rail, 2);
    }

    public RailLayoutBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 3, null, idMap));
    }

    private RailLayoutBinding(View view, Object[] bindings) {
        // bannerAds and bottomNavBar are null here, and callers of the shared base must handle
        // that.
        super(null, view, null, null,
                (FragmentContainerView) bindings[1],
                (NavigationRailView) bindings[2]);
        dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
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
