/*
 * Binds the radar card layout, which declares no variables and has no observed fields. The
 * constructor resolves six slots, the root plus the five views in viewIndexById, tags the root
 * with this binding and runs invalidateAll. None of the views is kept, and executeBindings only
 * clears the dirty bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torraria.forecast.R;

public final class RadarBinding extends BaseRadarBinding {

    public static final SparseIntArray viewIndexById;
    public long dirtyFlags = -1L;

    public RadarBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIndexById));
    }

    private RadarBinding(View view, Object[] ids) {
        super(null, view);
        // These views are cast only so their slots are resolved; nothing is set on them.
        ImageView chevronRight = (ImageView) ids[2];
        LinearLayout myRadarLayout = (LinearLayout) ids[4];
        ProgressBar progressRadar = (ProgressBar) ids[3];
        RelativeLayout radarCover = (RelativeLayout) ids[5];
        AppCompatTextView radarLabel = (AppCompatTextView) ids[1];
        // Slot 0 is the root layout, the only view whose tag is cleared.
        LinearLayout holder = (LinearLayout) ids[0];
        holder.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so a pass just clears the bits and hasPendingBindings then
        // returns false.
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
            // Bit 2 only records that a pass is due.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    static {
        // Ids of the five child views mapped to slots 1 to 5; slot 0 is the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexById = sparseIntArray;
        sparseIntArray.put(R.id.radar_label, 1);
        viewIndexById.put(R.id.chevron_right, 2);
        viewIndexById.put(R.id.progress_radar, 3);
        viewIndexById.put(R.id.myradar, 4);
        viewIndexById.put(R.id.radar_cover, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
