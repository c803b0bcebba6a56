/*
 * Base binding holding a frame layout container inside a nested scroll view; it observes no
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class NestedScrollBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    public final FrameLayout container;
    public final NestedScrollView scrollView;

    public NestedScrollBaseBinding(Object obj, View view, FrameLayout container,
            NestedScrollView scrollView) {
        super(obj, view, 0);
        this.container = container;
        this.scrollView = scrollView;
    }
}
