/*
 * Abstract binding for a layout holding a LinearLayout container and a RangeBarGraphPanel, with
 * one observable local field reserved for a subclass; rangeViewModel is a plain public field with
 * no setter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.forecast.ForecastViewModel;

import com.torraria.forecast.controls.graphs.RangeBarGraphPanel;

public abstract class RangeGraphBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_DIRTY = 0;
    public ForecastViewModel rangeViewModel;
    public final LinearLayout container;
    public final RangeBarGraphPanel graphPanel;

    public RangeGraphBinding(Object obj, View view, LinearLayout linearLayout, RangeBarGraphPanel rangeBarGraphPanel) {
        super(obj, view, 1);
        this.container = linearLayout;
        this.graphPanel = rangeBarGraphPanel;
    }
}
