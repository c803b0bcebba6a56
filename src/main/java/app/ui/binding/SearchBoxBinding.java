/*
 * Binds the collapsed search box card, which declares no variables and has no observed fields. The
 * constructor resolves four slots, passes the card in slot 0 to CardBaseBinding, tags the root
 * with this binding and runs invalidateAll. The child views are resolved but not kept, and
 * executeBindings only clears the dirty bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.torraria.forecast.R;
import com.google.android.material.card.MaterialCardView;

public final class SearchBoxBinding extends CardBaseBinding {

    public static final SparseIntArray viewIndexById;
    public long dirtyFlags = -1L;

    public SearchBoxBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIndexById));
    }

    private SearchBoxBinding(View view, Object[] ids) {
        super(null, view, (MaterialCardView) ids[0]);
        LinearLayout searchBoxCollapsedLayout = (LinearLayout) ids[1];
        TextView searchBoxStartSearch = (TextView) ids[3];
        AppCompatImageView searchMagnifyingGlass = (AppCompatImageView) ids[2];
        // Only the card's tag is cleared; the three child slots come from viewIndexById.
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the pending bits.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only records that a pass is due.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    static {
        // Maps the collapsed layout, magnifying glass and start-search text to slots 1 to 3.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexById = sparseIntArray;
        sparseIntArray.put(R.id.search_box_collapsed, 1);
        viewIndexById.put(R.id.search_magnifying_glass, 2);
        viewIndexById.put(R.id.search_box_start_search, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
