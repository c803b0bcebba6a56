/*
 * Holds the nine views of the widget configuration layout as public final fields, with no
 * observable local fields (0 passed to super) and no data variables. The constructor's parameter
 * order differs from the field order, so a subclass must pass views in parameter order;
 * WidgetConfigBinding's slot list shows which view lands in each field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torraria.forecast.widgets.WidgetPreviewLayout;
import com.google.android.material.button.MaterialButton;

public abstract class WidgetPreviewBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_DIRTY = 0;
    public final LinearLayout contentLayout;
    public final MaterialButton primaryButton;
    public final WidgetPreviewLayout previewLayout;
    public final LinearLayout rootLayout;
    public final NestedScrollView scrollView;
    public final MaterialButton completeButton;
    public final ImageView previewImage;
    public final TextView titleView;
    public final FrameLayout widgetFrame;

    public WidgetPreviewBinding(Object obj, View view, LinearLayout linearLayout, TextView textView, MaterialButton materialButton, LinearLayout linearLayout2, NestedScrollView nestedScrollView, ImageView imageView, MaterialButton materialButton2, WidgetPreviewLayout widgetPreviewLayout, FrameLayout frameLayout) {
        super(obj, view, 0);
        // Field names do not follow the view ids: rootLayout, for instance, receives the first
        // LinearLayout argument, which WidgetConfigBinding fills with bg_location_layout.
        this.rootLayout = linearLayout;
        this.titleView = textView;
        this.primaryButton = materialButton;
        this.contentLayout = linearLayout2;
        this.scrollView = nestedScrollView;
        this.previewImage = imageView;
        this.completeButton = materialButton2;
        this.previewLayout = widgetPreviewLayout;
        this.widgetFrame = frameLayout;
    }
}
