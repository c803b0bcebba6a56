/*
 * Abstract data-binding base for a bar graph layout. It holds the graph panel and title views as
 * final fields, next to the AlertData variable that setGraphData implementations store.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import chart.AlertData;
import com.torraria.forecast.controls.graphs.BarGraphPanel;

public abstract class BarGraphBinding extends ViewDataBinding {
    public static final int LAYOUT_VERSION = 0;
    public AlertData graphData;
    public final BarGraphPanel graphPanel;
    public final AppCompatTextView titleText;

    public BarGraphBinding(Object dependencies, View rootView, BarGraphPanel graphPanel, AppCompatTextView titleText) {
        // The 0 tells ViewDataBinding that this layout watches no observable fields.
        super(dependencies, rootView, 0);
        this.graphPanel = graphPanel;
        this.titleText = titleText;
    }

    public abstract void setGraphData(AlertData v);
}
