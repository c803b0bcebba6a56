/*
 * Abstract binding whose only bound view is a FrameLayout container, with no observable local
 * fields (0 passed to super). The static inflate returns whatever binding the data binding runtime
 * creates for that layout, cast to this type, with attachToRoot working as in
 * LayoutInflater.inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torraria.forecast.R;

public abstract class FrameBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_DIRTY = 0;
    public final FrameLayout container;

    public FrameBaseBinding(Object obj, View view, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.container = frameLayout;
    }

    /** Inflates fragment_weather_radar (the radar screen's container) into root. */
    public static FrameBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FrameBaseBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_weather_radar, root, attachToRoot, null);
    }
}
