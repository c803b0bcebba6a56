/*
 * Exposes the frame layout and nested scroll view of the setup settings layout. The binding has no
 * variables, so its constructor reserves zero observable slots.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

public abstract class WelcomeBindingBase extends androidx.databinding.ViewDataBinding {

    public static final int sLayoutVersion = 0;

    public final FrameLayout frameLayout;
    public final NestedScrollView scrollView;

    public WelcomeBindingBase(Object obj, View view, FrameLayout frameLayout, NestedScrollView nestedScrollView) {
        super(obj, view, 0);
        this.frameLayout = frameLayout;
        this.scrollView = nestedScrollView;
    }

    /** Inflates fragment_setup_settings (the setup settings page) and binds it. */
    public static WelcomeBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged, and the result is cast to this abstract type.
        return (WelcomeBindingBase) inflateInternal(inflater, com.torraria.forecast.R.layout.fragment_setup_settings, root, attachToRoot, null);
    }
}
