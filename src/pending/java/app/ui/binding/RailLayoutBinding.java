package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.torraria.forecast.R;
import com.google.android.material.navigationrail.NavigationRailView;

/**
 * Rail variant. bannerAds and bottomNavBar are always null here, so shared code must check them
 * before use.
 */
public final class RailLayoutBinding extends MainNavBaseBinding {
    public static final SparseIntArray idMap;

    public long dirtyFlags;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.fragment_container, 1);
        idMap.put(R.id.navigation_rail, 2);
    }

    public RailLayoutBinding(View view) {
        // Three slots: 0 root ConstraintLayout, 1 fragment container, 2 navigation rail.
        this(view, androidx.databinding.n_2.k(view, 3, null, idMap));
    }

    private RailLayoutBinding(View view, Object[] bindings) {
        super(null, view, null, null,
                (FragmentContainerView) bindings[1],
                (NavigationRailView) bindings[2]);
        // Replaced by 1 when the constructor calls i().
        dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        i();
    }

    @Override
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        o();
    }

    @Override
    public final boolean m(int localFieldId, int bindingId, Object childBinding) {
        // Nothing is observed here, so no change is ever reported.
        return false;
    }
}
