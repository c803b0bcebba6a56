/*
 * Binds the same nine views as WidgetLocationBindingImpl across several root views, with no
 * variables or expressions, so a binding pass only clears the dirty flag. Only the slot layout of
 * the id map differs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WidgetPreviewLayout;
import com.google.android.material.button.MaterialButton;

public final class WidgetLocationLandscapeBindingImpl extends WidgetPreviewBinding {

    /**
     * Slot numbers differ from WidgetLocationBindingImpl. Here the widget frame, background and
     * container take slots 1 to 3 and the scroll view and layout container take 4 and 5, while
     * slots 6 to 9 match. Slot 0 is still the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.widget_frame, 1);
        sViewsWithIds.put(R.id.widget_background, 2);
        sViewsWithIds.put(R.id.widget_container, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.layout_container, 5);
        sViewsWithIds.put(R.id.bg_location_layout, 6);
        sViewsWithIds.put(R.id.bg_location_rationale_text, 7);
        sViewsWithIds.put(R.id.bg_location_settings_btn, 8);
        sViewsWithIds.put(R.id.widget_complete_btn, 9);
    }

    public WidgetLocationLandscapeBindingImpl(View[] arr) {
        this(arr, ViewDataBinding.mapBindings(null, arr, 10, null, sViewsWithIds));
    }

    private WidgetLocationLandscapeBindingImpl(View[] arr, Object[] arrobj) {
        // The superclass arguments keep the same order as in WidgetLocationBindingImpl and only
        // the slot indices change. Editing either id map means updating the casts here to follow
        // it.
        super(null, arr[0], (LinearLayout) arrobj[6], (TextView) arrobj[7], (MaterialButton) arrobj[8], (LinearLayout) arrobj[5], (NestedScrollView) arrobj[4], (ImageView) arrobj[2], (MaterialButton) arrobj[9], (WidgetPreviewLayout) arrobj[3], (FrameLayout) arrobj[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) arrobj[0]).setTag(null);
        // setRootTag tags every root in arr with this binding. invalidateAll then replaces the
        // initial -1 with bit 1 and schedules the first, empty, pass.
        setRootTag(arr);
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
