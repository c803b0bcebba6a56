package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a single FrameLayout container and passes 0 as the third superclass argument.
 */
public abstract class FrameBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_DIRTY = 0;
    public final FrameLayout container;

    public FrameBaseBinding(Object obj, View view, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.container = frameLayout;
    }
}
