/*
 * Abstract binding for a layout with two ForecastGraphPanel views and a ForecastViewModel
 * variable. It reserves two local observable slots, which ForecastChartsBindingImpl uses for the
 * view model's two LiveData lists, and leaves setForecastData to that subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.forecast.ForecastViewModel;
import com.torraria.forecast.controls.graphs.ForecastGraphPanel;

public abstract class ForecastChartsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final ForecastGraphPanel firstGraph;
    public final ForecastGraphPanel secondGraph;
    public ForecastViewModel forecastData;

    public ForecastChartsBinding(Object object, View view, ForecastGraphPanel forecastGraphPanel, ForecastGraphPanel forecastGraphPanel2) {
        super(object, view, 2);
        this.firstGraph = forecastGraphPanel;
        this.secondGraph = forecastGraphPanel2;
    }

    public abstract void setForecastData(ForecastViewModel forecastData);
}
