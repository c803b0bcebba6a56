/*
 * Binds the setup welcome layout to WelcomeBindingBase. The root nested scroll view sits in slot
 * 0, and the logo, subtext and fragment container are found by id. The constructor clears the
 * root's mapping tag, registers the binding on the root and schedules a bind. There are no
 * variables or observed fields, so each binding pass only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.torraria.forecast.R;

public final class WelcomeFragmentBindingImpl extends WelcomeBindingBase {

    /**
     * Slots 1 to 3 are filled by id lookup; slot 0, the root, comes from its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_logo, 1);
        sViewsWithIds.put(R.id.welcome_subtext, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    public WelcomeFragmentBindingImpl(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private WelcomeFragmentBindingImpl(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[3], (NestedScrollView) bindings[0]);
        // Starts with every bit set until invalidateAll sets it to 1. The flag drops to 0 once
        // executeBindings runs.
        mDirtyFlags = -1;
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[1];
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[2];
        scrollView.setTag(null);
        // Lets data binding retrieve this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int j) {
        // No observable slots are reserved, so no change is ever reported here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
