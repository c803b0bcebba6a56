/*
 * Binds a layout that holds a fragment container and a bottom stepper navigation bar and has no
 * variables or expressions, so every binding pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torraria.forecast.R;
import com.torraria.forecast.stepper.BottomStepperNavigationBar;

public final class StepperBindingImpl extends StepperBinding {

    /**
     * Puts fragment_container in slot 1 and bottom_nav_bar in slot 2. Slot 0 is the root
     * LinearLayout, found by its binding tag, so the constructor casts must match these slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.bottom_nav_bar, 2);
    }

    public StepperBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private StepperBindingImpl(View view, Object[] arrobj) {
        super(null, view, (BottomStepperNavigationBar) arrobj[2]);
        this.mDirtyFlags = -1L;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) arrobj[1];
        ((LinearLayout) arrobj[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 1 is the only flag. Because executeBindings does no view work, this only keeps
        // hasPendingBindings true until the scheduled pass runs.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
