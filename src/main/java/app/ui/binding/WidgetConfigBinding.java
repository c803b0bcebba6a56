/*
 * Binding for the widget configuration screen, built from an array of root views. It binds no
 * data, so its work is to hand each view to the base class, tag the roots and clear a single dirty
 * bit when a pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WidgetPreviewLayout;
import com.google.android.material.button.MaterialButton;

public final class WidgetConfigBinding extends WidgetPreviewBinding {
    public static final SparseIntArray idMap;

    public long dirtyFlags;

    static {
        // Every bound view here is untagged, so all nine are found by id into slots 1 to 9; slot 0
        // is the root LinearLayout.
        idMap = new SparseIntArray();
        idMap.put(R.id.widget_frame, 1);
        idMap.put(R.id.widget_background, 2);
        idMap.put(R.id.widget_container, 3);
        idMap.put(R.id.scrollView, 4);
        idMap.put(R.id.layout_container, 5);
        idMap.put(R.id.bg_location_layout, 6);
        idMap.put(R.id.bg_location_rationale_text, 7);
        idMap.put(R.id.bg_location_settings_btn, 8);
        idMap.put(R.id.widget_complete_btn, 9);
    }

    public WidgetConfigBinding(View[] views) {
        this(views, androidx.databinding.ViewDataBinding.mapBindings(null, views, 10, null, idMap));
    }

    private WidgetConfigBinding(View[] views, Object[] bindings) {
        // Base fields by slot: rootLayout gets bg_location_layout (6), titleView the rationale
        // text (7), primaryButton the settings button (8), contentLayout layout_container (5),
        // scrollView (4), previewImage widget_background (2), completeButton widget_complete_btn
        // (9), previewLayout widget_container (3) and widgetFrame widget_frame (1).
        super(null, views[0], (LinearLayout) bindings[6],
                (TextView) bindings[7],
                (MaterialButton) bindings[8],
                (LinearLayout) bindings[5],
                (NestedScrollView) bindings[4],
                (ImageView) bindings[2],
                (MaterialButton) bindings[9],
                (WidgetPreviewLayout) bindings[3],
                (FrameLayout) bindings[1]);
        dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags every root view in the array with this binding, so it can be found from any of
        // them.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object childBinding, int bindingId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
