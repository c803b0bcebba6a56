package chart;

import android.content.Context;

/**
 * Container of a bar graph: the ChartContainer a bar chart view is handled as by the lists.
 */
public abstract class BarChartLayout extends ChartContainer {

    public BarChartLayout(Context context) {
        super(context);
    }
}
