package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

/**
 * Holds the welcome screen's fragment container and root scroll view.
 */
public abstract class WelcomeBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int sLayoutVersion = 0;

    public final FrameLayout frameLayout;
    public final NestedScrollView scrollView;

    public WelcomeBindingBase(Object obj, View view, FrameLayout frameLayout, NestedScrollView nestedScrollView) {
        // Zero observed local fields, so subclasses never receive field changes.
        super(obj, view, 0);
        this.frameLayout = frameLayout;
        this.scrollView = nestedScrollView;
    }
}
