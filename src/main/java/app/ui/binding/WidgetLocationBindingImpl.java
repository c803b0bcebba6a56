/*
 * Binds a widget-setup layout that has several root views and no variables or expressions. Its
 * views are a scroll view and container, a framed widget preview with its background, a
 * background-location rationale block with a settings button, and a completion button. The views
 * are handed to the superclass once, in the constructor, and every binding pass only clears the
 * dirty flag.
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

public final class WidgetLocationBindingImpl extends WidgetPreviewBinding {

    /**
     * Nine views are found by id in slots 1 to 9, and slot 0 is the root LinearLayout found by its
     * binding tag. The constructor casts rely on these exact slot numbers.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.layout_container, 2);
        sViewsWithIds.put(R.id.widget_frame, 3);
        sViewsWithIds.put(R.id.widget_background, 4);
        sViewsWithIds.put(R.id.widget_container, 5);
        sViewsWithIds.put(R.id.bg_location_layout, 6);
        sViewsWithIds.put(R.id.bg_location_rationale_text, 7);
        sViewsWithIds.put(R.id.bg_location_settings_btn, 8);
        sViewsWithIds.put(R.id.widget_complete_btn, 9);
    }

    public WidgetLocationBindingImpl(View[] arr) {
        // mapBindings walks every root in the array, and arr[0] is the root given to the
        // superclass.
        this(arr, ViewDataBinding.mapBindings(null, arr, 10, null, sViewsWithIds));
    }

    private WidgetLocationBindingImpl(View[] arr, Object[] arrobj) {
        super(null, arr[0], (LinearLayout) arrobj[6], (TextView) arrobj[7], (MaterialButton) arrobj[8], (LinearLayout) arrobj[2], (NestedScrollView) arrobj[1], (ImageView) arrobj[4], (MaterialButton) arrobj[9], (WidgetPreviewLayout) arrobj[5], (FrameLayout) arrobj[3]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) arrobj[0]).setTag(null);
        // Tags each root view with this binding, so the binding can be looked up from any of them.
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
            // Bit 1 is the only flag, and it just keeps hasPendingBindings true until the empty
            // pass runs.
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
