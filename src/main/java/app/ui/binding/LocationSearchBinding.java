/*
 * Binds the location search screen and treats the search bar card as a child binding. The
 * constructor maps six slots, fills slot 3 from the included location_search_bar layout, registers
 * that child and runs invalidateAll. invalidateAll sets bit 8 and invalidates the child;
 * onFieldChange sets bit 1 for a card change and bit 2 for a StateFlow change. When bit 2, 4 or 8
 * is set, executeBindings re-enables the button and card and hides the progress indicator, and it
 * runs the child's pending bindings on every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewDataBinding;
import com.torraria.forecast.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import kotlinx.coroutines.flow.StateFlow;
import util.BindingUtils;

public final class LocationSearchBinding extends LocationSearchBaseBinding {

    /**
     * Tells mapBindings which slots hold included layouts; see the static block.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexById;
    /**
     * Pending-change bits under this object's lock: 1 means a card change, 2 a StateFlow change
     * and 8 a full invalidate.
     */
    public long dirtyFlags = -1L;

    public LocationSearchBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, includedLayouts, viewIndexById));
    }

    private LocationSearchBinding(View view, Object[] ids) {
        super(null, view,
                (MaterialButton) ids[1], (CircularProgressIndicator) ids[2], (ConstraintLayout) ids[0],
                (CardBaseBinding) ids[3]);
        // The guideline and logo in slots 5 and 4 are resolved but not kept.
        Guideline divider = (Guideline) ids[5];
        AppCompatImageView mainLogo = (AppCompatImageView) ids[4];
        this.button.setTag(null);
        this.progressIndicator.setTag(null);
        this.rootLayout.setTag(null);
        // A null child is skipped; otherwise the child is registered as contained in this binding.
        ViewDataBinding included = this.searchCard;
        if (included != null) {
            setContainedBinding(included);
        }
        // Tags the root view with this binding under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        boolean enabled;
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 14 covers bits 2, 4 and 8, so bit 1 alone (a card change) skips this block.
        // Example: after invalidateAll the bits are 8, and 8 & 14 = 8, so the button and card are
        // enabled and null is registered for local field 1.
        if ((localDirtyFlags & 14L) != 0) {
            enabled = true;
            BindingUtils.updateRegistration(this, 1, null);
        } else {
            enabled = false;
        }
        if ((localDirtyFlags & 14L) != 0) {
            this.button.setEnabled(enabled);
            this.progressIndicator.hide();
            this.searchCard.getRoot().setEnabled(enabled);
        }
        // Runs on every pass, so the child's own pending changes are applied together with this
        // binding's.
        executeBindingsOn(this.searchCard);
    }

    @Override
    public final boolean hasPendingBindings() {
        // True if this binding or the child still has pending bits.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // The child is invalidated as well, so a full refresh also covers the card.
        this.searchCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int index) {
        // Local field 0 is the card and 1 is the StateFlow. Only property index 0 marks a bit, so
        // any other index is declined.
        switch (localFieldId) {
            case 0: {
                // the included search card
                CardBaseBinding card = (CardBaseBinding) object;
                return markDirtyFlag(index);
            }
            case 1: {
                StateFlow state = (StateFlow) object;
                return markDirtyFlag2(index);
            }
            default:
                return false;
        }
    }

    /**
     * Bit 1 lies outside mask 14, so a card change alone updates nothing in this binding's own
     * views.
     */
    private boolean markDirtyFlag(int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 is inside mask 14, so a StateFlow change re-enables the button and card on the next
     * pass.
     */
    public final boolean markDirtyFlag2(int dirtyFlag) {
        if (dirtyFlag == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    static {
        // Six layout entries, of which only entry 0 is filled: it places the location_search_bar
        // include at slot 3.
        includedLayouts = new IncludedLayouts(6);
        int[] indexes = {3};
        int[] layoutIds = {R.layout.location_search_bar};
        ((String[][]) includedLayouts.layouts)[0] = new String[]{"location_search_bar"};
        ((int[][]) includedLayouts.indexes)[0] = indexes;
        ((int[][]) includedLayouts.layoutIds)[0] = layoutIds;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexById = sparseIntArray;
        // Plain views found by id: the logo at slot 4 and the guideline at slot 5.
        sparseIntArray.put(R.id.main_logo, 4);
        viewIndexById.put(R.id.divider, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
