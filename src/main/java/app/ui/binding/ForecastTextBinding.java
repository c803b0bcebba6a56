/*
 * Abstract binding that pairs a ForecastGraphPanel with a caption text view and holds a
 * ForecastChartHelper as its dataModel variable. GraphTextBindingImpl fills both views from that
 * helper's chartData. No local observable slots are reserved.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.forecast.ForecastChartHelper;
import com.torraria.forecast.controls.graphs.ForecastGraphPanel;

public abstract class ForecastTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final AppCompatTextView caption;
    public final ForecastGraphPanel graph;
    public ForecastChartHelper dataModel;

    public ForecastTextBinding(Object object, View view, ForecastGraphPanel forecastGraphPanel, AppCompatTextView appCompatTextView) {
        super(object, view, 0);
        this.graph = forecastGraphPanel;
        this.caption = appCompatTextView;
    }
}
