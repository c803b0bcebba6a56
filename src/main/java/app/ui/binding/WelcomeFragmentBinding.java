/*
 * Binds a welcome layout whose root, slot 0, is a nested scroll view and whose fragment container
 * frame is found by id. The constructor maps four slots, hands the frame and scroll view to
 * NestedScrollBaseBinding, clears the root's mapping tag, registers itself on the root and
 * schedules a bind. With no variables and no observed fields, executeBindings only clears the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.torraria.forecast.R;

public final class WelcomeFragmentBinding extends NestedScrollBaseBinding {

    /**
     * Logo, subtext and fragment container are looked up by id into slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_logo, 1);
        sViewsWithIds.put(R.id.welcome_subtext, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    public WelcomeFragmentBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private WelcomeFragmentBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[3], (NestedScrollView) bindings[0]);
        // All bits are set until invalidateAll narrows them to 1. hasPendingBindings stays true
        // until the first executeBindings.
        mDirtyFlags = -1;
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[1];
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[2];
        scrollView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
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
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
