/*
 * Binds the expanded search bar layout, which declares no variables and has no observed fields.
 * The constructor resolves four slots, passes them to SearchViewBaseBinding, tags the root with
 * this binding and runs invalidateAll. executeBindings only clears the dirty bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torraria.forecast.R;

public final class SearchViewBinding extends SearchViewBaseBinding {

    public static final SparseIntArray viewIndexById;
    public long dirtyFlags = -1L;

    public SearchViewBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIndexById));
    }

    private SearchViewBinding(View view, Object[] ids) {
        // Slot 3 (search_close_button) becomes the close button and slot 2 (search_view) the text
        // input, matching viewIndexById below.
        super(null, view,
                (ConstraintLayout) ids[0], (AppCompatImageView) ids[1], (AppCompatImageView) ids[3],
                (EditText) ids[2]);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so a pass only clears the bits.
        synchronized (this) {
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
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexById = sparseIntArray;
        sparseIntArray.put(R.id.search_back_button, 1);
        viewIndexById.put(R.id.search_view, 2);
        viewIndexById.put(R.id.search_close_button, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
